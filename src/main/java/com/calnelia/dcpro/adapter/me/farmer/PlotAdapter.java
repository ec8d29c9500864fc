/*
 * Binds land-plot records into item_plot_manage rows: the plot image, its name, the measured area
 * with its unit, and what is planted. Each text field falls back to an empty string when the bean
 * value is null or empty.
 */
package com.calnelia.dcpro.adapter.me.farmer;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.me.PlotManageBean;
import com.calnelia.dcpro.image.ImageLoader;

import dc.framework.utils.StringUtils;

import java.util.List;

/**
 * @Description: 地块管理页面adapter
 */

public class PlotAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPlot(helper, (PlotManageBean.RecordListBean) item);

    }

    public PlotAdapter(@Nullable List data) {
        super(R.layout.item_plot_manage, data);

    }

    protected void bindPlot(BaseViewHolder helper, PlotManageBean.RecordListBean plot) {
        String massifImg = plot.getMassifImg();
        // Falls back to the launcher icon when the plot has no image URL.
        if (StringUtils.isEmpty(massifImg)) {
            helper.setImageResource(R.id.iv_plot, R.drawable.ic_launcher);
        } else {
            ImageLoader.getInstance().loadContext(mContext, massifImg, (ImageView) helper.getView(R.id.iv_plot));
        }
        // The area gets the area unit appended only when a value exists, e.g. "12.5" becomes
        // "12.5" plus the unit string; an empty area shows nothing at all.
        helper.setText(R.id.tv_plot_origin, StringUtils.isEmpty(plot.getName()) ? "" : plot.getName())
                .setText(R.id.tv_plant_area, StringUtils.isEmpty(plot.getMeasureArea()) ? "" : plot.getMeasureArea() + mContext.getString(R.string.area_unit_text))
                .setText(R.id.tv_plot, StringUtils.isEmpty(plot.getPlantPro()) ? "" : plot.getPlantPro());
    }
}
