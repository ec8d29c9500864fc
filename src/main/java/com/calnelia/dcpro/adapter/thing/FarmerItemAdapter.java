/*
 * Builds each farmer row from nested data. convert passes the record to bindItem, which sets the
 * farmer name and then rebuilds the row's container. For each plot it inflates a plot view holding
 * the plot name, product and an inner vertical list, and for each crop of that plot it inflates a
 * crop line showing the plant type and status. All views are looked up by id on the plain
 * BaseViewHolder; no custom holder is involved.
 */
package com.calnelia.dcpro.adapter.thing;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.thing.FarmerInfo;

import dc.framework.utils.StringUtils;

import java.util.List;

public class FarmerItemAdapter extends BaseQuickAdapter<FarmerInfo.RecordListBean,BaseViewHolder> {
    private Activity activity;
    public FarmerItemAdapter(Activity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, FarmerInfo.RecordListBean item) {
        bindItem(helper,item);
    }

    /**
     * The container is cleared on every bind, so the number of child views always matches the
     * current record.
     */
    protected void bindItem( BaseViewHolder holder, FarmerInfo.RecordListBean item){
        holder.setText(R.id.farmer_name,item.getUserName());
        LinearLayout mLayoutView =(LinearLayout)holder.getView(R.id.layout_farmer_activity);
        mLayoutView.setOrientation(LinearLayout.VERTICAL);
        // Rows are recycled, so without this a reused row would keep the previous farmer's plot
        // views and add the new ones after them.
        mLayoutView.removeAllViews();
        // A null plot list leaves the container empty, showing only the farmer name.
        if (item.getMassifCropsDTOList()!=null){
            for (int i = 0;i<item.getMassifCropsDTOList().size();i++){
                FarmerInfo.RecordListBean.MassifCropsDTOListBean massifBean = item.getMassifCropsDTOList().get(i);
                View FarmerActivityItemView = LayoutInflater.from(mContext).inflate(R.layout.layout_farmer_activity_item,null);
                TextView mTxtFarmLandName = (TextView)FarmerActivityItemView.findViewById(R.id.farmer_land_name);
                TextView mTxtFarmGoods = (TextView)FarmerActivityItemView.findViewById(R.id.farm_goods);
                LinearLayout mRecycleView =(LinearLayout)FarmerActivityItemView.findViewById(R.id.farmer_activity_recycle_view);
                mRecycleView.setOrientation(LinearLayout.VERTICAL);
                // A null plot entry still adds its inflated view, showing the layout's default
                // texts and no crops.
                if (massifBean!=null){
                    mTxtFarmLandName.setText(massifBean.getName());
                    mTxtFarmGoods.setText(massifBean.getPlantPro());

                    List<FarmerInfo.RecordListBean.MassifCropsDTOListBean.CropsListDTOListBean> cropsList = massifBean.getCropsListDTOList();
                    // A null crop list or null crop entries add no crop lines for that plot.
                    if(cropsList!=null){
                        for(int j=0;j<cropsList.size();j++){
                            FarmerInfo.RecordListBean.MassifCropsDTOListBean.CropsListDTOListBean bean = cropsList.get(j);
                            if (bean!=null){
                                View cropView = LayoutInflater.from(mContext).inflate(R.layout.layout_farmer_activity_item2,null);
                                TextView mTxtPlant = (TextView)cropView.findViewById(R.id.tv_plant);
                                TextView mTxtTime = (TextView)cropView.findViewById(R.id.tv_time);
                            // With a null status, the crop line keeps its layout text and color.
                            if (bean.getStatus()!=null){
                                // Example: plant type "Corn" with status "0" gives "Corn "
                                // followed by wait_done_text, and any other status gives "Corn "
                                // followed by already_complete. An empty plant type gives empty
                                // text, but the color below is still applied.
                                mTxtPlant.setText(StringUtils.isEmpty(bean.getPlantTypeName())? "": bean.getPlantTypeName()+" "+
                                        (bean.getStatus().equals("0") ?  mContext.getString(R.string.wait_done_text): mContext.getString(R.string.already_complete)));
                                // Status "0" uses the text_abs color, and any other non-null
                                // status uses input_hint_color.
                                if (bean.getStatus().equals("0")){
                                    mTxtPlant.setTextColor(mContext.getResources().getColor(R.color. text_abs));
                                }else {
                                    mTxtPlant.setTextColor(mContext.getResources().getColor(R.color. input_hint_color));
                                }
                            }
                                mRecycleView.addView(cropView,j);
                            }
                        }
                    }
                }
                // Each plot view is appended after its crop lines are filled, at the position
                // given by its index in the plot list.
                mLayoutView.addView(FarmerActivityItemView,i);
            }
        }

    }
}
