/*
 * Wires a CircleFriendFragment to six views of its layout: the menu text, the title, the image
 * used as mSendComment, the toolbar, the refresh layout and the list. Each is looked up in the
 * given source view and checked for type. No click listener is set, so unbind only nulls the
 * fields.
 */
package com.calnelia.dcpro.view.impl.circle.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calnelia.dcpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generated-style binding (ButterKnife 8.8.1 shape): the class declares @BindView/@OnClick but
 * no binding was committed for it, so ButterKnife.bind would leave its views null.
 */
public class CircleFriendFragment_ViewBinding implements Unbinder {
  private CircleFriendFragment target;

  /**
   * Takes the source view explicitly, because a fragment has no window; pass the inflated root
   * before any field is read.
   */
  @UiThread
  public CircleFriendFragment_ViewBinding(final CircleFriendFragment target, View source) {
    this.target = target;

    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", TextView.class);
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolBarTitle'", TextView.class);
    // mSendComment is bound from R.id.image, so renaming that id breaks the lookup.
    target.mSendComment = Utils.findRequiredViewAsType(source, R.id.image, "field 'mSendComment'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFriendFragment target = this.target;
    // A second call throws, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenu = null;
    target.mToolBarTitle = null;
    target.mSendComment = null;
    target.mToolbar = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
