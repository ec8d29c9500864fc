/*
 * Binds after-sale return records into item_after_sale rows. Each row shows the order and return
 * numbers, the goods, price and count, an icon for the audit status and a label for the return
 * type. The host fragment supplies the format strings and scopes image loading to itself. The grey
 * button forwards clicks to the adapter's child-click listener with the row's current position.
 */
package com.calnelia.dcpro.adapter.me.strict;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.strict.AfterSaleList;
import com.calnelia.dcpro.image.ImageLoader;

import dc.framework.utils.SysUtils;

/**
 * 严选——售后单列表
 */
public class AfterSaleAdapter extends BaseQuickAdapter {
    /**
     * Serves both getResources() and ImageLoader's fragment-bound loading; the fragment must be
     * attached whenever rows are bound, or getResources() throws IllegalStateException.
     */
    private Fragment fragment;

    public AfterSaleAdapter(Fragment fragment) {
        // No data list is passed here, so rows are supplied later through the adapter's data
        // methods.
        super(R.layout.item_after_sale);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindAfterSale(helper, (AfterSaleList.RecordList) item);
    }

    protected void bindAfterSale(final BaseViewHolder helper, AfterSaleList.RecordList record) {
        ((TextView) helper.getView(R.id.order_no)).setText(String.format(fragment.getResources().getString(R.string.order_no), record.detailOrderNo));
        ((TextView) helper.getView(R.id.charge_no)).setText(String.format(fragment.getResources().getString(R.string.charge_no), record.returnOrderNo));

        // The placeholder drawable stands in while the goods image loads or when it cannot be
        // shown.
        ImageLoader.getInstance().loadFragmentWithPlaceholder(fragment, record.goodsImg, (ImageView) helper.getView(R.id.good_image), R.drawable.bg_default_home_order);

        ((TextView) helper.getView(R.id.good_name)).setText(record.goodsName);
        ((TextView) helper.getView(R.id.spec)).setText(record.goodsSpec);
        ((TextView) helper.getView(R.id.price)).setText(String.format(fragment.getResources().getString(R.string.price), SysUtils.getTwoPoint(record.price)));
        ((TextView) helper.getView(R.id.count)).setText(String.format(fragment.getResources().getString(R.string.charge_count), record.count));
        ((TextView) helper.getView(R.id.money)).setText(String.format(fragment.getResources().getString(R.string.make_money), SysUtils.getTwoPoint(record.price)));

        // The listener is set directly on each bind rather than through addOnClickListener.
        // getLayoutPosition is read at click time, so the reported position follows any later move
        // of the row.
        helper.getView(R.id.grey).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemChildClickListener().onItemChildClick(AfterSaleAdapter.this, helper.getView(R.id.grey), helper.getLayoutPosition());
            }
        });

        //退单类型
        setChargeStatusText((TextView) helper.getView(R.id.charge_status), record.returnType);
        setStatusIcon((ImageView) helper.getView(R.id.good_status), record.returnOrderStatus);
    }

    /**
     * WAIT_AUDIT gets the not-processed icon, and the three audited outcomes share the processed
     * icon. Any other value leaves the image as it was, and null throws NullPointerException.
     */
    public void setStatusIcon(ImageView imageView, String returnOrderStatus) {
        switch (returnOrderStatus) {
            case "WAIT_AUDIT"://待审核
                imageView.setImageResource(R.drawable.ic_status_no_dispose);
                break;
            case "HAVE_AUDIT"://已审核
                imageView.setImageResource(R.drawable.ic_status_dispose);
                break;
            case "SUCCESS_AUDIT"://通过
                imageView.setImageResource(R.drawable.ic_status_dispose);
                break;
            case "FAIL_AUDIT"://失败
                imageView.setImageResource(R.drawable.ic_status_dispose);
                break;
        }
    }

    /**
     * Writes a fixed Chinese label: "0" means refund only, "1" means refund with goods return, and
     * "3" means partial refund. Other values leave the text unchanged, and null throws
     * NullPointerException.
     */
    public void setChargeStatusText(TextView textView, String returnType) {
        switch (returnType) {
            case "3"://部分退款
                textView.setText("部分退款");
                break;
            case "0"://仅退款
                textView.setText("仅退款");
                break;
            case "1"://退款退货
                textView.setText("退款退货");
                break;
        }
    }
}
