/*
 * Binds fourteen views of CircleMessageDetailFragment by id in the same ButterKnife pattern,
 * including the remark, expand-content, location and operation views. The constructor resolves
 * each id in the source view and assigns the typed view to the fragment field of the same name.
 * unbind drops the fragment reference first and then nulls all fourteen fields, and a second
 * unbind throws.
 */
package com.calnelia.dcpro.view.impl.circle.friend;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.widget.circle.CircleComment;
import com.calnelia.dcpro.widget.circle.FlowLayout;

public class CircleMessageDetailFragment_ViewBinding implements Unbinder {
  private CircleMessageDetailFragment target;

  @UiThread
  public CircleMessageDetailFragment_ViewBinding(CircleMessageDetailFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolBarTitle'", TextView.class);
    target.mHeaderIcon = Utils.findRequiredViewAsType(source, R.id.header_icon, "field 'mHeaderIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mLookLink = Utils.findRequiredViewAsType(source, R.id.look_link, "field 'mLookLink'", TextView.class);
    target.mLookAllContent = Utils.findRequiredViewAsType(source, R.id.look_all_content, "field 'mLookAllContent'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    // mOper is bound as an ImageView, so the view with that id in the layout must be an ImageView
    // or a subclass.
    target.mOper = Utils.findRequiredViewAsType(source, R.id.oper, "field 'mOper'", ImageView.class);
    target.mCircleComment = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'mCircleComment'", CircleComment.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleMessageDetailFragment target = this.target;
    // A repeated unbind fails fast instead of silently nulling fields that belong to a fragment
    // that may have been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolBarTitle = null;
    target.mHeaderIcon = null;
    target.mName = null;
    target.mRemark = null;
    target.mContent = null;
    target.mLookLink = null;
    target.mLookAllContent = null;
    target.mFlowLayout = null;
    target.mTime = null;
    target.mLocation = null;
    target.mOper = null;
    target.mCircleComment = null;
    target.mContainer = null;
  }
}
