/*
 * Connects FragmentAutoConfig to its inflated layout. The constructor looks up each required view
 * by id and casts it into the fragment's field. It gives the light, grey and add_comm views
 * debouncing click listeners, and each of them forwards to the fragment's click(View), which
 * switches on the id. The three clickable views are kept so unbind can detach their listeners;
 * unbind also nulls every bound field and may run only once.
 */
package com.calnelia.dcpro.view.impl.me.auto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class FragmentAutoConfig_ViewBinding implements Unbinder {
  private FragmentAutoConfig target;

  private View lightView;
  private View greyView;
  private View addCommView;

  @UiThread
  public FragmentAutoConfig_ViewBinding(final FragmentAutoConfig target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.input_hour, "field 'mInput'", EditText.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    View view;
    // The light view is looked up once and serves both as the mLight field and as a click source;
    // the description string names both and is used in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.light, "field 'mLight' and method 'click'");
    target.mLight = Utils.castView(view, R.id.light, "field 'mLight'", TextView.class);
    lightView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap does not reach click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grey, "field 'mGrey' and method 'click'");
    target.mGrey = Utils.castView(view, R.id.grey, "field 'mGrey'", TextView.class);
    greyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // add_comm has no field, only the click method, so it is bound without a cast.
    view = Utils.findRequiredView(source, R.id.add_comm, "method 'click'");
    addCommView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAutoConfig target = this.target;
    // A null target means unbind already ran; a second call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mRecyclerView = null;
    target.mInput = null;
    target.mContainer = null;
    target.mLight = null;
    target.mGrey = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // released fragment.
    lightView.setOnClickListener(null);
    lightView = null;
    greyView.setOnClickListener(null);
    greyView = null;
    addCommView.setOnClickListener(null);
    addCommView = null;
  }
}
