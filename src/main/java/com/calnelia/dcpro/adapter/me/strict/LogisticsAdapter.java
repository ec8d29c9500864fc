/*
 * Renders the tracking steps of a shipment as a timeline, each row showing the accept time and the
 * station text. The first row is styled as the latest step, with a highlighted point and the theme
 * text colour; every other row uses the plain point and a lighter colour. The caller passes in the
 * layout id.
 */
package com.calnelia.dcpro.adapter.me.strict;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.strict.Logistics;

public class LogisticsAdapter extends BaseQuickAdapter {

    /**
     * Supplies the resources for the two description text colours.
     */
    private Activity activity;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTrace(helper, (Logistics.ShipInfoBean.TracesBean) item);
    }

    public LogisticsAdapter(Activity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    protected void bindTrace(BaseViewHolder helper, Logistics.ShipInfoBean.TracesBean trace) {
        ((TextView) helper.getView(R.id.time)).setText(trace.AcceptTime);
        ((TextView) helper.getView(R.id.desc)).setText(trace.AcceptStation);
        // Position 0 is taken as the newest trace, so the list must be ordered newest first. Both
        // branches set the point and the colour, so a recycled row never keeps the other style.
        if (helper.getLayoutPosition() == 0) {
            ((ImageView) helper.getView(R.id.point)).setBackgroundResource(R.drawable.point_logistics_light);
            ((TextView) helper.getView(R.id.desc)).setTextColor(activity.getResources().getColor(R.color.app_theme_text_color));
        } else {
            ((ImageView) helper.getView(R.id.point)).setBackgroundResource(R.drawable.point_logistics);
            ((TextView) helper.getView(R.id.desc)).setTextColor(activity.getResources().getColor(R.color.text_abs_light));
        }

    }

}
