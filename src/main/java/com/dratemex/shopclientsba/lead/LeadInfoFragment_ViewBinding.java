/*
 * Connects the fragment's list, refresh layout and lead button to its inflated view, then clears
 * them on unbind. Each lookup fails at once if the view is missing or has another type.
 */
package com.dratemex.shopclientsba.lead;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class LeadInfoFragment_ViewBinding implements Unbinder {
  private LeadInfoFragment target;

  @UiThread
  public LeadInfoFragment_ViewBinding(LeadInfoFragment target, View source) {
    this.target = target;

    target.rv_statics = Utils.findRequiredViewAsType(source, R.id.rv_statics, "field 'rv_statics'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.btn_lead = Utils.findRequiredViewAsType(source, R.id.btn_lead, "field 'btn_lead'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeadInfoFragment target = this.target;
    // Unbinding a second time fails here, because the first call cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, these fields are null, so any code that still touches the views will throw.
    target.rv_statics = null;
    target.swipeRefreshLayout = null;
    target.btn_lead = null;
  }
}
