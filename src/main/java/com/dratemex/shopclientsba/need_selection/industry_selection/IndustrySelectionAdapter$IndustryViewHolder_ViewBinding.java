/*
 * Finds the row's checkbox in the item view and assigns it to the holder, failing if the id is
 * missing or is not a CheckBox; unbind clears it again.
 */
package com.dratemex.shopclientsba.need_selection.industry_selection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class IndustrySelectionAdapter$IndustryViewHolder_ViewBinding implements Unbinder {
  private IndustrySelectionAdapter.IndustryViewHolder target;

  @UiThread
  public IndustrySelectionAdapter$IndustryViewHolder_ViewBinding(
      IndustrySelectionAdapter.IndustryViewHolder target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustrySelectionAdapter.IndustryViewHolder target = this.target;
    // A second unbind throws, since the first one has already nulled target before clearing the
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}
