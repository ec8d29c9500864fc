/*
 * Renders expert entries with name, work unit, location text and avatar, and opens a chat with the
 * chosen expert. A row tap opens the chat and closes the hosting activity. When the adapter is
 * built with showConsult, each row also shows a consult button that opens the chat but keeps the
 * activity open.
 */
package com.calnelia.dcpro.adapter.circle.expert;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.circle.ExpertLocation;
import com.calnelia.dcpro.image.ImageLoader;
import com.calnelia.dcpro.view.impl.chat.ChatActivity;

import dc.framework.utils.SysUtils;

public class MapExpertAdapter extends BaseQuickAdapter<ExpertLocation.ExpertList, BaseViewHolder> {

    private Activity activity;
    private boolean showConsult;

    /**
     * The caller picks the layout, which must contain name, desc, location, image and line, plus
     * consult when showConsult is true.
     */
    public MapExpertAdapter(Activity activity, int layoutResId, boolean showConsult) {
        super(layoutResId);
        this.activity = activity;
        this.showConsult = showConsult;
    }

    @Override
    protected void convert(BaseViewHolder holder, ExpertLocation.ExpertList data) {
        ((TextView) holder.getView(R.id.name)).setText(data.realName);
        ((TextView) holder.getView(R.id.desc)).setText(data.workUnit);
        ((TextView) holder.getView(R.id.location)).setText("南昌市/\t南昌县/\t畜禽组");
        ImageLoader.getInstance().loadCropPlaceholderActivity(activity, data.headImg, (ImageView)holder.getView(R.id.image), R.drawable.bg_default_header);

        if(showConsult) {
            ((LinearLayout) holder.getView(R.id.consult)).setVisibility(View.VISIBLE);
            holder.getView(R.id.line).setBackgroundResource(R.color.app_background);
            // The divider is given a full-width, 5 dp height converted to pixels for the current
            // screen density.
            holder.getView(R.id.line).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SysUtils.dip2px(mContext, 5)));
            ((LinearLayout) holder.getView(R.id.consult)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivity.startChat(activity, data);
                }
            });
        }

        // Finishing after the chat starts returns the user to the chat rather than to this list on
        // Back.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.startChat(activity, data);
                activity.finish();
            }
        });
    }
}
