/*
 * Looks up the seven views ResetPasswordActivity uses for both steps, assigns them to its fields,
 * and clears them all on unbind. The first constructor roots the search at the window's decor
 * view; the second takes any root view.
 */
package com.dratemex.shopclientsba.my_profile.reset_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    // Lookups run in field order; the first missing or wrongly typed view throws
    // IllegalStateException and leaves later fields unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    target.btn_send_otp = Utils.findRequiredViewAsType(source, R.id.btn_send_otp, "field 'btn_send_otp'", Button.class);
    // The confirm-step container must be a LinearLayout, since the activity shows and hides it as
    // that type.
    target.linear_wrapper_confirm = Utils.findRequiredViewAsType(source, R.id.linear_wrapper_confirm, "field 'linear_wrapper_confirm'", LinearLayout.class);
    target.edt_otp = Utils.findRequiredViewAsType(source, R.id.edt_otp, "field 'edt_otp'", EditText.class);
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
    target.btn_reset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // Unbinding twice throws; target is cleared before the fields so the check trips on any
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edt_email = null;
    target.btn_send_otp = null;
    target.linear_wrapper_confirm = null;
    target.edt_otp = null;
    target.edt_password = null;
    target.btn_reset = null;
  }
}
