/*
 * Connects MyCalendarFragment's view fields to the views of an inflated layout and later releases
 * them. The constructor looks up each id in source with ButterKnife's findRequiredViewAsType,
 * which fails at once if a view is absent or of another type, and stores the view in the
 * fragment's matching field. unbind must follow the constructor and run only once: it drops the
 * target reference first, so a second call throws, and then sets all five bound fields back to
 * null.
 */
package com.dratemex.shopclientsba.my_calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker;
import com.dratemex.shopclientsba.R;

public class MyCalendarFragment_ViewBinding implements Unbinder {
  private MyCalendarFragment target;

  @UiThread
  public MyCalendarFragment_ViewBinding(MyCalendarFragment target, View source) {
    this.target = target;

    target.rv_events = Utils.findRequiredViewAsType(source, R.id.rv_events, "field 'rv_events'", RecyclerView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", HorizontalPicker.class);
    target.txt_indexes = Utils.findRequiredViewAsType(source, R.id.txt_indexes, "field 'txt_indexes'", TextView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCalendarFragment target = this.target;
    // The target reference doubles as the bound flag: null here means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_events = null;
    target.datePicker = null;
    target.txt_indexes = null;
    target.tv_no_data = null;
    target.swipe_refresh_layout = null;
  }
}
