/*
 * Connects CircleFriendViewHolder's fields to views in a row and clears them again. The
 * constructor looks up each id in the source view and assigns the match, or null when the id is
 * absent. The quoted field name labels the error raised when a view has the wrong type. unbind
 * reverses this once, nulling its own reference before the fields, so a second call fails.
 */
package com.calnelia.dcpro.adapter.circle.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.widget.circle.FlowLayout;

public class CircleFriendViewHolder_ViewBinding implements Unbinder {
    private CircleFriendViewHolder target;

    @UiThread
    public CircleFriendViewHolder_ViewBinding(CircleFriendViewHolder target, View source) {
        this.target = target;

        target.flowLayout = Utils.findOptionalViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
        target.tvName = Utils.findOptionalViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
        target.content = Utils.findOptionalViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.time = Utils.findOptionalViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.lookMore = Utils.findOptionalViewAsType(source, R.id.look_all_content, "field 'lookMore'", TextView.class);
        target.icon = Utils.findOptionalViewAsType(source, R.id.header_icon, "field 'icon'", ImageView.class);
        target.link = Utils.findOptionalViewAsType(source, R.id.look_link, "field 'link'", TextView.class);
        target.llEvaluate = Utils.findOptionalViewAsType(source, R.id.ll_evaluate, "field 'llEvaluate'", LinearLayout.class);
        target.ivEvaluate = Utils.findOptionalViewAsType(source, R.id.iv_evaluate, "field 'ivEvaluate'", ImageView.class);
        target.tvEvaluate = Utils.findOptionalViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
        target.llCollect = Utils.findOptionalViewAsType(source, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
        target.ivClollect = Utils.findOptionalViewAsType(source, R.id.iv_collect, "field 'ivClollect'", ImageView.class);
        target.tvCollect = Utils.findOptionalViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        target.llZan = Utils.findOptionalViewAsType(source, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
        target.ivZan = Utils.findOptionalViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
        target.tvZan = Utils.findOptionalViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleFriendViewHolder target = this.target;
        // A null target means unbind already ran, so a repeated call fails at once instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer keeps the holder reachable.
        this.target = null;

        target.flowLayout = null;
        target.tvName = null;
        target.content = null;
        target.time = null;
        target.lookMore = null;
        target.icon = null;
        target.link = null;
        target.llEvaluate = null;
        target.ivEvaluate = null;
        target.tvEvaluate = null;
        target.llCollect = null;
        target.ivClollect = null;
        target.tvCollect = null;
        target.llZan = null;
        target.ivZan = null;
        target.tvZan = null;
    }
}
