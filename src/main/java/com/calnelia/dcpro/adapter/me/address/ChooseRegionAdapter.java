/*
 * Shows a list of Region items with each row's region name in R.id.name, and forwards each row
 * click to the adapter's item click listener along with the row's current position.
 */
package com.calnelia.dcpro.adapter.me.address;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.me.address.Region;

public class ChooseRegionAdapter extends BaseQuickAdapter<Region, BaseViewHolder> {


    public ChooseRegionAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Region region) {
        bindRegion(helper, region);
    }

    /**
     * Sets the name and attaches a row click listener. The position is read when the click
     * happens, so it stays right after rows move. The item click listener is called without a null
     * check, so it must be set before any row is clicked.
     */
    protected void bindRegion(BaseViewHolder holder, Region region) {
        ((TextView) holder.getView(R.id.name)).setText(region.regionName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemClickListener().onItemClick(ChooseRegionAdapter.this, holder.itemView, holder.getLayoutPosition());
            }
        });
    }

}
