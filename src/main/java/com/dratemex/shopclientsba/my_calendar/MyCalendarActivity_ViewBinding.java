/*
 * Binds the activity's toolbar field to the view with id toolbar in a given root, by default the
 * window's decor view, and clears it again on unbind. unbind may run only once: target is set to
 * null on the first call, so a second call throws IllegalStateException.
 */
package com.dratemex.shopclientsba.my_calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class MyCalendarActivity_ViewBinding implements Unbinder {
  private MyCalendarActivity target;

  @UiThread
  public MyCalendarActivity_ViewBinding(MyCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCalendarActivity_ViewBinding(MyCalendarActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
