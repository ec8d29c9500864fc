/*
 * Binds PlantPlanDto.FarmingDTOListBean entries into item_fixed_period_farming rows: an icon for
 * the farming type, its name, and how often it repeats in days. tv_review is registered as a child
 * click, so the owning screen decides what reviewing an entry does.
 */
package com.calnelia.dcpro.adapter.me.farmer;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.farm.PlantPlanDto;
import com.calnelia.dcpro.image.ImageLoader;

import dc.framework.utils.StringUtils;

import java.util.List;

/**
 * @Description: 固定周期耕种
 */

public class FixedPeriodFarmingAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFarming(helper, (PlantPlanDto.FarmingDTOListBean) item);

    }

    public FixedPeriodFarmingAdapter(@Nullable List data) {
        super(R.layout.item_fixed_period_farming, data);
    }

    protected void bindFarming(BaseViewHolder helper, PlantPlanDto.FarmingDTOListBean farming) {

        String plantTypeImg = farming.getPlantTypeImg();
        // Falls back to the launcher icon when the entry has no type image.
        if (!StringUtils.isEmpty(plantTypeImg)) {
            ImageLoader.getInstance().loadContext(mContext, plantTypeImg, (ImageView) helper.getView(R.id.iv_icon));
        } else {
            helper.setImageResource(R.id.iv_icon, R.drawable.ic_launcher);
        }
        // Frequency shows as the raw value followed by the day unit string, e.g. "7" plus the
        // unit. An empty frequency yields an empty string with no unit, and an empty name also
        // becomes an empty string.
        helper.setText(R.id.tv_plant_type_name, StringUtils.isEmpty(farming.getPlantTypeName()) ? "" : farming.getPlantTypeName())
                .setText(R.id.tv_frequency, StringUtils.isEmpty(farming.getFrequency()) ? "" : farming.getFrequency() + mContext.getString(R.string.day_piece_unit_text));
        helper.addOnClickListener(R.id.tv_review);

    }
}
