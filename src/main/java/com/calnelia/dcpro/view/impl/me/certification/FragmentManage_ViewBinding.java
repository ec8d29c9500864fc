/*
 * Binds FragmentManage's views and routes clicks from seven views to its click(View), which
 * branches on the id. A view that is both a field and a click target is looked up once, cast and
 * stored. location_pop and scope_pop get only listeners, so each gives a second way to open the
 * location or scope picker. Every clickable view is kept in its own field so unbind can strip its
 * listener after nulling the fragment's nine bound fields.
 */
package com.calnelia.dcpro.view.impl.me.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

import dc.framework.photo.PhotoView;

public class FragmentManage_ViewBinding implements Unbinder {
  private FragmentManage target;

  /**
   * These view fields exist only so that unbind can detach each listener later.
   */
  private View locationView;

  private View scopeView;

  private View updateView;

  private View confirmView;

  private View imageView;

  private View locationPopView;

  private View scopePopView;

  /**
   * A missing id or a wrong view type throws during construction, and fields assigned before that
   * point stay set on the fragment.
   */
  @UiThread
  public FragmentManage_ViewBinding(final FragmentManage target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // The description names both the field and the method and shows up in the exception if the id
    // is absent.
    view = Utils.findRequiredView(source, R.id.location, "field 'mLocation' and method 'click'");
    target.mLocation = Utils.castView(view, R.id.location, "field 'mLocation'", TextView.class);
    locationView = view;
    // The debouncing listener drops a click that follows another debounced click too closely
    // before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mPeople = Utils.findRequiredViewAsType(source, R.id.people, "field 'mPeople'", EditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.scope, "field 'mScope' and method 'click'");
    target.mScope = Utils.castView(view, R.id.scope, "field 'mScope'", TextView.class);
    scopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update, "field 'mButton' and method 'click'");
    target.mButton = Utils.castView(view, R.id.update, "field 'mButton'", TextView.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bg_manage_image, "field 'mImage' and method 'click'");
    target.mImage = Utils.castView(view, R.id.bg_manage_image, "field 'mImage'", PhotoView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // location_pop shares the location case in click, so either view opens the address picker
    // while the form is editable.
    view = Utils.findRequiredView(source, R.id.location_pop, "method 'click'");
    locationPopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // scope_pop shares the scope case in click, including its check for loaded names.
    view = Utils.findRequiredView(source, R.id.scope_pop, "method 'click'");
    scopePopView = view;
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
    FragmentManage target = this.target;
    // A second unbind throws here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mLocation = null;
    target.mPeople = null;
    target.mAddress = null;
    target.mScope = null;
    target.mButton = null;
    target.mConfirm = null;
    target.mImage = null;

    // Removing each listener releases the anonymous class that holds the fragment.
    locationView.setOnClickListener(null);
    locationView = null;
    scopeView.setOnClickListener(null);
    scopeView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    locationPopView.setOnClickListener(null);
    locationPopView = null;
    scopePopView.setOnClickListener(null);
    scopePopView = null;
  }
}
