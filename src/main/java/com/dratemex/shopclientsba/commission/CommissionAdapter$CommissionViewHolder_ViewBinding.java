package com.dratemex.shopclientsba.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class CommissionAdapter$CommissionViewHolder_ViewBinding implements Unbinder {
  private CommissionAdapter.CommissionViewHolder target;

  @UiThread
  public CommissionAdapter$CommissionViewHolder_ViewBinding(CommissionAdapter.CommissionViewHolder target, View source) {
    this.target = target;

    target.txt_commission_amount = Utils.findRequiredViewAsType(source, R.id.txt_commission_amount, "field 'txt_commission_amount'", TextView.class);
    target.txt_commission_status = Utils.findRequiredViewAsType(source, R.id.txt_commission_status, "field 'txt_commission_status'", TextView.class);
    target.txt_commission_details = Utils.findRequiredViewAsType(source, R.id.txt_commission_details, "field 'txt_commission_details'", TextView.class);
    target.txt_commission_issues = Utils.findRequiredViewAsType(source, R.id.txt_commission_issues, "field 'txt_commission_issues'", TextView.class);
    target.btn_raise_issue = Utils.findRequiredViewAsType(source, R.id.btn_raise_issue, "field 'btn_raise_issue'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionAdapter.CommissionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_commission_amount = null;
    target.txt_commission_status = null;
    target.txt_commission_details = null;
    target.txt_commission_issues = null;
    target.btn_raise_issue = null;
  }
}
