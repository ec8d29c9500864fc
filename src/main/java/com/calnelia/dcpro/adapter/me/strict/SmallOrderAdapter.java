/*
 * Shows small-order records inside a Fragment: each row gets the goods image, a signed price, the
 * name and spec, a month-day date and a status label. The library calls convert, which casts the
 * item and hands it to bindItem. A row tap goes to the adapter's item click listener with the
 * row's current layout position.
 */
package com.calnelia.dcpro.adapter.me.strict;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.strict.SmallOrder;
import com.calnelia.dcpro.banner.OrderStatus;
import com.calnelia.dcpro.image.ImageLoader;

import dc.framework.utils.DateHelper;
import dc.framework.utils.SysUtils;

/**
 * The raw BaseQuickAdapter type means the compiler does not check item types, so the data list
 * must hold only SmallOrder.Page.RecordList objects or the cast in convert fails.
 */
public class SmallOrderAdapter extends BaseQuickAdapter {
    private Fragment context;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (SmallOrder.Page.RecordList) item);
    }

    public SmallOrderAdapter(Fragment context) {
        super(R.layout.item_small_order_collect);
        // The Fragment is kept so that images load through the Fragment's own variant of the image
        // loader.
        this.context = context;
    }

    protected void bindItem(final BaseViewHolder helper, SmallOrder.Page.RecordList recordList) {
        ImageLoader.getInstance().loadCenterCropFragment(context, recordList.goodsImg, (ImageView) helper.getView(R.id.image));
        ((TextView) helper.getView(R.id.money)).setText("+" + SysUtils.getTwoPoint(recordList.price));
        ((TextView) helper.getView(R.id.name)).setText(recordList.goodsName + "-" + recordList.goodsSpec);
        ((TextView) helper.getView(R.id.time)).setText(DateHelper.formatDateToMD(recordList.starTime));
        ((TextView) helper.getView(R.id.status)).setText(OrderStatus.getStatusText(recordList.smallOrderStatus));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOnItemClickListener().onItemClick(SmallOrderAdapter.this, helper.itemView, helper.getLayoutPosition());
            }
        });
    }

}
