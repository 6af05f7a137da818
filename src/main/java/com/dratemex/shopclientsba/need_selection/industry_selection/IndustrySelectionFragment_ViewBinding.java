/*
 * Finds the fragment's refresh layout and list in the inflated view and assigns them to its
 * fields, failing if either id is missing or of another type. unbind clears them again.
 */
package com.dratemex.shopclientsba.need_selection.industry_selection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class IndustrySelectionFragment_ViewBinding implements Unbinder {
  private IndustrySelectionFragment target;

  @UiThread
  public IndustrySelectionFragment_ViewBinding(IndustrySelectionFragment target, View source) {
    this.target = target;

    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.rv_industries = Utils.findRequiredViewAsType(source, R.id.rv_statics, "field 'rv_industries'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustrySelectionFragment target = this.target;
    // A second unbind throws, because the first one nulls target. After unbind, the fragment's
    // view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.rv_industries = null;
  }
}
