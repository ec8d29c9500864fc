/*
 * Turns repayment history records into list rows. The quick-adapter base inflates layoutId for
 * each item, builds a CrowdHistoryViewHolder and calls convert, which sets the title, time and
 * amount text. The type given to the constructor is stored, but each row picks its title from its
 * own record's payType.
 */
package com.calnelia.dcpro.view.impl.circle.crowd;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.crowd.CrowdHistory;

import dc.framework.utils.DateHelper;
import dc.framework.utils.SysUtils;

public class CrowdHistoryAdapter extends BaseQuickAdapter<CrowdHistory.RecordList, CrowdHistoryAdapter.CrowdHistoryViewHolder> {
    private Activity mActivity;
    private String mType;

    public CrowdHistoryAdapter(Activity activity, String type, int layoutId) {
        super(layoutId);
        mActivity = activity;
        mType = type;
    }

    @Override
    protected void convert(CrowdHistoryViewHolder holder, CrowdHistory.RecordList history) {
        bindItem(holder, history);
    }

    protected void bindItem(CrowdHistoryViewHolder holder, CrowdHistory.RecordList history) {
        // Only a payType exactly equal to "REPAY" gets the repayment title. Any other value,
        // including null, gets the late-fee title, and calling equals on the constant means a null
        // payType causes no NullPointerException.
        if (CrowdHistoryFragment.TYPE_REPAY.equals(history.payType)) {
            holder.mTitle.setText("还款");
        } else {
            holder.mTitle.setText("滞纳");
        }
        holder.time.setText(DateHelper.formatDetailTimeData(history.payTime));
        // The amount goes through SysUtils.getTwoPoint before it is shown.
        holder.money.setText(SysUtils.getTwoPoint(history.amount));
    }


    public static class CrowdHistoryViewHolder extends BaseViewHolder {
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.money)
        TextView money;

        public CrowdHistoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
