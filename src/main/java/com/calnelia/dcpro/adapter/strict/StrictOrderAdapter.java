/*
 * Shows one order record per row (spec, custom price, name and image) and turns a tap on the row's
 * buy button into an animation that, once it finishes, opens FragmentStrictOrderDetail for that
 * order. All rows share one Animation and one orderId field: the click handler stores the record's
 * id and starts the animation, and the animation's end listener reads the id back. If two buttons
 * are tapped before the first animation ends, the detail opened uses the id stored last.
 * cancelAnimation stops the shared animation from outside.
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
import com.calnelia.dcpro.bean.strict.StrictOrder;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.view.impl.strict.order.FragmentStrictOrderDetail;

import dc.framework.utils.SysUtils;

public class StrictOrderAdapter extends BaseQuickAdapter<StrictOrder.RecordList, StrictOrderAdapter.SmallOrderViewHolder> {

	private Fragment fragment;
	private Animation buyAnimation;

	/**
	 * Written by the buy click and read by the end listener; null until the first click.
	 */
	private String orderId;

	@Override protected void convert(SmallOrderViewHolder holder, StrictOrder.RecordList item) {
		bindOrderItem(holder, item);
	}

	public StrictOrderAdapter(Fragment fragment, int layoutResId) {
		super(layoutResId, null);
		this.fragment = fragment;
		// Loaded once here, so every row's button plays and reports the same Animation instance.
		buyAnimation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.btn_strict_order);
		buyAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {

			}

			// Opens the order detail once the button animation has finished
			@Override public void onAnimationEnd(Animation animation) {
				Bundle bundle = new Bundle();
				bundle.putString("id", orderId);
				SingleFragmentActivity.start(StrictOrderAdapter.this.fragment.getActivity(), FragmentStrictOrderDetail.class.getName(), bundle);
			}

			@Override public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	protected void bindOrderItem(final SmallOrderViewHolder holder, final StrictOrder.RecordList record) {
		holder.spec.setText(record.goodsSpec);
		holder.specName.setText("规格：");
		// Fills the R.string.price format with the record's original price as returned by
		// SysUtils.getTwoPoint.
		holder.price.setText(String.format(fragment.getResources().getString(R.string.price), SysUtils.getTwoPoint(record.orgPrice)));
		holder.priceName.setText("订制价格：");
		holder.name.setText(record.goodsName);

		holder.buy.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (buyAnimation != null) {
					orderId = record.proOrderUserMainId;
					holder.buy.startAnimation(buyAnimation);
				}
			}
		});
		ImageLoader.getInstance().loadFragmentWithPlaceholder(fragment, record.goodsImg, holder.image, R.drawable.bg_default_home_order);
	}

	public class SmallOrderViewHolder extends BaseViewHolder {

		@Nullable @BindView(R.id.spec) TextView spec;

		@Nullable @BindView(R.id.spec_name) TextView specName;

		@Nullable @BindView(R.id.image) ImageView image;

		@Nullable @BindView(R.id.name) TextView name;

		@Nullable @BindView(R.id.price) TextView price;

		@Nullable @BindView(R.id.price_name) TextView priceName;

		@Nullable @BindView(R.id.buy) ImageButton buy;

		public SmallOrderViewHolder(View view) {
			super(view);
			// Fills the @BindView fields from the row view through the generated binding class.
			ButterKnife.bind(this, view);
		}
	}

	public void cancelAnimation() {
		buyAnimation.cancel();
	}
}
