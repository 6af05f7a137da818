package com.dratemex.shopclientsba.lead;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

/**
 * Connects LeadsFragment's four view fields to views in the inflated layout and releases them
 * again. The constructor looks each one up by ID, and ButterKnife's required lookup throws if a
 * view is missing or has another type. unbind nulls the fields and the target, so a second call
 * throws IllegalStateException.
 */
public class LeadsFragment_ViewBinding implements Unbinder {
  private LeadsFragment target;

  @UiThread
  public LeadsFragment_ViewBinding(LeadsFragment target, View source) {
    this.target = target;

    target.rv_leads = Utils.findRequiredViewAsType(source, R.id.rv_statics, "field 'rv_leads'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.wrapper_base_bg = Utils.findRequiredViewAsType(source, R.id.wrapper_base_bg, "field 'wrapper_base_bg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeadsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind hits the check above.
    this.target = null;

    target.rv_leads = null;
    target.swipeRefreshLayout = null;
    target.tabLayout = null;
    target.wrapper_base_bg = null;
  }
}
