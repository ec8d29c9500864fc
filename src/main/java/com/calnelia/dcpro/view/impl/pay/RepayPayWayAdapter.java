/*
 * The adapter's shared state is the isCheck flag on each item in mData. Binding a row sets its
 * label and icon from the item's payType code and copies isCheck into the checkbox. A checkbox tap
 * calls selectPosition, which rewrites every flag, redraws the list and then notifies the
 * listener. getCheckedPayType reads the selection back from those same flags.
 */
package com.calnelia.dcpro.view.impl.pay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.crowd.RepayBean;

import dc.framework.utils.SysUtils;

/**
 * Lists repayment pay types with at most one checked row. The balance passed to the constructor is
 * shown only on the "calneLiaPay" row.
 */
public class RepayPayWayAdapter extends BaseQuickAdapter<RepayBean.PayTypeListBean, BaseViewHolder> {
    /**
     * Public and may stay null; the click handler checks it before calling.
     */
    public OnCheckChangedListener listener;
    private double balance;

    @Override
    protected void convert(BaseViewHolder holder, RepayBean.PayTypeListBean item) {
        bindPayType(holder,item);
    }
    /**
     * Every row is inflated from the same item layout.
     */
    public RepayPayWayAdapter(double balance) {
        super(R.layout.item_integral_pay);
        this.balance =balance;
    }
    protected void bindPayType(final BaseViewHolder holder, RepayBean.PayTypeListBean val){
        // There is no default case, so an unrecognised code leaves the row's label and icon
        // unchanged.
        switch (val.payType){
            // Only this row shows the balance given to the constructor, formatted with
            // SysUtils.getTwoPoint.
            case "calneLiaPay":
                ((TextView)holder.getView(R.id.pay_way)).setText("余额支付("+SysUtils.getTwoPoint(balance)+")");
                ((TextView)holder.getView(R.id.pay_way)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.account_pay, 0, 0, 0);
                break;
            case "weixin":
                ((TextView)holder.getView(R.id.pay_way)).setText("微信支付");
                ((TextView)holder.getView(R.id.pay_way)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.weixin, 0, 0, 0);
                break;
            case "zhifubao":
                ((TextView)holder.getView(R.id.pay_way)).setText("支付宝支付");
                ((TextView)holder.getView(R.id.pay_way)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.zhifubao, 0, 0, 0);
                break;
            case "baofu":
                ((TextView)holder.getView(R.id.pay_way)).setText("宝付支付");
                ((TextView)holder.getView(R.id.pay_way)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.baofu, 0, 0, 0);
                break;
            case "shengfutong":
                ((TextView)holder.getView(R.id.pay_way)).setText("盛付通支付");
                ((TextView)holder.getView(R.id.pay_way)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.baofu, 0, 0, 0);
                break;
        }
        ((CheckBox)holder.getView(R.id.check_box)).setChecked(val.isCheck);
        ((CheckBox)holder.getView(R.id.check_box)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read at click time rather than bind time, so it matches
                // the row's current place in the list.
                selectPosition(holder.getLayoutPosition());
                if(listener!=null){
                    listener.onCheckChanged();
                }
            }
        });
    }
    /**
     * With three items and position 1, the flags become false, true, false; a position outside the
     * list clears every flag.
     */
    public void selectPosition(int position){
        for(int i=0;i<mData.size();i++){
            if(position==i){
                mData.get(i).isCheck =true;
            }else {
                mData.get(i).isCheck =false;
            }
        }
        // The whole list is refreshed because the previously checked row may be anywhere.
        notifyDataSetChanged();
    }

    /**
     * Returns the first item whose flag is true, or null when nothing is checked.
     */
    public String getCheckedPayType(){
        String payType=null;
        for (RepayBean.PayTypeListBean bean:mData) {
            if(Boolean.TRUE.equals(bean.isCheck)){
                payType = bean.payType;
                return payType;
            }
        }
        return payType;
    }

    public void setListener(OnCheckChangedListener listener) {
        this.listener = listener;
    }

    public interface OnCheckChangedListener{
        public void onCheckChanged();
    }
}
