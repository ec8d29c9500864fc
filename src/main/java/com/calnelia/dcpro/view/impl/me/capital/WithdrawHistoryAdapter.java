/*
 * Renders withdrawal or recharge history as a flat list of month headers and record rows. The
 * adapter starts with no data and maps view type 0 to the header layout and 1 to the record
 * layout. convert casts each item's data according to the row's type, so a HistoryItem's itemType
 * and data must agree. The type string fixed at construction only switches the label text.
 */
package com.calnelia.dcpro.view.impl.me.capital;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.me.WithdrawHistory;

import dc.framework.utils.DateHelper;
import dc.framework.utils.SysUtils;

public class WithdrawHistoryAdapter extends BaseMultiItemQuickAdapter<WithdrawHistoryFragment.HistoryItem, BaseViewHolder> {

    /**
     * "withdraw" selects withdrawal labels; any other value, including "recharge", selects
     * recharge labels. It must not be null, since equals is called on it.
     */
    private String type;

    public WithdrawHistoryAdapter(String type) {
        super(null);
        this.type = type;
        addItemType(0, R.layout.view_withdraw_item_title);
        addItemType(1, R.layout.view_withdraw_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawHistoryFragment.HistoryItem item) {
        switch (helper.getItemViewType()){
            case 0:
                // Header rows carry the month group itself, whose year, month and sum are shown.
                WithdrawHistory history = (WithdrawHistory) item.data;
                ((TextView) helper.getView(R.id.time)).setText(history.year+"年"+history.month+"月");
                if (type.equals("withdraw")){
                    ((TextView) helper.getView(R.id.sum)).setText("共提现："+"￥"+ SysUtils.getTwoPoint(history.sum));
                } else {
                    ((TextView) helper.getView(R.id.sum)).setText("共充值："+"￥"+SysUtils.getTwoPoint(history.sum));
                }

                break;
            case 1:
                // Record rows carry one log entry; its business type is shown unchanged as the
                // status text.
                WithdrawHistory.AccountUserLogListBean bean = (WithdrawHistory.AccountUserLogListBean) item.data;
                ((TextView) helper.getView(R.id.time)).setText(DateHelper.formatDetailTimeData(bean.createTime));
                ((TextView) helper.getView(R.id.status)).setText(bean.busType);
                if (type.equals("withdraw")){
                    ((TextView) helper.getView(R.id.bank)).setText("提现至 ："+bean.remark);
                } else {
                    ((TextView) helper.getView(R.id.bank)).setText("充值方式 ："+bean.remark);
                }
                ((TextView) helper.getView(R.id.money)).setText("¥"+SysUtils.getTwoPoint(bean.amount));
                break;
        }
    }
}
