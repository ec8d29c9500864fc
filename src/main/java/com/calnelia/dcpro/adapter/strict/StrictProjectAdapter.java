/*
 * Shows one project record per row, reusing the spec and price slots for project amount and term.
 * A tap on the row's buy button starts an animation that, once it finishes, opens
 * FragmentStrictProjectDetail for that project. One Animation and one projectId field are shared
 * by all rows: the click stores the record's project id and starts the animation, and the end
 * listener reads the id back. The detail opened is therefore for the id stored last.
 * cancelAnimation stops the shared animation.
 */
package com.calnelia.dcpro.adapter.strict;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.strict.StrictProject;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.view.impl.strict.project.FragmentStrictProjectDetail;

import dc.framework.utils.SysUtils;

public class StrictProjectAdapter extends BaseQuickAdapter<StrictProject.RecordList, StrictProjectAdapter.SmallOrderViewHolder> {

	private Fragment fragment;
	private Animation buyAnimation;

	/**
	 * Set by the buy click and read when the animation ends; null before any click.
	 */
	private String projectId;

	@Override protected void convert(SmallOrderViewHolder holder, StrictProject.RecordList item) {
		bindProjectItem(holder, item);
	}

	public StrictProjectAdapter(Fragment fragment, int layoutResId) {
		super(layoutResId, null);
		this.fragment = fragment;
		// Loaded once and shared by every row's button.
		buyAnimation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.btn_strict_order);
		buyAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {

			}

			// Opens the project detail once the button animation has finished
			@Override public void onAnimationEnd(Animation animation) {
				Bundle bundle = new Bundle();
				bundle.putString("id", projectId);
				SingleFragmentActivity.start(StrictProjectAdapter.this.fragment.getActivity(),
						FragmentStrictProjectDetail.class.getName(), bundle);
			}

			@Override public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	protected void bindProjectItem(final SmallOrderViewHolder holder, final StrictProject.RecordList record) {
		// The project amount goes through Float.valueOf and then SysUtils.goToString before
		// display.
		holder.spec.setText(SysUtils.goToString(Float.valueOf(record.projectOrgPrice)));
		holder.specName.setText("项目金额：");
		// Fills the R.string.month format with the record's deadline.
		holder.price.setText(String.format(fragment.getResources().getString(R.string.month), record.deadline));
		holder.priceName.setText("项目期限：");
		holder.name.setText("香蕉");
		holder.name.setText(record.projectName);

		// The listener is replaced on each bind, so it always carries the record last bound to
		// this holder.
		holder.buy.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (buyAnimation != null) {
					projectId = record.projectId;
					holder.buy.startAnimation(buyAnimation);
				}

			}
		});
		// Loads through the adapter's own mContext rather than the fragment, unlike
		// StrictOrderAdapter.
		ImageLoader.getInstance()
				.loadContextWithPlaceholder(mContext, record.projectImg, holder.image, R.drawable.bg_default_home_order);
	}

	public class SmallOrderViewHolder extends BaseViewHolder {

		@Nullable @BindView(R.id.spec) TextView spec;

		@Nullable @BindView(R.id.spec_name) TextView specName;

		@Nullable @BindView(R.id.image) ImageView image;

		@Nullable @BindView(R.id.name) TextView name;

		@BindView(R.id.price) TextView price;

		@Nullable @BindView(R.id.price_name) TextView priceName;

		@Nullable @BindView(R.id.buy) ImageButton buy;

		public SmallOrderViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	public void cancelAnimation() {
		buyAnimation.cancel();
	}
}
