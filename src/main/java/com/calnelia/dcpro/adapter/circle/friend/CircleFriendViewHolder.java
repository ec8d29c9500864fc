/*
 * Holds the views of one friend-circle row, bound by ButterKnife in the constructor. Every bound
 * field is nullable, so a layout lacking an id leaves that field null instead of failing.
 * photoViews and lineCounter are per-row state kept across rebinds by CircleFriendAdapter.
 */
package com.calnelia.dcpro.adapter.circle.friend;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.widget.circle.FlowLayout;
import com.calnelia.dcpro.widget.text.ExpandTextHelper;

import dc.framework.photo.PhotoView;

import java.util.List;

public class CircleFriendViewHolder extends BaseViewHolder {
    @Nullable
    @BindView(R.id.flow_layout)
    FlowLayout flowLayout;

    @Nullable
    @BindView(R.id.name)
    TextView tvName;

    @Nullable
    @BindView(R.id.content)
    TextView content;

    @Nullable
    @BindView(R.id.time)
    TextView time;

    @Nullable
    @BindView(R.id.look_all_content)
    TextView lookMore;

    @Nullable
    @BindView(R.id.header_icon)
    ImageView icon;

    @Nullable
    @BindView(R.id.look_link)
    TextView link;

    @Nullable
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @Nullable
    @BindView(R.id.iv_evaluate)
    ImageView ivEvaluate;
    @Nullable
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @Nullable
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @Nullable
    @BindView(R.id.iv_collect)
    ImageView ivClollect;
    @Nullable
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @Nullable
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @Nullable
    @BindView(R.id.iv_zan)
    ImageView ivZan;

    @Nullable
    @BindView(R.id.tv_zan)
    TextView tvZan;

    /**
     * PhotoViews placed in the grid for the current post; CircleFriendAdapter creates this list
     * lazily and clears it on each bind.
     */
    public List<PhotoView> photoViews;

    /**
     * Expand and collapse helper attached to the content view; it stays null until the first bind
     * creates it.
     */
    public ExpandTextHelper lineCounter;

    public CircleFriendViewHolder(View itemView) {
        super(itemView);
        // Binds after super so itemView is already set on the holder.
        ButterKnife.bind(this, itemView);
    }

}
