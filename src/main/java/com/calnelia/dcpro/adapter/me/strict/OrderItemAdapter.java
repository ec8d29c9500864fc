/*
 * Binds strict-selection orders into OrderItemViewHolder rows and uses each order's
 * smallOrderStatus both for the row's look and for what its buttons do. bindOrder fills the time,
 * image, name, spec, auto-order tag and money. updateActionButtons then sets the status icon, the
 * grey button's text and whether the light button shows. The grey button's listener routes by the
 * same status to the detail, ship-goods or logistics screen through SingleFragmentActivity. The
 * light button and the whole row forward clicks to the adapter's child-click and item-click
 * listeners, which the host must set before the user taps.
 */
package com.calnelia.dcpro.adapter.me.strict;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.strict.OrderItem;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.view.impl.me.order.FragmentDeliverGoods;
import com.calnelia.dcpro.view.impl.me.order.FragmentLogistics;
import com.calnelia.dcpro.view.impl.strict.order.FragmentStrictOrderDetail;

import dc.framework.utils.DateHelper;
import dc.framework.utils.SysUtils;
import dc.framework.utils.ToastUtils;

/**
 * The second type argument is the holder class the adapter creates and binds, so convert receives
 * OrderItemViewHolder directly.
 */
public class OrderItemAdapter extends BaseQuickAdapter<OrderItem.RecordList, OrderItemViewHolder> {

    /**
     * Used for image loading, resource strings, toasts, and as the starting point for the screens
     * the grey button opens.
     */
    private Activity activity;

    @Override
    protected void convert(OrderItemViewHolder helper, OrderItem.RecordList item) {
        bindOrder((OrderItemViewHolder) helper, (OrderItem.RecordList) item);
    }

    public OrderItemAdapter(Activity activity, int layoutResId) {
        // No data list is passed here, so orders are supplied later through the adapter's data
        // methods.
        super(layoutResId);
        this.activity = activity;
    }

    protected void bindOrder(final OrderItemViewHolder holder, final OrderItem.RecordList order) {
        holder.orderTime.setText(DateHelper.formatDetailTimeData(order.starTime));
        ImageLoader.getInstance().loadWithPlaceholder(activity, order.commodityImg, holder.image, R.drawable.bg_default_home_order);
        holder.mGoodName.setText(order.commodityName);
        holder.spec.setText(order.specName);
        // Only grabStatus "1" shows the auto-order tag. Null, empty or any other value hides it
        // with INVISIBLE, which keeps its space in the layout.
        if (!TextUtils.isEmpty(order.grabStatus)) {
            if ("1".equals(order.grabStatus)) {
                holder.isAutoOrder.setVisibility(View.VISIBLE);
            } else
                holder.isAutoOrder.setVisibility(View.INVISIBLE);
        } else {
            holder.isAutoOrder.setVisibility(View.INVISIBLE);
        }
        // SysUtils.getTwoPoint rounds realPrice to two decimals, and the result is put into the
        // order_money format string.
        holder.money.setText(String.format(activity.getResources().getString(R.string.order_money), SysUtils.getTwoPoint(order.realPrice)));
        // This only sets appearance; the grey listener set below reads the status again at click
        // time.
        updateActionButtons(holder, order);
        //按订单状态跳转
        holder.grey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "ALL" only shows a toast, and a status not listed here makes the grey button do
                // nothing.
                if ("ALL".equals(order.smallOrderStatus)) {//全部
                    ToastUtils.showToast(activity, "全部", Toast.LENGTH_SHORT);
                } else if ("HAVE_GRAB".equals(order.smallOrderStatus)) {//已抢单
                    Bundle bundle = new Bundle();
                    // The detail screen and the shipping screen both receive the order's
                    // proOrderUserMainId under the key "id".
                    bundle.putString("id", SysUtils.goToString(order.proOrderUserMainId));
                    SingleFragmentActivity.start(activity, FragmentStrictOrderDetail.class.getName(), bundle);
                } else if ("WAIT_EXPRESS".equals(order.smallOrderStatus)) {//待发货
                    Bundle bundle = new Bundle();
                    bundle.putString("id", SysUtils.goToString(order.proOrderUserMainId));
                    // Request code 1202 identifies the shipping screen's result when it comes back
                    // to the activity.
                    SingleFragmentActivity.startForResult(activity, FragmentDeliverGoods.class.getName(), bundle, 1202);
                } else if ("SUCCESS".equals(order.smallOrderStatus) || "WAIT_RECEIPT".equals(order.smallOrderStatus)) {//查看物流
                    Bundle bundle = new Bundle();
                    bundle.putString("id", order.proOrderUserMainId);
                    SingleFragmentActivity.start(activity, FragmentLogistics.class.getName(), bundle);
                }
            }
        });

        //关闭订单
        holder.light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the order is left to the host's OnItemChildClickListener, with the row
                // position read at click time.
                getOnItemChildClickListener().onItemChildClick(OrderItemAdapter.this, holder.light, holder.getLayoutPosition());
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards a tap anywhere on the row to the host's OnItemClickListener, with the
                // current row position.
                getOnItemClickListener().onItemClick(OrderItemAdapter.this, holder.itemView, holder.getLayoutPosition());
            }
        });

    }

    /**
     * For HAVE_GRAB, WAIT_EXPRESS, SUCCESS and WAIT_RECEIPT, sets the status icon, the grey
     * button's text and the light button's visibility. Only WAIT_EXPRESS shows the light button,
     * labelled as close order. "ALL" and unlisted statuses change nothing.
     */
    public void updateActionButtons(OrderItemViewHolder viewHolder, OrderItem.RecordList order) {
        if ("ALL".equals(order.smallOrderStatus)) {//全部
        } else if ("HAVE_GRAB".equals(order.smallOrderStatus)) {//已抢单
            viewHolder.status.setImageResource(R.drawable.ic_status_already);
            viewHolder.grey.setText(activity.getResources().getString(R.string.look_commodity));
            viewHolder.light.setVisibility(View.INVISIBLE);
        } else if ("WAIT_EXPRESS".equals(order.smallOrderStatus)) {//待发货
            viewHolder.status.setImageResource(R.drawable.ic_status_stay);
            viewHolder.grey.setText(activity.getResources().getString(R.string.send_commodity));
            viewHolder.light.setText(activity.getResources().getString(R.string.close_order));
            viewHolder.light.setVisibility(View.VISIBLE);
        } else if ("SUCCESS".equals(order.smallOrderStatus)) {//已完成
            viewHolder.grey.setText(activity.getResources().getString(R.string.look_logistics));
            viewHolder.light.setVisibility(View.INVISIBLE);
            viewHolder.status.setImageResource(R.drawable.ic_status_complete);
        } else if ("WAIT_RECEIPT".equals(order.smallOrderStatus)) {//待收货
            viewHolder.grey.setText(activity.getResources().getString(R.string.look_logistics));
            viewHolder.light.setVisibility(View.INVISIBLE);
            viewHolder.status.setImageResource(R.drawable.ic_status_deliver);
        }
    }
}
