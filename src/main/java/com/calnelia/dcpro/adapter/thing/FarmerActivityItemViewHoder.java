/*
 * Holds one farmer-activity row: two text views and a nested list view, which ButterKnife.bind
 * assigns from matching ids in the constructor after the base holder is created.
 */
package com.calnelia.dcpro.adapter.thing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;

public class FarmerActivityItemViewHoder extends BaseViewHolder{
    @BindView(R.id.farmer_land_name)
    TextView mTxtFarmLandName;
    @BindView(R.id.farm_goods)
    TextView mTxtFarmGoods;
    @BindView(R.id.farmer_activity_recycle_view)
    RecyclerView mRecyclerView;
    public FarmerActivityItemViewHoder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }
}
