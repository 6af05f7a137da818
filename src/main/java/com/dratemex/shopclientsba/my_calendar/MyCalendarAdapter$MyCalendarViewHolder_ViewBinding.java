/*
 * Fills a MyCalendarViewHolder's view fields from an inflated item view and later clears them
 * again. The constructor looks up each required id in the source view, casts it to the field's
 * type and stores it on the holder. unbind drops the holder reference first and then nulls every
 * field, so it can succeed only once per binding.
 */
package com.dratemex.shopclientsba.my_calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.vipulasri.timelineview.TimelineView;
import com.dratemex.shopclientsba.R;

public class MyCalendarAdapter$MyCalendarViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private MyCalendarAdapter.MyCalendarViewHolder target;

  @UiThread
  public MyCalendarAdapter$MyCalendarViewHolder_ViewBinding(
      MyCalendarAdapter.MyCalendarViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws here rather than
    // leaving a null field, and the quoted field name goes into the message.
    target.wrapper_background = Utils.findRequiredViewAsType(source, R.id.wrapper_background, "field 'wrapper_background'", RelativeLayout.class);
    target.eventImage = Utils.findRequiredViewAsType(source, R.id.eventImage, "field 'eventImage'", ImageView.class);
    target.txt_tittle = Utils.findRequiredViewAsType(source, R.id.txt_tittle, "field 'txt_tittle'", AppCompatTextView.class);
    target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", AppCompatTextView.class);
    target.txt_event_type = Utils.findRequiredViewAsType(source, R.id.txt_event_type, "field 'txt_event_type'", AppCompatTextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", AppCompatTextView.class);
    target.time_marker = Utils.findRequiredViewAsType(source, R.id.time_marker, "field 'time_marker'", TimelineView.class);
    target.txt_done = Utils.findRequiredViewAsType(source, R.id.txt_done, "field 'txt_done'", TextView.class);
    target.txt_cancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txt_cancel'", TextView.class);
    target.txt_edit = Utils.findRequiredViewAsType(source, R.id.txt_edit, "field 'txt_edit'", TextView.class);
    target.txt_action = Utils.findRequiredViewAsType(source, R.id.txt_action, "field 'txt_action'", TextView.class);
    target.action_container = Utils.findRequiredViewAsType(source, R.id.action_container, "field 'action_container'", LinearLayout.class);
    // The divider is only shown and hidden, so it is kept as a plain View with no cast.
    target.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCalendarAdapter.MyCalendarViewHolder target = this.target;
    // A second unbind call ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.wrapper_background = null;
    target.eventImage = null;
    target.txt_tittle = null;
    target.txt_message = null;
    target.txt_event_type = null;
    target.txt_time = null;
    target.time_marker = null;
    target.txt_done = null;
    target.txt_cancel = null;
    target.txt_edit = null;
    target.txt_action = null;
    target.action_container = null;
    target.view_divider = null;
  }
}
