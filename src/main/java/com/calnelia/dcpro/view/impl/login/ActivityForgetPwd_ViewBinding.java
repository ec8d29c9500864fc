/*
 * Connects the fields of ActivityForgetPwd to views in its layout and later clears them. Each
 * lookup fails if the id is missing or the view has the wrong type, and the quoted field name goes
 * into that error. unbind nulls every field and throws if it is called a second time.
 */
package com.calnelia.dcpro.view.impl.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class ActivityForgetPwd_ViewBinding implements Unbinder {
  private ActivityForgetPwd target;

  @UiThread
  public ActivityForgetPwd_ViewBinding(ActivityForgetPwd target) {
    // The decor view holds the whole window content, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityForgetPwd_ViewBinding(ActivityForgetPwd target, View source) {
    this.target = target;

    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.forget_phone, "field 'mEditPhone'", EditText.class);
    target.mEditVailCode = Utils.findRequiredViewAsType(source, R.id.forget_vail_code, "field 'mEditVailCode'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.forget_new_password, "field 'mEditPassword'", EditText.class);
    target.mEditPasswordAgain = Utils.findRequiredViewAsType(source, R.id.forget_new_password_again, "field 'mEditPasswordAgain'", EditText.class);
    target.mTxtGetVailCode = Utils.findRequiredViewAsType(source, R.id.forget_get_vail_code, "field 'mTxtGetVailCode'", TextView.class);
    target.mLinearVailCode = Utils.findRequiredViewAsType(source, R.id.forget_password_layout_1, "field 'mLinearVailCode'", LinearLayout.class);
    target.mLinearPassword = Utils.findRequiredViewAsType(source, R.id.forget_password_layout_2, "field 'mLinearPassword'", LinearLayout.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityForgetPwd target = this.target;
    // Because target is cleared first, a second unbind fails instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditPhone = null;
    target.mEditVailCode = null;
    target.mEditPassword = null;
    target.mEditPasswordAgain = null;
    target.mTxtGetVailCode = null;
    target.mLinearVailCode = null;
    target.mLinearPassword = null;
    target.topView = null;
  }
}
