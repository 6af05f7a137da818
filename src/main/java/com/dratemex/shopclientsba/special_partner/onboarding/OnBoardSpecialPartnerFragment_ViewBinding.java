/*
 * Attaches the onboarding fragment's views to its fields and later detaches them. The constructor
 * takes the fragment and its inflated root view. It looks up twenty-three views by resource id and
 * assigns each one to the matching fragment field, typed as EditText, TextView,
 * TagContainerLayout, ImageView or CircularProgressButton. unbind() undoes this by setting every
 * one of those fields back to null. The constructor must run first, and unbind can succeed only
 * once per binding object.
 */
package com.dratemex.shopclientsba.special_partner.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.dratemex.shopclientsba.R;

public class OnBoardSpecialPartnerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between the constructor and unbind; null marks the binding as already cleared.
   */
  private OnBoardSpecialPartnerFragment target;

  /**
   * Each lookup searches source for the id and throws if the view is absent or is not of the given
   * class. The quoted field text names the field in that error, so a layout missing any of these
   * ids cannot be bound at all.
   */
  @UiThread
  public OnBoardSpecialPartnerFragment_ViewBinding(OnBoardSpecialPartnerFragment target,
      View source) {
    this.target = target;

    target.edt_referrer_id = Utils.findRequiredViewAsType(source, R.id.edt_referrer_id, "field 'edt_referrer_id'", EditText.class);
    target.edt_partner_name = Utils.findRequiredViewAsType(source, R.id.edt_partner_name, "field 'edt_partner_name'", EditText.class);
    target.edt_org_type = Utils.findRequiredViewAsType(source, R.id.edt_org_type, "field 'edt_org_type'", EditText.class);
    target.edt_contact_name = Utils.findRequiredViewAsType(source, R.id.edt_contact_name, "field 'edt_contact_name'", EditText.class);
    target.edt_email_id = Utils.findRequiredViewAsType(source, R.id.edt_email_id, "field 'edt_email_id'", EditText.class);
    target.edt_website = Utils.findRequiredViewAsType(source, R.id.edt_website, "field 'edt_website'", EditText.class);
    target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", EditText.class);
    target.edt_landmark = Utils.findRequiredViewAsType(source, R.id.edt_landmark, "field 'edt_landmark'", EditText.class);
    target.txt_label_supply = Utils.findRequiredViewAsType(source, R.id.txt_label_supply, "field 'txt_label_supply'", TextView.class);
    target.txt_label_demand = Utils.findRequiredViewAsType(source, R.id.txt_label_demand, "field 'txt_label_demand'", TextView.class);
    target.txt_label_promissing = Utils.findRequiredViewAsType(source, R.id.txt_label_promissing, "field 'txt_label_promissing'", TextView.class);
    target.txt_label_city = Utils.findRequiredViewAsType(source, R.id.txt_label_city, "field 'txt_label_city'", TextView.class);
    target.txt_label_locations = Utils.findRequiredViewAsType(source, R.id.txt_label_locations, "field 'txt_label_locations'", TextView.class);
    target.tag_sectors_supply = Utils.findRequiredViewAsType(source, R.id.tag_sectors_supply, "field 'tag_sectors_supply'", TagContainerLayout.class);
    target.tag_sectors_demand = Utils.findRequiredViewAsType(source, R.id.tag_sectors_demand, "field 'tag_sectors_demand'", TagContainerLayout.class);
    // The field is spelled tag_sectors_promising but its view id is tag_sectors_promissing;
    // renaming either side must keep this pairing intact.
    target.tag_sectors_promising = Utils.findRequiredViewAsType(source, R.id.tag_sectors_promissing, "field 'tag_sectors_promising'", TagContainerLayout.class);
    target.tag_city = Utils.findRequiredViewAsType(source, R.id.tag_city, "field 'tag_city'", TagContainerLayout.class);
    target.tag_locations = Utils.findRequiredViewAsType(source, R.id.tag_locations, "field 'tag_locations'", TagContainerLayout.class);
    target.edt_comments = Utils.findRequiredViewAsType(source, R.id.edt_comments, "field 'edt_comments'", EditText.class);
    target.edt_contact_no = Utils.findRequiredViewAsType(source, R.id.edt_contact_no, "field 'edt_contact_no'", EditText.class);
    target.img_client_pic = Utils.findRequiredViewAsType(source, R.id.img_client_pic, "field 'img_client_pic'", ImageView.class);
    target.btn_proceed = Utils.findRequiredViewAsType(source, R.id.btn_proceed, "field 'btn_proceed'", CircularProgressButton.class);
    target.btn_proceed_2 = Utils.findRequiredViewAsType(source, R.id.btn_proceed_2, "field 'btn_proceed_2'", CircularProgressButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardSpecialPartnerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference stops the fragment from keeping views alive after release; until a
    // new binding assigns them, these fields read as null.
    target.edt_referrer_id = null;
    target.edt_partner_name = null;
    target.edt_org_type = null;
    target.edt_contact_name = null;
    target.edt_email_id = null;
    target.edt_website = null;
    target.edt_address = null;
    target.edt_landmark = null;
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
    target.edt_comments = null;
    target.edt_contact_no = null;
    target.img_client_pic = null;
    target.btn_proceed = null;
    target.btn_proceed_2 = null;
  }
}
