/*
 * Lists CircleMarker items in rows inflated from the item_specific layout, starting from the list
 * passed in.
 */
package com.calnelia.dcpro.adapter.circle;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.circle.CircleMarker;

import java.util.List;

public class SpecificAdapter extends BaseQuickAdapter<CircleMarker, BaseViewHolder> {
    /**
     * A null list makes the base adapter start with an empty list of its own.
     */
    public SpecificAdapter(@Nullable List<CircleMarker> data) {
        super(R.layout.item_specific, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CircleMarker data) {

    }
}
