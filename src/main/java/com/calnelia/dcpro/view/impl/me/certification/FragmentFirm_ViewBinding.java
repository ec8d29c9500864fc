/*
 * Connects a FragmentFirm instance to its inflated layout: the constructor finds each view by id,
 * assigns the fragment's annotated fields, and routes taps on seven clickable views to
 * FragmentFirm.click. The view fields keep those seven views so unbind can later detach their
 * listeners after clearing the fragment's fields. The constructor needs the layout already
 * inflated in source, and unbind may run only once.
 */
package com.calnelia.dcpro.view.impl.me.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

import dc.framework.photo.PhotoView;

public class FragmentFirm_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the bindings as already released.
   */
  private FragmentFirm target;

  /**
   * Each of these seven view fields holds one clickable view only so unbind can remove its
   * listener.
   */
  private View viewLicense;

  private View viewFront;

  private View viewReverse;

  private View viewSub;

  private View viewAdd;

  private View viewAddFront;

  private View viewAddReverse;

  /**
   * Each lookup throws with a message naming the field or method when the id is missing or the
   * view has the wrong type, so a layout change shows up here rather than as a null field later.
   */
  @UiThread
  public FragmentFirm_ViewBinding(final FragmentFirm target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // The license preview is both a bound field and a click target, so it is looked up once, cast
    // for the field, then given a listener.
    view = Utils.findRequiredView(source, R.id.license, "field 'mLicense' and method 'click'");
    target.mLicense = Utils.castView(view, R.id.license, "field 'mLicense'", PhotoView.class);
    viewLicense = view;
    // DebouncingOnClickListener ignores repeated taps in quick succession, so a double tap does
    // not start two pickers or two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_front, "field 'mFront' and method 'click'");
    target.mFront = Utils.castView(view, R.id.iv_front, "field 'mFront'", PhotoView.class);
    viewFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reverse, "field 'mReverse' and method 'click'");
    target.mReverse = Utils.castView(view, R.id.iv_reverse, "field 'mReverse'", PhotoView.class);
    viewReverse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mFirmName = Utils.findRequiredViewAsType(source, R.id.firm_name, "field 'mFirmName'", EditText.class);
    target.mPeopleName = Utils.findRequiredViewAsType(source, R.id.people_name, "field 'mPeopleName'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sub, "field 'mSub' and method 'click'");
    target.mSub = Utils.castView(view, R.id.sub, "field 'mSub'", Button.class);
    viewSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The three add buttons have no field in the fragment, only a click handler, so just the view
    // itself is kept here.
    view = Utils.findRequiredView(source, R.id.add, "method 'click'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_front, "method 'click'");
    viewAddFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_reverse, "method 'click'");
    viewAddReverse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * The target is checked and cleared first so a second call throws, then the fragment's fields
   * are nulled so it holds no views, and last the listeners are removed so the views no longer
   * reach the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentFirm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mLicense = null;
    target.mFront = null;
    target.mReverse = null;
    target.mFirmName = null;
    target.mPeopleName = null;
    target.mCode = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mSub = null;

    viewLicense.setOnClickListener(null);
    viewLicense = null;
    viewFront.setOnClickListener(null);
    viewFront = null;
    viewReverse.setOnClickListener(null);
    viewReverse = null;
    viewSub.setOnClickListener(null);
    viewSub = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewAddFront.setOnClickListener(null);
    viewAddFront = null;
    viewAddReverse.setOnClickListener(null);
    viewAddReverse = null;
  }
}
