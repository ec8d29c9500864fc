/*
 * Shows recharge payment options as rows, each with an icon and a checkbox. Toggling a checkbox
 * reports the row position and new state to an optional listener, which decides what the selection
 * means; the adapter itself only renders each item's isChecked flag.
 */
package com.calnelia.dcpro.adapter.capital;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.capital.RechargePayType;
import com.calnelia.dcpro.image.ImageLoader;

public class RechargePayTypeAdapter extends BaseQuickAdapter<RechargePayType, BaseViewHolder> {

    private Activity activity;

    /**
     * Null means toggles are ignored; it can be set directly or through setListener.
     */
    public OnPayTypeCheckedListener listener;

    public RechargePayTypeAdapter(Activity activity) {
        super(R.layout.item_recharge_pay_type);
        this.activity = activity;
    }

    /**
     * The old listener is detached before setChecked because a recycled row still carries the
     * previous item's listener, and restoring the saved state would otherwise be reported as a
     * user toggle.
     */
    @Override
    protected void convert(BaseViewHolder holder, RechargePayType data) {
        ImageLoader.getInstance().load(activity, data.imgUrl, (ImageView)holder.getView(R.id.image));
        ((CheckBox) holder.getView(R.id.shengfutong)).setOnCheckedChangeListener(null);
        ((CheckBox) holder.getView(R.id.shengfutong)).setChecked(data.isChecked);
        ((CheckBox) holder.getView(R.id.shengfutong)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(listener != null) {
                    // Position is read at click time rather than captured at bind time, so it
                    // stays correct after rows shift.
                    listener.onPayTypeChecked(holder.getLayoutPosition(), buttonView, isChecked);
                }
            }
        });
    }

    public void setListener(OnPayTypeCheckedListener listener) {
        this.listener = listener;
    }

    public interface OnPayTypeCheckedListener {
        void onPayTypeChecked(int position, CompoundButton buttonView, boolean isChecked);
    }
}
