/*
 * Connects the fragment's view fields to the inflated layout and later releases them. The
 * constructor looks up each view by id in the source view and writes it into the matching field of
 * the target fragment; unbind clears the stored target first and then sets those same fields back
 * to null. One instance serves one bind, since after unbind it refuses a second call.
 */
package com.dratemex.shopclientsba.special_partner.special_partner_db;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.dratemex.shopclientsba.R;

public class SpecialPartnerDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null as the already-cleared
   * marker.
   */
  private SpecialPartnerDetailsFragment target;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id or a view of another class
   * makes findRequiredViewAsType throw, naming the quoted field, so the layout must contain all 25
   * ids with matching view types.
   */
  @UiThread
  public SpecialPartnerDetailsFragment_ViewBinding(
      SpecialPartnerDetailsFragment target,
      View source) {
    this.target = target;

    target.edt_partner_name = Utils.findRequiredViewAsType(source, R.id.edt_partner_name, "field 'edt_partner_name'", EditText.class);
    target.edt_org_type = Utils.findRequiredViewAsType(source, R.id.edt_org_type, "field 'edt_org_type'", EditText.class);
    target.edt_contact_name = Utils.findRequiredViewAsType(source, R.id.edt_contact_name, "field 'edt_contact_name'", EditText.class);
    target.edt_email_id = Utils.findRequiredViewAsType(source, R.id.edt_email_id, "field 'edt_email_id'", EditText.class);
    target.edt_website = Utils.findRequiredViewAsType(source, R.id.edt_website, "field 'edt_website'", EditText.class);
    target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", EditText.class);
    target.edt_landmark = Utils.findRequiredViewAsType(source, R.id.edt_landmark, "field 'edt_landmark'", EditText.class);
    target.edt_onboarded_on = Utils.findRequiredViewAsType(source, R.id.edt_onboarded_on, "field 'edt_onboarded_on'", EditText.class);
    target.edt_referrer_id = Utils.findRequiredViewAsType(source, R.id.edt_referrer_id, "field 'edt_referrer_id'", EditText.class);
    target.txt_label_supply = Utils.findRequiredViewAsType(source, R.id.txt_label_supply, "field 'txt_label_supply'", TextView.class);
    target.txt_label_demand = Utils.findRequiredViewAsType(source, R.id.txt_label_demand, "field 'txt_label_demand'", TextView.class);
    target.txt_label_promissing = Utils.findRequiredViewAsType(source, R.id.txt_label_promissing, "field 'txt_label_promissing'", TextView.class);
    target.txt_label_city = Utils.findRequiredViewAsType(source, R.id.txt_label_city, "field 'txt_label_city'", TextView.class);
    target.txt_label_locations = Utils.findRequiredViewAsType(source, R.id.txt_label_locations, "field 'txt_label_locations'", TextView.class);
    target.tag_sectors_supply = Utils.findRequiredViewAsType(source, R.id.tag_sectors_supply, "field 'tag_sectors_supply'", TagContainerLayout.class);
    target.tag_sectors_demand = Utils.findRequiredViewAsType(source, R.id.tag_sectors_demand, "field 'tag_sectors_demand'", TagContainerLayout.class);
    // Field and id differ in spelling here: the field tag_sectors_promising takes the view whose
    // id is tag_sectors_promissing.
    target.tag_sectors_promising = Utils.findRequiredViewAsType(source, R.id.tag_sectors_promissing, "field 'tag_sectors_promising'", TagContainerLayout.class);
    target.tag_city = Utils.findRequiredViewAsType(source, R.id.tag_city, "field 'tag_city'", TagContainerLayout.class);
    target.tag_locations = Utils.findRequiredViewAsType(source, R.id.tag_locations, "field 'tag_locations'", TagContainerLayout.class);
    target.img_client_pic = Utils.findRequiredViewAsType(source, R.id.img_client_pic, "field 'img_client_pic'", ImageView.class);
    target.edt_comments = Utils.findRequiredViewAsType(source, R.id.edt_comments, "field 'edt_comments'", EditText.class);
    target.edt_contact_no = Utils.findRequiredViewAsType(source, R.id.edt_contact_no, "field 'edt_contact_no'", EditText.class);
    target.txt_layout_onboarded_on = Utils.findRequiredViewAsType(source, R.id.txt_layout_onboarded_on, "field 'txt_layout_onboarded_on'", TextInputLayout.class);
    target.btn_proceed = Utils.findRequiredViewAsType(source, R.id.btn_proceed, "field 'btn_proceed'", CircularProgressButton.class);
    target.btn_proceed_2 = Utils.findRequiredViewAsType(source, R.id.btn_proceed_2, "field 'btn_proceed_2'", CircularProgressButton.class);
  }

  /**
   * Works once only: the target is read and nulled before any field is cleared, so a second call
   * throws IllegalStateException. Overrides must call this method, as the CallSuper annotation
   * requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    SpecialPartnerDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets exactly the 25 fields the constructor set, one for one; specialPartnerObj, imagePopup
    // and locatinLink on the fragment are not touched.
    target.edt_partner_name = null;
    target.edt_org_type = null;
    target.edt_contact_name = null;
    target.edt_email_id = null;
    target.edt_website = null;
    target.edt_address = null;
    target.edt_landmark = null;
    target.edt_onboarded_on = null;
    target.edt_referrer_id = null;
    target.txt_label_supply = null;
    target.txt_label_demand = null;
    target.txt_label_promissing = null;
    target.txt_label_city = null;
    target.txt_label_locations = null;
    target.tag_sectors_supply = null;
    target.tag_sectors_demand = null;
    target.tag_sectors_promising = null;
    target.tag_city = null;
    target.tag_locations = null;
    target.img_client_pic = null;
    target.edt_comments = null;
    target.edt_contact_no = null;
    target.txt_layout_onboarded_on = null;
    target.btn_proceed = null;
    target.btn_proceed_2 = null;
  }
}
