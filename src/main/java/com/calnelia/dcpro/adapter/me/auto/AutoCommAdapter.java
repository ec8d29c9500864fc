/*
 * Read-only list of grab configuration goods. Each row shows the commodity name, a 1-based row
 * number, the grab price formatted by SysUtils.getTwoPoint, and the remaining grab count converted
 * by SysUtils.goToString.
 */
package com.calnelia.dcpro.adapter.me.auto;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.me.auto.AutoOrder;

import dc.framework.utils.SysUtils;

public class AutoCommAdapter extends BaseQuickAdapter<AutoOrder.GrabConfigGoodsDTO, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, AutoOrder.GrabConfigGoodsDTO item) {
        bindGoods(helper, item);
    }

    private Activity activity;

    public AutoCommAdapter(Activity activity, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    /**
     * The row number comes from the layout position at bind time, so position 0 shows "1". Rows
     * that shift without being rebound keep their old number.
     */
    protected void bindGoods(BaseViewHolder holder, AutoOrder.GrabConfigGoodsDTO goods) {
        ((TextView) holder.getView(R.id.name)).setText(goods.commodityName);
        ((TextView) holder.getView(R.id.number)).setText(holder.getLayoutPosition() + 1 + "");
        ((TextView) holder.getView(R.id.spec)).setText(SysUtils.getTwoPoint(goods.grabPrice));
        ((TextView) holder.getView(R.id.count)).setText(SysUtils.goToString(goods.leftGrabNum));
    }
}
