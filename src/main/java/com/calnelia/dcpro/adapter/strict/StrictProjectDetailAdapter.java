/*
 * Shows a project's apply list as mixed rows whose layout and binding depend on each item's type
 * field: 0 and 1 are header rows built from item_strict_project_title, and 2 is an applicant row
 * built from item_order_rob. The multi-type delegate maps each item to its type and each type to a
 * layout. bindDetailItem then fills the views according to the holder's view type.
 */
package com.calnelia.dcpro.adapter.strict;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.strict.StrictProjectDetail;

import dc.framework.utils.DateHelper;
import dc.framework.utils.SysUtils;

public class StrictProjectDetailAdapter
		extends BaseQuickAdapter<StrictProjectDetail.ApplyVoSuccessList, BaseViewHolder> {

	public static final int TYPE_APPLY_SUCCESS = 0;
	public static final int TYPE_APPLYING = 1;
	public static final int TYPE_APPLY_ITEM = 2;

	public Activity activity;

	@Override protected void convert(BaseViewHolder holder, StrictProjectDetail.ApplyVoSuccessList item) {
		bindDetailItem(holder, item);
	}

	public StrictProjectDetailAdapter(Activity activity) {
		// The layout passed here is not used for rows, since the multi-type delegate supplies a
		// layout for each registered type.
		super(0);
		this.activity = activity;
		setMultiTypeDelegate(new MultiTypeDelegate<StrictProjectDetail.ApplyVoSuccessList>() {
			@Override protected int getItemType(StrictProjectDetail.ApplyVoSuccessList list) {
				return getViewType(list);
			}

			protected int getViewType(StrictProjectDetail.ApplyVoSuccessList list) {
				return list.type;
			}
		});
		getMultiTypeDelegate().registerItemType(TYPE_APPLY_SUCCESS, R.layout.item_strict_project_title)
				.registerItemType(TYPE_APPLYING, R.layout.item_strict_project_title)
				.registerItemType(TYPE_APPLY_ITEM, R.layout.item_order_rob);
	}

	protected void bindDetailItem(BaseViewHolder holder, StrictProjectDetail.ApplyVoSuccessList item) {
		// Types 0 and 1 share one layout, so each sets the money view's visibility itself: shown
		// with the formatted amount for successful applies, hidden while applying. A type outside
		// 0 to 2 gets no binding.
		if (holder.getItemViewType() == TYPE_APPLY_SUCCESS) {
			((TextView) holder.getView(R.id.people_count)).setText(
					String.format(activity.getResources().getString(R.string.apply_success), item.count));
			((TextView) holder.getView(R.id.money)).setVisibility(View.VISIBLE);
			((TextView) holder.getView(R.id.money)).setText(
					String.format(activity.getResources().getString(R.string.send_money),
							SysUtils.getTwoPoint(item.money)));
		} else if (holder.getItemViewType() == TYPE_APPLYING) {
			((TextView) holder.getView(R.id.people_count)).setText(
					String.format(activity.getResources().getString(R.string.applying), item.count));
			((TextView) holder.getView(R.id.money)).setVisibility(View.GONE);
		} else if (holder.getItemViewType() == TYPE_APPLY_ITEM) {
			((TextView) holder.getView(R.id.name)).setText(item.applyName);
			((TextView) holder.getView(R.id.time)).setText(DateHelper.formatDataToYMD(item.applyTime));
		}
	}
}
