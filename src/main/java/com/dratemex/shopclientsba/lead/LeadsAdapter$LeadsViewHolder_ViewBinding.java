/*
 * Connects the view fields of a LeadsAdapter.LeadsViewHolder to the views of one inflated row, and
 * later releases them. The constructor looks each field up by id in the row's view and assigns it
 * into the holder. unbind clears every field again and can run only once per binding.
 */
package com.dratemex.shopclientsba.lead;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.robinhood.ticker.TickerView;
import com.dratemex.shopclientsba.R;

public class LeadsAdapter$LeadsViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private LeadsAdapter.LeadsViewHolder target;

  @UiThread
  public LeadsAdapter$LeadsViewHolder_ViewBinding(LeadsAdapter.LeadsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // class. txt_client_name is read from id txt_need_name and txt_need_name from id
    // txt_need_partnerName, matching the holder's annotations.
    target.txt_last_status = Utils.findRequiredViewAsType(source, R.id.txt_last_status, "field 'txt_last_status'", TextView.class);
    target.txt_client_name = Utils.findRequiredViewAsType(source, R.id.txt_need_name, "field 'txt_client_name'", TextView.class);
    target.txt_need_name = Utils.findRequiredViewAsType(source, R.id.txt_need_partnerName, "field 'txt_need_name'", TextView.class);
    target.txt_need_date = Utils.findRequiredViewAsType(source, R.id.txt_need_date, "field 'txt_need_date'", TextView.class);
    target.txt_need_description = Utils.findRequiredViewAsType(source, R.id.txt_need_description, "field 'txt_need_description'", TextView.class);
    target.btn_lead = Utils.findRequiredViewAsType(source, R.id.btn_lead, "field 'btn_lead'", Button.class);
    target.txt_need_leadCount = Utils.findRequiredViewAsType(source, R.id.txt_need_leadCount, "field 'txt_need_leadCount'", TickerView.class);
    target.tag_containter = Utils.findRequiredViewAsType(source, R.id.tag_containter, "field 'tag_containter'", TagContainerLayout.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeadsAdapter.LeadsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind throws instead of clearing twice.
    this.target = null;

    // Dropping these references lets the row views be collected while the holder object itself
    // lives on.
    target.txt_last_status = null;
    target.txt_client_name = null;
    target.txt_need_name = null;
    target.txt_need_date = null;
    target.txt_need_description = null;
    target.btn_lead = null;
    target.txt_need_leadCount = null;
    target.tag_containter = null;
    target.img_delete = null;
  }
}
