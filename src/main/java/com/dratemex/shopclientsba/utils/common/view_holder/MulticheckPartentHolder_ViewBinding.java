/*
 * Binds the group holder's TextView field to the view with id txt_industry_name and nulls it again
 * in unbind.
 */
package com.dratemex.shopclientsba.utils.common.view_holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class MulticheckPartentHolder_ViewBinding implements Unbinder {
  private MulticheckPartentHolder target;

  @UiThread
  public MulticheckPartentHolder_ViewBinding(MulticheckPartentHolder target, View source) {
    this.target = target;

    // Throws if the view is absent or is not a TextView.
    target.txt_lab = Utils.findRequiredViewAsType(source, R.id.txt_industry_name, "field 'txt_lab'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MulticheckPartentHolder target = this.target;
    // Guards against unbinding twice, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_lab = null;
  }
}
