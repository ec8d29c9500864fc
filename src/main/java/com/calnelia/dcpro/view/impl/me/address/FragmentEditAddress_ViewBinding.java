/*
 * Fills FragmentEditAddress's five view fields and routes taps on the add-address layout to its
 * click method through a DebouncingOnClickListener. unbind clears the fields and detaches that
 * listener.
 */
package com.calnelia.dcpro.view.impl.me.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.widget.loading.Loading;

public class FragmentEditAddress_ViewBinding implements Unbinder {
  private FragmentEditAddress target;

  /**
   * Held so unbind can remove the click listener after the fragment's own field is cleared.
   */
  private View addAddressView;

  @UiThread
  public FragmentEditAddress_ViewBinding(final FragmentEditAddress target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // Looked up once and then cast, so the same view serves as the mAddAddress field and as the
    // click target.
    view = Utils.findRequiredView(source, R.id.add_address, "field 'mAddAddress' and method 'click'");
    target.mAddAddress = Utils.castView(view, R.id.add_address, "field 'mAddAddress'", LinearLayout.class);
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // click takes no view argument, since only one view is wired to it.
        target.click();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadingView'", Loading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentEditAddress target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mAddAddress = null;
    target.mRecyclerView = null;
    target.mLoadingView = null;

    // Removes the listener, which holds a reference to the fragment.
    addAddressView.setOnClickListener(null);
    addAddressView = null;
  }
}
