package com.dratemex.shopclientsba.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class UpdateLocation_ViewBinding implements Unbinder {
  private UpdateLocation target;

  @UiThread
  public UpdateLocation_ViewBinding(UpdateLocation target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateLocation_ViewBinding(UpdateLocation target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_location_message = Utils.findRequiredViewAsType(source, R.id.txt_location_message, "field 'txt_location_message'", TextView.class);
    target.txt_location_address = Utils.findRequiredViewAsType(source, R.id.txt_location_address, "field 'txt_location_address'", TextView.class);
    target.btn_update_location = Utils.findRequiredViewAsType(source, R.id.btn_update_location, "field 'btn_update_location'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateLocation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txt_location_message = null;
    target.txt_location_address = null;
    target.btn_update_location = null;
  }
}
