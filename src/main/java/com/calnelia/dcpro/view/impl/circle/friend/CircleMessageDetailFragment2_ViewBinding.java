/*
 * Connects CircleMessageDetailFragment2's @BindView fields to views in its inflated layout, in the
 * ButterKnife binding pattern. The constructor looks up each id in the source view and assigns the
 * typed view to the matching fragment field. unbind then sets every one of those fields back to
 * null. The binding holds the fragment only until unbind, and a second unbind throws.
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

public class CircleMessageDetailFragment2_ViewBinding implements Unbinder {
  private CircleMessageDetailFragment2 target;

  @UiThread
  public CircleMessageDetailFragment2_ViewBinding(CircleMessageDetailFragment2 target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolBarTitle'", TextView.class);
    target.mHeaderIcon = Utils.findRequiredViewAsType(source, R.id.header_icon, "field 'mHeaderIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mLookLink = Utils.findRequiredViewAsType(source, R.id.look_link, "field 'mLookLink'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mCircleComment = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'mCircleComment'", CircleComment.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'mCommentCount'", TextView.class);
    // The order differs from the field declarations, but each field is paired with the same id as
    // in its annotation.
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.tvZanPerson = Utils.findRequiredViewAsType(source, R.id.tv_zan_person, "field 'tvZanPerson'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mTvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleMessageDetailFragment2 target = this.target;
    // The target is cleared before the fields, so the binding holds no fragment reference
    // afterwards, and a repeated call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the views after the fragment's view is gone; any fragment code that touches these
    // fields after this point sees null.
    target.mToolbar = null;
    target.mToolBarTitle = null;
    target.mHeaderIcon = null;
    target.mName = null;
    target.mContent = null;
    target.mLookLink = null;
    target.mFlowLayout = null;
    target.mTime = null;
    target.mCircleComment = null;
    target.mContainer = null;
    target.mCommentCount = null;
    target.llCollect = null;
    target.tvCollect = null;
    target.ivCollect = null;
    target.tvZanNum = null;
    target.tvZanPerson = null;
    target.mTvComment = null;
  }
}
