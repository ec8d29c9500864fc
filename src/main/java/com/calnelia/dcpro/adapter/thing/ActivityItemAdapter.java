/*
 * Fills each list row with one activity record. The inherited convert hook passes the holder and
 * record straight to bindItem. bindItem writes a fixed image and the record's user name, status
 * label, plant type, plot name and product into the views that ActivityItemViewHolder has bound,
 * so the holder's fields must be bound before convert runs.
 */
package com.calnelia.dcpro.adapter.thing;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.farm.ActDetailDto;

import dc.framework.utils.StringUtils;

public class ActivityItemAdapter extends BaseQuickAdapter<ActDetailDto.RecordListBean,ActivityItemViewHolder> {
    private Activity activity;
    public ActivityItemAdapter(Activity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(ActivityItemViewHolder helper, ActDetailDto.RecordListBean item) {
        bindItem(helper,item);
    }
    /**
     * Status "1" shows the wait_done_text string and "0" shows already_complete. A null, empty or
     * any other status skips the switch, so a recycled row keeps whatever status text it showed
     * before.
     */
    protected void bindItem(ActivityItemViewHolder holder, ActDetailDto.RecordListBean item){
        holder.mImageView.setImageResource(R.drawable.shape);
        holder.mTxtFarmerName.setText(item.getUserName());
        String status = item.getStatus();
        if (!StringUtils.isEmpty(status)){
            switch (status){
                case "1":
                    holder.mTxtStatus.setText(mContext.getString(R.string.wait_done_text));
                    break;
                case "0":
                    holder.mTxtStatus.setText(mContext.getString(R.string.already_complete));
                    break;
            }
        }
        // The view named for time receives the plant type name.
        holder.mTxtTime.setText(item.getPlantTypeName());
        holder.mTxtFarmLand.setText(item.getName());
        holder.mTxtGoods.setText(item.getPlantPro());
    }
}
