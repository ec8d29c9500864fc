/*
 * Holds the views of one project row; ButterKnife fills each annotated field from the view with
 * the matching id when the holder is created.
 */
package com.calnelia.dcpro.adapter.me.strict;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;

public class ProjectItemViewHolder extends BaseViewHolder {
    /**
     * Fields are package-private so that the binding class in the same package can assign them
     * directly.
     */
    @BindView(R.id.project_time)
    TextView projectTime;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.project_name)
    TextView mProjectName;
    @BindView(R.id.project_money)
    TextView projectMoney;
    @BindView(R.id.project_deadline)
    TextView projectDeadline;
    @BindView(R.id.status)
    ImageView status;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.grey)
    TextView grey;

    public ProjectItemViewHolder(View view) {
        super(view);
        // Binding runs in the constructor, so ProjectItemAdapter.bindItem can use every field
        // without a null check.
        ButterKnife.bind(this, view);
    }
}
