/*
 * Wires the three child views of a timeline row into the holder's fields when constructed, and
 * clears them again in unbind. Each lookup in the constructor throws if its id is missing from the
 * inflated row layout. Unbind can run only once, since a second call finds the target already null
 * and throws.
 */
package com.dratemex.shopclientsba.timeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.vipulasri.timelineview.TimelineView;
import com.dratemex.shopclientsba.R;

public class TimelineAdapter$TimelineViewHolder_ViewBinding implements Unbinder {
  /**
   * Set from construction until the first unbind; null afterwards marks the bindings as cleared.
   */
  private TimelineAdapter.TimelineViewHolder target;

  @UiThread
  public TimelineAdapter$TimelineViewHolder_ViewBinding(TimelineAdapter.TimelineViewHolder target,
      View source) {
    this.target = target;

    target.text_timeline_date = Utils.findRequiredViewAsType(source, R.id.text_timeline_date, "field 'text_timeline_date'", AppCompatTextView.class);
    target.text_timeline_title = Utils.findRequiredViewAsType(source, R.id.text_timeline_title, "field 'text_timeline_title'", AppCompatTextView.class);
    target.time_view = Utils.findRequiredViewAsType(source, R.id.time_marker, "field 'time_view'", TimelineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the views can still be cleared on the
    // captured holder.
    TimelineAdapter.TimelineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_timeline_date = null;
    target.text_timeline_title = null;
    target.time_view = null;
  }
}
