/*
 * Holds the views of an order row, with fields filled by ButterKnife in the constructor, so each
 * field points at its matching view as soon as the holder exists. The fields are package-private
 * because ButterKnife assigns them from the binding class in the same package.
 */
package com.calnelia.dcpro.adapter.me.strict;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;

public class OrderItemViewHolder extends BaseViewHolder{

    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.good_name)
    TextView mGoodName;
    @BindView(R.id.spec)
    TextView spec;
    @BindView(R.id.status)
    ImageView status;
    @BindView(R.id.tab_auto_order)
    TextView isAutoOrder;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.grey)
    TextView grey;
    @BindView(R.id.light)
    TextView light;

    public OrderItemViewHolder(View view) {
        super(view);
        // ButterKnife binds through OrderItemViewHolder_ViewBinding, so a layout missing one of
        // these ids fails while the holder is being constructed.
        ButterKnife.bind(this, view);

    }

}
