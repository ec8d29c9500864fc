/*
 * Wires a MapPopActivity to its views. The constructor finds the close button, the look-more
 * button, the list and the container in the given root view. It stores them in the activity's
 * fields and routes both buttons' clicks to the activity's click method, and unbind undoes this
 * once. The one-argument constructor uses the window's decor view as root, so it has to run after
 * the content view is set.
 */
package com.calnelia.dcpro.view.impl.circle.expert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calnelia.dcpro.R;

/**
 * Generated-style binding (ButterKnife 8.8.1 shape): the class declares @BindView/@OnClick but
 * no binding was committed for it, so ButterKnife.bind would leave its views null.
 */
public class MapPopActivity_ViewBinding implements Unbinder {
  private MapPopActivity target;

  private View viewclose;

  private View viewlook_more;

  @UiThread
  public MapPopActivity_ViewBinding(MapPopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapPopActivity_ViewBinding(final MapPopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the field and method, so a layout
    // without close fails at bind time.
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'click'");
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageView.class);
    // Kept so unbind can take the listener off the same view.
    viewclose = view;
    // The debouncing listener drops a click that follows another before the next frame, so a
    // double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_more, "field 'mMore' and method 'click'");
    target.mMore = Utils.castView(view, R.id.look_more, "field 'mMore'", Button.class);
    viewlook_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapPopActivity target = this.target;
    // A second unbind throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mMore = null;
    target.mRecyclerView = null;
    target.mContainer = null;

    // The fields are already nulled; the views stay reachable only through the saved references,
    // which are dropped after the listeners are removed.
    viewclose.setOnClickListener(null);
    viewclose = null;

    viewlook_more.setOnClickListener(null);
    viewlook_more = null;
  }
}
