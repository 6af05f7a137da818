/*
 * Fills a NeedsFragment's list and swipe-refresh fields from its inflated layout and clears them
 * on unbind. Both lookups are required, so a missing or wrongly typed view fails with an exception
 * at bind time.
 */
package com.dratemex.shopclientsba.needs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class NeedsFragment_ViewBinding implements Unbinder {
  private NeedsFragment target;

  @UiThread
  public NeedsFragment_ViewBinding(NeedsFragment target, View source) {
    this.target = target;

    target.rv_statics = Utils.findRequiredViewAsType(source, R.id.rv_statics, "field 'rv_statics'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Nulling the target first makes a second unbind throw instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    NeedsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_statics = null;
    target.swipeRefreshLayout = null;
  }
}
