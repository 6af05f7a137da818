/*
 * Connects the fragment's thirteen annotated view fields to the views in an inflated layout by
 * resource id, and unbind sets them all back to null. Binding happens in the constructor; unbind
 * may run only once, and a second call throws IllegalStateException.
 */
package com.dratemex.shopclientsba.lead;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class LeadSubmitFormFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null in unbind to mark the bindings as cleared.
   */
  private LeadSubmitFormFragment target;

  @UiThread
  public LeadSubmitFormFragment_ViewBinding(LeadSubmitFormFragment target, View source) {
    this.target = target;

    // Each lookup must find a view of the given class under the id; otherwise construction fails
    // with an error that names the field from the description string.
    target.edt_merchant_name = Utils.findRequiredViewAsType(source, R.id.edt_merchant_name, "field 'edt_merchant_name'", EditText.class);
    target.edt_hq_city = Utils.findRequiredViewAsType(source, R.id.edt_hq_city, "field 'edt_hq_city'", EditText.class);
    target.edt_city_present_in = Utils.findRequiredViewAsType(source, R.id.edt_city_present_in, "field 'edt_city_present_in'", EditText.class);
    target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", EditText.class);
    target.edt_contact_person_name = Utils.findRequiredViewAsType(source, R.id.edt_contact_person_name, "field 'edt_contact_person_name'", EditText.class);
    target.edt_contact_person_number = Utils.findRequiredViewAsType(source, R.id.edt_contact_person_number, "field 'edt_contact_person_number'", EditText.class);
    target.edt_contact_email = Utils.findRequiredViewAsType(source, R.id.edt_contact_email, "field 'edt_contact_email'", EditText.class);
    target.edt_comments = Utils.findRequiredViewAsType(source, R.id.edt_comments, "field 'edt_comments'", EditText.class);
    target.btn_proceed = Utils.findRequiredViewAsType(source, R.id.btn_proceed, "field 'btn_proceed'", CircularProgressButton.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", CircularProgressButton.class);
    target.edt_location_present_in = Utils.findRequiredViewAsType(source, R.id.edt_location_present_in, "field 'edt_location_present_in'", EditText.class);
    target.img_client_pic = Utils.findRequiredViewAsType(source, R.id.img_client_pic, "field 'img_client_pic'", ImageView.class);
    target.switch_alreadyPitched = Utils.findRequiredViewAsType(source, R.id.switch_alreadyPitched, "field 'switch_alreadyPitched'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeadSubmitFormFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding views after its layout is gone.
    target.edt_merchant_name = null;
    target.edt_hq_city = null;
    target.edt_city_present_in = null;
    target.edt_address = null;
    target.edt_contact_person_name = null;
    target.edt_contact_person_number = null;
    target.edt_contact_email = null;
    target.edt_comments = null;
    target.btn_proceed = null;
    target.btn_save = null;
    target.edt_location_present_in = null;
    target.img_client_pic = null;
    target.switch_alreadyPitched = null;
  }
}
