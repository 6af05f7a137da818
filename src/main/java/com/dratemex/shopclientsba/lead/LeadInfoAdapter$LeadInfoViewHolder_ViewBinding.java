/*
 * Connects the four views of a LeadInfoViewHolder to the row view and releases them again. The
 * constructor looks up each view by id in the given row and casts it to its field's type. unbind
 * sets the same fields to null and may run only once for each binding.
 */
package com.dratemex.shopclientsba.lead;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.robinhood.ticker.TickerView;
import com.dratemex.shopclientsba.R;

public class LeadInfoAdapter$LeadInfoViewHolder_ViewBinding implements Unbinder {
  private LeadInfoAdapter.LeadInfoViewHolder target;

  @UiThread
  public LeadInfoAdapter$LeadInfoViewHolder_ViewBinding(LeadInfoAdapter.LeadInfoViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the row has no view with this id or the view is not a TickerView. The
    // quoted field name appears in that error message.
    target.txt_statics_count = Utils.findRequiredViewAsType(source, R.id.txt_statics_count, "field 'txt_statics_count'", TickerView.class);
    target.txt_static_info = Utils.findRequiredViewAsType(source, R.id.txt_static_info, "field 'txt_static_info'", TextView.class);
    target.txt_statics_lable = Utils.findRequiredViewAsType(source, R.id.txt_statics_lable, "field 'txt_statics_lable'", TextView.class);
    target.img_client_pic = Utils.findRequiredViewAsType(source, R.id.img_client_pic, "field 'img_client_pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeadInfoAdapter.LeadInfoViewHolder target = this.target;
    // The first unbind clears the stored target, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a later call is rejected even if nulling the
    // fields is interrupted.
    this.target = null;

    target.txt_statics_count = null;
    target.txt_static_info = null;
    target.txt_statics_lable = null;
    target.img_client_pic = null;
  }
}
