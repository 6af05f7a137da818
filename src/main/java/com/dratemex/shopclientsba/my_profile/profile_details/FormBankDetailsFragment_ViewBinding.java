/*
 * Connects and disconnects the bank form's account-type field: the constructor finds the field in
 * the inflated view and stores it on the fragment, and unbind clears both that field and the held
 * fragment.
 */
package com.dratemex.shopclientsba.my_profile.profile_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class FormBankDetailsFragment_ViewBinding implements Unbinder {
  private FormBankDetailsFragment target;

  @UiThread
  public FormBankDetailsFragment_ViewBinding(FormBankDetailsFragment target, View source) {
    this.target = target;

    target.edt_acc_type = Utils.findRequiredViewAsType(source, R.id.edt_acc_type, "field 'edt_acc_type'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormBankDetailsFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_acc_type = null;
  }
}
