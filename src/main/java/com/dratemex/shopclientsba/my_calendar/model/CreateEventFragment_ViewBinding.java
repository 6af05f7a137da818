/*
 * Binds CreateEventFragment's four EditText fields to views of the layout passed as source, using
 * ButterKnife's findRequiredViewAsType, which fails at once when an id is missing or the view is
 * not an EditText. unbind may run once: it clears the target reference before nulling the four
 * fields, so a second call throws IllegalStateException.
 */
package com.dratemex.shopclientsba.my_calendar.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class CreateEventFragment_ViewBinding implements Unbinder {
  private CreateEventFragment target;

  @UiThread
  public CreateEventFragment_ViewBinding(CreateEventFragment target, View source) {
    this.target = target;

    target.edt_tittle = Utils.findRequiredViewAsType(source, R.id.edt_tittle, "field 'edt_tittle'", EditText.class);
    target.edt_message = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edt_message'", EditText.class);
    target.edt_date = Utils.findRequiredViewAsType(source, R.id.edt_date, "field 'edt_date'", EditText.class);
    target.edt_event_type = Utils.findRequiredViewAsType(source, R.id.edt_event_type, "field 'edt_event_type'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateEventFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_tittle = null;
    target.edt_message = null;
    target.edt_date = null;
    target.edt_event_type = null;
  }
}
