package com.dratemex.shopclientsba.timeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class TimelineFragment_ViewBinding implements Unbinder {
  private TimelineFragment target;

  @UiThread
  public TimelineFragment_ViewBinding(TimelineFragment target, View source) {
    this.target = target;

    target.rv_statics = Utils.findRequiredViewAsType(source, R.id.rv_statics, "field 'rv_statics'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_statics = null;
    target.swipeRefreshLayout = null;
  }
}
