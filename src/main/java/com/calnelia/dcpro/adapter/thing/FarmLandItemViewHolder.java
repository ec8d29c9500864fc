/*
 * Holds the image, plot name and area-and-goods views of one farmland row, which ButterKnife.bind
 * fills in the constructor right after the base holder is set up.
 */
package com.calnelia.dcpro.adapter.thing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;

public class FarmLandItemViewHolder extends BaseViewHolder{
    @BindView(R.id.image)
    ImageView mImageView;
    @BindView(R.id.farm_land)
    TextView mTxtFarmLand;
    @BindView(R.id.area_goods)
    TextView mTxtAreaAndGoods;
    public FarmLandItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }
}
