/*
 * Binds each apply record of a list to one row. The applicant name goes into R.id.name, and the
 * apply time, passed through DateHelper.formatDetailTimeData, goes into R.id.time.
 */
package com.calnelia.dcpro.adapter.strict;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.strict.StrictOrderDetail;

import dc.framework.utils.DateHelper;

public class OrderRobAdapter extends BaseQuickAdapter<StrictOrderDetail.ApplyVoList, BaseViewHolder> {

	private Activity activity;

	public OrderRobAdapter(Activity activity, int layoutResId) {
		super(layoutResId);
		this.activity = activity;
	}

	/**
	 * Called by BaseQuickAdapter for every row it binds; the work sits in the protected
	 * bindApplyItem, which a subclass may override.
	 */
	@Override protected void convert(BaseViewHolder holder, StrictOrderDetail.ApplyVoList item) {
		bindApplyItem(holder, item);
	}

	protected void bindApplyItem(BaseViewHolder holder, StrictOrderDetail.ApplyVoList item) {
		((TextView) holder.getView(R.id.name)).setText(item.applyName);
		((TextView) holder.getView(R.id.time)).setText(DateHelper.formatDetailTimeData(item.applyTime));
	}
}
