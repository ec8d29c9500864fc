/*
 * Holds a farmer row's name view and the vertical container for its plot views, which
 * ButterKnife.bind assigns in the constructor once the base holder has the row view.
 */
package com.calnelia.dcpro.adapter.thing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;

public class FarmerItemViewHolder extends BaseViewHolder{
    @BindView(R.id.farmer_name)
    TextView mTxtFarmerName;
    @BindView(R.id.layout_farmer_activity)
    LinearLayout mLayoutView;
    public FarmerItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }
}
