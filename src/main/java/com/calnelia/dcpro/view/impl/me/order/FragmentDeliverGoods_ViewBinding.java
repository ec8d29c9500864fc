/*
 * Connects a FragmentDeliverGoods to its inflated layout. The constructor looks up each view by
 * id, casts it to the field's type and stores it on the fragment, then wires the send and pop
 * views to the fragment's click method. unbind reverses that by nulling the fields and detaching
 * both listeners, and it may be called only once per binding.
 */
package com.calnelia.dcpro.view.impl.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class FragmentDeliverGoods_ViewBinding implements Unbinder {
  private FragmentDeliverGoods target;

  /**
   * Kept so unbind can detach the listener; popView has no matching fragment field and is held
   * only for that.
   */
  private View sendView;
  private View popView;

  @UiThread
  public FragmentDeliverGoods_ViewBinding(final FragmentDeliverGoods target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error that Utils raises if the view is missing from
    // the layout or has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // One lookup serves both the mSend field and the click binding, so the view is found once and
    // then cast to Button.
    view = Utils.findRequiredView(source, R.id.send, "field 'mSend' and method 'click'");
    target.mSend = Utils.castView(view, R.id.send, "field 'mSend'", Button.class);
    sendView = view;
    // DebouncingOnClickListener ignores taps that arrive before an earlier tap has been handled,
    // so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mInputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'mInputCode'", EditText.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.good_image, "field 'mImage'", ImageView.class);
    target.mGoodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'mGoodName'", TextView.class);
    target.mSpec = Utils.findRequiredViewAsType(source, R.id.spec, "field 'mSpec'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mGoodContainer = Utils.findRequiredViewAsType(source, R.id.good_container, "field 'mGoodContainer'", LinearLayout.class);
    target.mPeopleName = Utils.findRequiredViewAsType(source, R.id.people_name, "field 'mPeopleName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mLogisticsName = Utils.findRequiredViewAsType(source, R.id.logistics_name, "field 'mLogisticsName'", TextView.class);
    // The pop row is bound only for clicks; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.pop, "method 'click'");
    popView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDeliverGoods target = this.target;
    // this.target is cleared just below, so a second unbind call fails here instead of clearing
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mSend = null;
    target.mInputCode = null;
    target.mContainer = null;
    target.mImage = null;
    target.mGoodName = null;
    target.mSpec = null;
    target.mCount = null;
    target.mGoodContainer = null;
    target.mPeopleName = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mLogisticsName = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // fragment.
    sendView.setOnClickListener(null);
    sendView = null;
    popView.setOnClickListener(null);
    popView = null;
  }
}
