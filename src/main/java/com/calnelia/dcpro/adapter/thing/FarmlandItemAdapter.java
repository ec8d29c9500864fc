/*
 * Fills each farmland row from a plot record. convert forwards to bindItem, which loads the plot
 * image through the app's ImageLoader or falls back to a drawable, then writes the farmer name and
 * an area-plus-product line. Both text views are reached by id through the plain BaseViewHolder.
 */
package com.calnelia.dcpro.adapter.thing;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.me.PlotManageBean;
import com.calnelia.dcpro.image.ImageLoader;

import dc.framework.utils.StringUtils;

public class FarmlandItemAdapter extends BaseQuickAdapter<PlotManageBean.RecordListBean,BaseViewHolder> {
    private Activity activity;
    public FarmlandItemAdapter(Activity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder viewholder, PlotManageBean.RecordListBean recordListBean) {
        bindItem(viewholder,recordListBean);
    }
    protected void bindItem(BaseViewHolder holder, PlotManageBean.RecordListBean item){
        // Only a non-empty image address goes to the loader. Otherwise the row gets the thing_bg
        // drawable, which also replaces any image left over from a recycled row.
        if (!StringUtils.isEmpty(item.getMassifImg())){
            ImageLoader.getInstance().load(activity,item.getMassifImg(),(ImageView) holder.getView(R.id.image));
        }else {
            holder.setImageResource(R.id.image,R.drawable.thing_bg);
        }
        // Example: area "12" with product "Rice" gives "12  Rice", and an empty product gives "12
        // ". An empty area gives empty text whatever the product, and an empty farmer name clears
        // the name view.
        holder.setText(R.id.farm_land,StringUtils.isEmpty(item.getFarmerName())?"":item.getFarmerName())
                .setText(R.id.area_goods,StringUtils.isEmpty(item.getMeasureArea())? "": item.getMeasureArea()+"  "+
                        (StringUtils.isEmpty(item.getPlantPro()) ? "":item.getPlantPro()));
    }
}
