/*
 * Assigns the filter activity's view fields from its layout and clears them again. The
 * one-argument constructor binds against the window's decor view, so setContentView must already
 * have run. The two-argument constructor performs the same lookups on any given root view.
 * unbind() nulls all seventeen fields and works only once.
 */
package com.dratemex.shopclientsba.special_partner.special_partner_db;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.dratemex.shopclientsba.R;

public class FilterSpecialPartnerDBActivity_ViewBinding implements Unbinder {
  private FilterSpecialPartnerDBActivity target;

  /**
   * Using the decor view lets the lookups see the whole window content, toolbar included. Called
   * before the layout is set, the required lookups would throw.
   */
  @UiThread
  public FilterSpecialPartnerDBActivity_ViewBinding(FilterSpecialPartnerDBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterSpecialPartnerDBActivity_ViewBinding(FilterSpecialPartnerDBActivity target,
      View source) {
    // Each lookup throws if its id is missing from source or the view is not the stated class; the
    // quoted field text names the field in that error.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tag_sectors_supply = Utils.findRequiredViewAsType(source, R.id.tag_sectors_supply, "field 'tag_sectors_supply'", TagContainerLayout.class);
    target.tag_sectors_demand = Utils.findRequiredViewAsType(source, R.id.tag_sectors_demand, "field 'tag_sectors_demand'", TagContainerLayout.class);
    target.tag_sectors_promissing = Utils.findRequiredViewAsType(source, R.id.tag_sectors_promissing, "field 'tag_sectors_promissing'", TagContainerLayout.class);
    // Field names and ids differ here: tag_city_present_in and tag_location_present_in use the
    // tag_sectors_* ids, and edt_row_count_val is an EditText bound to the txt_label_row_count_val
    // id. Both match the @BindView annotations in the activity.
    target.tag_city_present_in = Utils.findRequiredViewAsType(source, R.id.tag_sectors_city_present_in, "field 'tag_city_present_in'", TagContainerLayout.class);
    target.tag_location_present_in = Utils.findRequiredViewAsType(source, R.id.tag_sectors_location_present_in, "field 'tag_location_present_in'", TagContainerLayout.class);
    target.txt_label_row_count = Utils.findRequiredViewAsType(source, R.id.txt_label_row_count, "field 'txt_label_row_count'", TextView.class);
    target.edt_row_count_val = Utils.findRequiredViewAsType(source, R.id.txt_label_row_count_val, "field 'edt_row_count_val'", EditText.class);
    target.edt_partner_name = Utils.findRequiredViewAsType(source, R.id.edt_partner_name, "field 'edt_partner_name'", EditText.class);
    target.edt_contact_person_name = Utils.findRequiredViewAsType(source, R.id.edt_contact_person_name, "field 'edt_contact_person_name'", EditText.class);
    target.edt_contact_person_number = Utils.findRequiredViewAsType(source, R.id.edt_contact_person_number, "field 'edt_contact_person_number'", EditText.class);
    target.edt_referrer_id = Utils.findRequiredViewAsType(source, R.id.edt_referrer_id, "field 'edt_referrer_id'", EditText.class);
    target.txt_label_supply = Utils.findRequiredViewAsType(source, R.id.txt_label_supply, "field 'txt_label_supply'", TextView.class);
    target.txt_label_demand = Utils.findRequiredViewAsType(source, R.id.txt_label_demand, "field 'txt_label_demand'", TextView.class);
    target.txt_label_promissing = Utils.findRequiredViewAsType(source, R.id.txt_label_promissing, "field 'txt_label_promissing'", TextView.class);
    target.txt_label_location_present_in = Utils.findRequiredViewAsType(source, R.id.txt_label_location_present_in, "field 'txt_label_location_present_in'", TextView.class);
    target.txt_label_city_present_in = Utils.findRequiredViewAsType(source, R.id.txt_label_city_present_in, "field 'txt_label_city_present_in'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterSpecialPartnerDBActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from referencing its views after unbinding; any later
    // access to them reads null.
    target.toolbar = null;
    target.tag_sectors_supply = null;
    target.tag_sectors_demand = null;
    target.tag_sectors_promissing = null;
    target.tag_city_present_in = null;
    target.tag_location_present_in = null;
    target.txt_label_row_count = null;
    target.edt_row_count_val = null;
    target.edt_partner_name = null;
    target.edt_contact_person_name = null;
    target.edt_contact_person_number = null;
    target.edt_referrer_id = null;
    target.txt_label_supply = null;
    target.txt_label_demand = null;
    target.txt_label_promissing = null;
    target.txt_label_location_present_in = null;
    target.txt_label_city_present_in = null;
  }
}
