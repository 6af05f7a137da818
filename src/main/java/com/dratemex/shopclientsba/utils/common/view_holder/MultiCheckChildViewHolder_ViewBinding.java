/*
 * Binds the child holder's label field to the view with id txt_sector_name and clears it on
 * unbind.
 */
package com.dratemex.shopclientsba.utils.common.view_holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class MultiCheckChildViewHolder_ViewBinding implements Unbinder {
  private MultiCheckChildViewHolder target;

  @UiThread
  public MultiCheckChildViewHolder_ViewBinding(MultiCheckChildViewHolder target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a CheckedTextView.
    target.txt_child_label = Utils.findRequiredViewAsType(source, R.id.txt_sector_name, "field 'txt_child_label'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiCheckChildViewHolder target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the holder's reference to the row view.
    target.txt_child_label = null;
  }
}
