/*
 * Connects FragmentStrictProjectDetail to its layout. The constructor finds each view by id in
 * source, stores it in the matching target field, and gives show_more and apply a listener that
 * calls target.click. unbind reverses this by clearing the fields and removing both listeners. It
 * may run only once, because afterwards target is null.
 */
package com.calnelia.dcpro.view.impl.strict.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calnelia.dcpro.R;
import com.youth.banner.Banner;

/**
 * Generated-style binding (ButterKnife 8.8.1 shape): the class declares @BindView/@OnClick but
 * no binding was committed for it, so ButterKnife.bind would leave its views null.
 */
public class FragmentStrictProjectDetail_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private FragmentStrictProjectDetail target;

  /**
   * Kept so unbind can remove the listener from the same view after target.mShowMore has been set
   * to null.
   */
  private View viewshow_more;

  private View viewapply;

  @UiThread
  public FragmentStrictProjectDetail_ViewBinding(final FragmentStrictProjectDetail target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source or the view has another type, the lookup throws with this
    // field named in the message, so the layout and the fields must agree.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", TextView.class);
    target.mTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out, "field 'mTimeOut'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonth'", TextView.class);
    target.mTrade = Utils.findRequiredViewAsType(source, R.id.trade, "field 'mTrade'", TextView.class);
    target.mMoneyReturn = Utils.findRequiredViewAsType(source, R.id.money_return, "field 'mMoneyReturn'", TextView.class);
    target.mGoodReturn = Utils.findRequiredViewAsType(source, R.id.good_return, "field 'mGoodReturn'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mPeopleName = Utils.findRequiredViewAsType(source, R.id.people_name, "field 'mPeopleName'", TextView.class);
    target.mApplyContainer = Utils.findRequiredViewAsType(source, R.id.apply_container, "field 'mApplyContainer'", LinearLayout.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The view serves both a field and the click method, so it is found once and then cast, and
    // the description names both for any error message.
    view = Utils.findRequiredView(source, R.id.show_more, "field 'mShowMore' and method 'click'");
    target.mShowMore = Utils.castView(view, R.id.show_more, "field 'mShowMore'", TextView.class);
    viewshow_more = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
    // thread, has run, so a fast double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners go to the same target.click and pass it the clicked view.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply, "field 'mApply' and method 'click'");
    target.mApply = Utils.castView(view, R.id.apply, "field 'mApply'", Button.class);
    viewapply = view;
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
    FragmentStrictProjectDetail target = this.target;
    // A second call throws here, because the fields were already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mMenu = null;
    target.mTimeOut = null;
    target.mBanner = null;
    target.mName = null;
    target.mPrice = null;
    target.mMonth = null;
    target.mTrade = null;
    target.mMoneyReturn = null;
    target.mGoodReturn = null;
    target.mIcon = null;
    target.mPeopleName = null;
    target.mApplyContainer = null;
    target.mCount = null;
    target.mRecyclerView = null;
    target.mShowMore = null;
    target.mApply = null;

    // The anonymous listeners capture target, so removing them stops the old views from holding on
    // to the fragment.
    viewshow_more.setOnClickListener(null);
    viewshow_more = null;

    viewapply.setOnClickListener(null);
    viewapply = null;
  }
}
