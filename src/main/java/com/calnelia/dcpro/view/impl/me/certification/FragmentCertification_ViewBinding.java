/*
 * Binds FragmentCertification's views from the inflated layout and points eight row containers at
 * its click method; unbind undoes all of it. If an id is missing from source, the required-view
 * lookup fails with the quoted field or method description. Each container is kept in its own
 * field so unbind can remove its listener. After unbind, target is null, and a second call throws
 * IllegalStateException.
 */
package com.calnelia.dcpro.view.impl.me.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.widget.RandomTextView;

/**
 * Holds the fragment until unbind; the eight View fields exist only so their listeners can be
 * removed later.
 */
public class FragmentCertification_ViewBinding implements Unbinder {
  private FragmentCertification target;

  private View viewNameContainer;

  private View viewFarmerContainer;

  private View viewZhimaContainer;

  private View viewManageContainer;

  private View viewLicenseContainer;

  private View viewCerSocialContainer;

  private View viewCerBankContainer;

  private View viewBankContainer;

  /**
   * Runs on the UI thread with source as the root of the fragment's layout. The fragment's view
   * fields are assigned here, so fragment code that reads them has to run after this constructor.
   */
  @UiThread
  public FragmentCertification_ViewBinding(final FragmentCertification target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, so a widget of the wrong type fails
    // here instead of when it is first used.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScore'", RandomTextView.class);
    // topView is only needed as a plain View, so there is no type check.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.mName = Utils.findRequiredViewAsType(source, R.id.name_status, "field 'mName'", TextView.class);
    target.mFarmer = Utils.findRequiredViewAsType(source, R.id.farmer_status, "field 'mFarmer'", TextView.class);
    target.mZhima = Utils.findRequiredViewAsType(source, R.id.zhima_status, "field 'mZhima'", TextView.class);
    target.mManage = Utils.findRequiredViewAsType(source, R.id.manage_status, "field 'mManage'", TextView.class);
    target.mLicense = Utils.findRequiredViewAsType(source, R.id.license_status, "field 'mLicense'", TextView.class);
    target.mCerSocial = Utils.findRequiredViewAsType(source, R.id.cer_social_status, "field 'mCerSocial'", TextView.class);
    target.mCerBank = Utils.findRequiredViewAsType(source, R.id.cer_bank_status, "field 'mCerBank'", TextView.class);
    target.mBank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'mBank'", TextView.class);
    // The description names the method, so a missing container reports which click binding failed.
    view = Utils.findRequiredView(source, R.id.name_container, "method 'click'");
    viewNameContainer = view;
    // Every container sends the tap to the same click method, which tells rows apart by view id.
    // The debouncing listener drops a repeat tap that arrives before it is re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.farmer_container, "method 'click'");
    viewFarmerContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhima_container, "method 'click'");
    viewZhimaContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_container, "method 'click'");
    viewManageContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.license_container, "method 'click'");
    viewLicenseContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cer_social_container, "method 'click'");
    viewCerSocialContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cer_bank_container, "method 'click'");
    viewCerBankContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_container, "method 'click'");
    viewBankContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Clears target first, so a second call fails at once. It then nulls every view field on the
   * fragment so it holds no views from a destroyed layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentCertification target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mScore = null;
    target.topView = null;
    target.mName = null;
    target.mFarmer = null;
    target.mZhima = null;
    target.mManage = null;
    target.mLicense = null;
    target.mCerSocial = null;
    target.mCerBank = null;
    target.mBank = null;

    // Each listener is removed before its reference is dropped, so the containers no longer call
    // into the fragment.
    viewNameContainer.setOnClickListener(null);
    viewNameContainer = null;
    viewFarmerContainer.setOnClickListener(null);
    viewFarmerContainer = null;
    viewZhimaContainer.setOnClickListener(null);
    viewZhimaContainer = null;
    viewManageContainer.setOnClickListener(null);
    viewManageContainer = null;
    viewLicenseContainer.setOnClickListener(null);
    viewLicenseContainer = null;
    viewCerSocialContainer.setOnClickListener(null);
    viewCerSocialContainer = null;
    viewCerBankContainer.setOnClickListener(null);
    viewCerBankContainer = null;
    viewBankContainer.setOnClickListener(null);
    viewBankContainer = null;
  }
}
