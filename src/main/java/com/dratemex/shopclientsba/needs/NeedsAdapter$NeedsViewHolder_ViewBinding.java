/*
 * Fills the seven view fields of a NeedsAdapter.NeedsViewHolder from an inflated need row, and
 * empties them again on unbind. The constructor does every lookup at once and writes straight into
 * the holder's package-visible fields. Each lookup is required, so a missing view or one of
 * another type fails there with an exception rather than leaving a null field. The txt_commission
 * field is found under the txt_need_partnerName id, the same id its @BindView names.
 */
package com.dratemex.shopclientsba.needs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.robinhood.ticker.TickerView;
import com.dratemex.shopclientsba.R;

public class NeedsAdapter$NeedsViewHolder_ViewBinding implements Unbinder {
  private NeedsAdapter.NeedsViewHolder target;

  @UiThread
  public NeedsAdapter$NeedsViewHolder_ViewBinding(NeedsAdapter.NeedsViewHolder target,
      View source) {
    this.target = target;

    target.txt_need_name = Utils.findRequiredViewAsType(source, R.id.txt_need_name, "field 'txt_need_name'", TextView.class);
    target.txt_need_date = Utils.findRequiredViewAsType(source, R.id.txt_need_date, "field 'txt_need_date'", TextView.class);
    target.txt_commission = Utils.findRequiredViewAsType(source, R.id.txt_need_partnerName, "field 'txt_commission'", TextView.class);
    target.txt_need_description = Utils.findRequiredViewAsType(source, R.id.txt_need_description, "field 'txt_need_description'", TextView.class);
    target.btn_lead = Utils.findRequiredViewAsType(source, R.id.btn_lead, "field 'btn_lead'", Button.class);
    target.txt_need_leadCount = Utils.findRequiredViewAsType(source, R.id.txt_need_leadCount, "field 'txt_need_leadCount'", TickerView.class);
    target.txt_last_status = Utils.findRequiredViewAsType(source, R.id.txt_last_status, "field 'txt_last_status'", TextView.class);
  }

  /**
   * The target is cleared before the fields so a second call hits the null check and throws
   * instead of unbinding twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    NeedsAdapter.NeedsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_need_name = null;
    target.txt_need_date = null;
    target.txt_commission = null;
    target.txt_need_description = null;
    target.btn_lead = null;
    target.txt_need_leadCount = null;
    target.txt_last_status = null;
  }
}
