/*
 * Binds farming-interval rows from FarmLandBean.FarmingTimeDTOsBean items into item_crop_interval,
 * choosing watering or weeding wording and icon for each row. convert casts each item and hands it
 * to bindInterval. bindInterval checks the plant type text: if it contains the localized watering
 * string, the row gets the watering labels and icon, and otherwise it gets the weeding ones. A row
 * whose plant type is null or empty gets no text or image from this code.
 */
package com.calnelia.dcpro.adapter.me.farmer;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.farm.FarmLandBean;

import dc.framework.utils.StringUtils;

import java.util.List;

/**
 * @Description: 农事间隔列表（浇水/除草）
 */

public class CropIntervalAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is raw, so nothing checks the item type earlier; an item of another type
        // throws ClassCastException here.
        bindInterval(helper, (FarmLandBean.FarmingTimeDTOsBean) item);

    }

    public CropIntervalAdapter(@Nullable List data) {
        super(R.layout.item_crop_interval, data);
    }

    protected void bindInterval(BaseViewHolder helper, FarmLandBean.FarmingTimeDTOsBean interval) {
        String plantType = interval.getPlantType();
        if (!StringUtils.isEmpty(plantType)) {
            // This is a substring test against the current locale's watering string, so any type
            // whose text includes that word anywhere matches; any other non-empty type, not only
            // weeding, takes the else branch.
            if(plantType.contains(mContext.getString(R.string.watering_text))){
                helper.setText(R.id.tv_action, plantType).setText(R.id.tv_lately_action, mContext.getString(R.string.lately_one_time_text) + mContext.getString(R.string.watering_text));
                helper.setText(R.id.tv_next_time, mContext.getString(R.string.next_time_text) + mContext.getString(R.string.watering_text));
                // Shows the next time as given, or an empty string when it is null or empty; this
                // replaces the text set on tv_next_time just above.
                helper.setText(R.id.tv_next_time, StringUtils.isEmpty(interval.getNextTime()) ? "" : interval.getNextTime());
                helper.setImageResource(R.id.iv_crop,R.drawable.icon_watering_interval);
                helper.setText(R.id.tv_toDone, mContext.getString(R.string.today_text) + mContext.getString(R.string.watering_text));

            }else {
                helper.setText(R.id.tv_action, plantType).setText(R.id.tv_lately_action, mContext.getString(R.string.lately_one_time_text) + mContext.getString(R.string.weeding_text));
                helper.setText(R.id.tv_next_time, mContext.getString(R.string.next_time_text) + mContext.getString(R.string.weeding_text));
                helper.setText(R.id.tv_next_time, StringUtils.isEmpty(interval.getNextTime()) ? "" : interval.getNextTime());
                helper.setImageResource(R.id.iv_crop,R.drawable.icon_weeding_interval);
                helper.setText(R.id.tv_toDone, mContext.getString(R.string.today_text) + mContext.getString(R.string.weeding_text));

            }
        }

    }
}
