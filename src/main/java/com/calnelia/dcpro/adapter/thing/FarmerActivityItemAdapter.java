/*
 * Binds FarmActivityInfo entries into FarmerActivityItemViewHoder rows. convert forwards to
 * bindItem, which copies the farm name and goods fields into the two text views and leaves the
 * holder's nested list view unchanged.
 */
package com.calnelia.dcpro.adapter.thing;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcpro.bean.thing.FarmActivityInfo;

public class FarmerActivityItemAdapter extends BaseQuickAdapter<FarmActivityInfo,FarmerActivityItemViewHoder> {
    private Activity activity;
    public FarmerActivityItemAdapter(Activity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(FarmerActivityItemViewHoder helper, FarmActivityInfo item) {
        bindItem(helper,item);
    }

    protected void bindItem(FarmerActivityItemViewHoder hoder, FarmActivityInfo item){
        hoder.mTxtFarmLandName.setText(item.farmName);
        hoder.mTxtFarmGoods.setText(item.goods);
    }
}
