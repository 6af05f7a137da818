package com.dratemex.shopclientsba.needs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

/**
 * Fills a PlaceNeedActivity's message field and toolbar from its layout, and clears them again on
 * unbind.
 */
public class PlaceNeedActivity_ViewBinding implements Unbinder {
  private PlaceNeedActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout.
   */
  @UiThread
  public PlaceNeedActivity_ViewBinding(PlaceNeedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lookups are required, so a missing view or one of the wrong type fails with an exception.
   */
  @UiThread
  public PlaceNeedActivity_ViewBinding(PlaceNeedActivity target, View source) {
    this.target = target;

    target.edt_custom_message = Utils.findRequiredViewAsType(source, R.id.edt_custom_message, "field 'edt_custom_message'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * Nulling the target first makes a second unbind throw instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlaceNeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_custom_message = null;
    target.toolbar = null;
  }
}
