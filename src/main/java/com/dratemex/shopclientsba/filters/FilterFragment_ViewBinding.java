/*
 * Connects FilterFragment's @BindView fields to views in an inflated layout and releases them
 * again. The constructor looks up each id in source and assigns the view after a type check, and
 * unbind drops the target and nulls each field the constructor set. After unbind, the fragment's
 * view fields are null until it is bound again.
 */
package com.dratemex.shopclientsba.filters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.dratemex.shopclientsba.R;

import me.bendik.simplerangeview.SimpleRangeView;

public class FilterFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call throws instead of clearing twice.
   */
  private FilterFragment target;

  @UiThread
  public FilterFragment_ViewBinding(FilterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or has the wrong view
    // type, so a mismatch fails at bind time, not on first use.
    target.txt_label_date_from = Utils.findRequiredViewAsType(source, R.id.txt_label_date_from, "field 'txt_label_date_from'", TextView.class);
    target.txt_label_date_till = Utils.findRequiredViewAsType(source, R.id.txt_label_date_till, "field 'txt_label_date_till'", TextView.class);
    target.edt_need_description = Utils.findRequiredViewAsType(source, R.id.edt_need_description, "field 'edt_need_description'", EditText.class);
    target.txt_date_from = Utils.findRequiredViewAsType(source, R.id.txt_date_from, "field 'txt_date_from'", TextView.class);
    target.txt_date_till = Utils.findRequiredViewAsType(source, R.id.txt_date_till, "field 'txt_date_till'", TextView.class);
    target.txt_label_need_sector = Utils.findRequiredViewAsType(source, R.id.txt_label_need_sector, "field 'txt_label_need_sector'", TextView.class);
    target.txt_label_city_present_in = Utils.findRequiredViewAsType(source, R.id.txt_label_city_present_in, "field 'txt_label_city_present_in'", TextView.class);
    target.txt_label_location_present_in = Utils.findRequiredViewAsType(source, R.id.txt_label_location_present_in, "field 'txt_label_location_present_in'", TextView.class);
    target.commissionRangeSelector = Utils.findRequiredViewAsType(source, R.id.commissionRangeSelector, "field 'commissionRangeSelector'", SimpleRangeView.class);
    target.tag_need_sector = Utils.findRequiredViewAsType(source, R.id.tag_need_sector, "field 'tag_need_sector'", TagContainerLayout.class);
    target.tag_city_present_in = Utils.findRequiredViewAsType(source, R.id.tag_city_present_in, "field 'tag_city_present_in'", TagContainerLayout.class);
    target.tag_location_present_in = Utils.findRequiredViewAsType(source, R.id.tag_location_present_in, "field 'tag_location_present_in'", TagContainerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so this binding no longer holds the
    // fragment.
    this.target = null;

    // After this point, FilterFragment code that touches these fields, such as refreshTags or
    // refreshDates, would hit null views.
    target.txt_label_date_from = null;
    target.txt_label_date_till = null;
    target.edt_need_description = null;
    target.txt_date_from = null;
    target.txt_date_till = null;
    target.txt_label_need_sector = null;
    target.txt_label_city_present_in = null;
    target.txt_label_location_present_in = null;
    target.commissionRangeSelector = null;
    target.tag_need_sector = null;
    target.tag_city_present_in = null;
    target.tag_location_present_in = null;
  }
}
