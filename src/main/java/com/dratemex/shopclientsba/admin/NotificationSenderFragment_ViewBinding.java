package com.dratemex.shopclientsba.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.utils.common.view.CustomSpannableEditText;

/**
 * ButterKnife binding for the fragment's ten views. Every view is required, so a layout lacking
 * any of these ids fails when onCreateView binds.
 */
public class NotificationSenderFragment_ViewBinding implements Unbinder {
  private NotificationSenderFragment target;

  @UiThread
  public NotificationSenderFragment_ViewBinding(NotificationSenderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.txt_deliver_to_lable = Utils.findRequiredViewAsType(source, R.id.txt_deliver_to_lable, "field 'txt_deliver_to_lable'", TextView.class);
    target.txt_deliver_to = Utils.findRequiredViewAsType(source, R.id.txt_deliver_to, "field 'txt_deliver_to'", TextView.class);
    target.txt_cta_lable = Utils.findRequiredViewAsType(source, R.id.txt_cta_lable, "field 'txt_cta_lable'", TextView.class);
    target.txt_cta = Utils.findRequiredViewAsType(source, R.id.txt_cta, "field 'txt_cta'", TextView.class);
    target.edt_tittle = Utils.findRequiredViewAsType(source, R.id.edt_tittle, "field 'edt_tittle'", CustomSpannableEditText.class);
    target.edt_message = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edt_message'", CustomSpannableEditText.class);
    target.edt_cta_data = Utils.findRequiredViewAsType(source, R.id.edt_cta_data, "field 'edt_cta_data'", EditText.class);
    target.input_cta_data = Utils.findRequiredViewAsType(source, R.id.input_cta_data, "field 'input_cta_data'", TextInputLayout.class);
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", CircularProgressButton.class);
    target.btn_send_test = Utils.findRequiredViewAsType(source, R.id.btn_send_test, "field 'btn_send_test'", CircularProgressButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationSenderFragment target = this.target;
    // Bindings can be cleared only once. Later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, these fields are null, so any code reaching them after unbind gets null views
    // instead of stale ones.
    target.txt_deliver_to_lable = null;
    target.txt_deliver_to = null;
    target.txt_cta_lable = null;
    target.txt_cta = null;
    target.edt_tittle = null;
    target.edt_message = null;
    target.edt_cta_data = null;
    target.input_cta_data = null;
    target.btn_send = null;
    target.btn_send_test = null;
  }
}
