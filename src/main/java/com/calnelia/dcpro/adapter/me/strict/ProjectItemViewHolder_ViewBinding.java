/*
 * Connects a ProjectItemViewHolder to its layout: the constructor looks up each view by id and
 * stores it in the holder's matching field, and unbind later clears those fields. The two steps
 * must run in that order, and unbind may run only once per binding.
 */
package com.calnelia.dcpro.adapter.me.strict;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class ProjectItemViewHolder_ViewBinding implements Unbinder {
    private ProjectItemViewHolder target;

    @UiThread
    public ProjectItemViewHolder_ViewBinding(ProjectItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the layout or the view has the
        // wrong type. The quoted description names the field in that error.
        target.projectTime = Utils.findRequiredViewAsType(source, R.id.project_time, "field 'projectTime'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.mProjectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'mProjectName'", TextView.class);
        target.projectMoney = Utils.findRequiredViewAsType(source, R.id.project_money, "field 'projectMoney'", TextView.class);
        target.projectDeadline = Utils.findRequiredViewAsType(source, R.id.project_deadline, "field 'projectDeadline'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ImageView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.grey = Utils.findRequiredViewAsType(source, R.id.grey, "field 'grey'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is set to null before the fields are cleared. A second call then finds null and
        // throws, and the views are no longer held by the holder.
        ProjectItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.projectTime = null;
        target.image = null;
        target.mProjectName = null;
        target.projectMoney = null;
        target.projectDeadline = null;
        target.status = null;
        target.money = null;
        target.grey = null;
    }
}
