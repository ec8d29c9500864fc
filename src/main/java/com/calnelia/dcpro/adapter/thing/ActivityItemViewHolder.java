/*
 * Holds the views of one activity row. The constructor first hands the row view to the base
 * holder, then ButterKnife.bind fills each annotated field from the view with the matching id, so
 * every field is set once construction returns.
 */
package com.calnelia.dcpro.adapter.thing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;

public class ActivityItemViewHolder extends BaseViewHolder{
    @BindView(R.id.activity_type_img)
    ImageView mImageView;
    @BindView(R.id.activity_type_tv)
    TextView mTxtType;
    @BindView(R.id.farm_land)
    TextView mTxtFarmLand;
    @BindView(R.id.area_goods)
    TextView mTxtGoods;
    @BindView(R.id.farmer_name)
    TextView mTxtFarmerName;
    @BindView(R.id.status)
    TextView mTxtStatus;
    @BindView(R.id.time)
    TextView mTxtTime;
    public ActivityItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }
}
