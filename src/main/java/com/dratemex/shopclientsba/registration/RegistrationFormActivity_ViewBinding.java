/*
 * Connects RegistrationFormActivity's annotated view fields to the views in its layout and later
 * clears them. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument one finds each id and casts the view to the field's type, so the layout must
 * already be set, as onCreate ensures by calling setContentView before ButterKnife.bind. unbind
 * nulls every field and the stored target, and a second call throws IllegalStateException.
 */
package com.dratemex.shopclientsba.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class RegistrationFormActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the bindings as already cleared.
     */
    private RegistrationFormActivity target;

    @UiThread
    public RegistrationFormActivity_ViewBinding(RegistrationFormActivity target) {
        // The decor view holds the whole window's hierarchy, so every id in the activity's content
        // layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegistrationFormActivity_ViewBinding(RegistrationFormActivity target, View source) {
        this.target = target;

        // The quoted field name is what the lookup reports if the id is missing from the layout or
        // the view has a different type.
        target.btn_proceed = Utils.findRequiredViewAsType(source, R.id.btn_proceed, "field 'btn_proceed'", Button.class);
        target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
        target.edt_contact_number = Utils.findRequiredViewAsType(source, R.id.edt_contact_number, "field 'edt_contact_number'", EditText.class);
        target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
        target.edt_city = Utils.findRequiredViewAsType(source, R.id.edt_city, "field 'edt_city'", EditText.class);
        target.edt_comments = Utils.findRequiredViewAsType(source, R.id.edt_comments, "field 'edt_comments'", EditText.class);
        target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
        target.edt_referral_code = Utils.findRequiredViewAsType(source, R.id.edt_referral_code, "field 'edt_referral_code'", EditText.class);
        target.img_referrer_pic = Utils.findRequiredViewAsType(source, R.id.img_referrer_pic, "field 'img_referrer_pic'", ImageView.class);
        target.tv_referrer_name = Utils.findRequiredViewAsType(source, R.id.tv_referrer_name, "field 'tv_referrer_name'", TextView.class);
        target.tv_referrer_sc_id = Utils.findRequiredViewAsType(source, R.id.tv_referrer_sc_id, "field 'tv_referrer_sc_id'", TextView.class);
        target.txt_login = Utils.findRequiredViewAsType(source, R.id.txt_login, "field 'txt_login'", TextView.class);
        target.linear_wrapper_referrerDetails = Utils.findRequiredViewAsType(source, R.id.linear_wrapper_referrerDetails, "field 'linear_wrapper_referrerDetails'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RegistrationFormActivity target = this.target;
        // The check runs before the target is cleared, so a repeated unbind throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the activity's references to its views.
        target.btn_proceed = null;
        target.edt_name = null;
        target.edt_contact_number = null;
        target.edt_email = null;
        target.edt_city = null;
        target.edt_comments = null;
        target.edt_password = null;
        target.edt_referral_code = null;
        target.img_referrer_pic = null;
        target.tv_referrer_name = null;
        target.tv_referrer_sc_id = null;
        target.txt_login = null;
        target.linear_wrapper_referrerDetails = null;
    }
}
