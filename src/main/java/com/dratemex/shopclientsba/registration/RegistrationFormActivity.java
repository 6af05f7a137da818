/*
 * Collects a sign-up form that can be tied to a referrer. A referrer hash from the launch intent
 * fills the referral field and is checked against the referrer-info API; the result sets
 * referrerID and shows or hides the referrer details panel. The same lookup runs again whenever
 * the referral field loses focus. Proceed builds a RegistrationModel from the validated fields
 * plus that referrerID and posts it; success leads to the login screen with the entered email, and
 * any other outcome clears the form. Pressing back asks for confirmation before leaving.
 */
package com.dratemex.shopclientsba.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.login.LoginActivity;
import com.dratemex.shopclientsba.registration.model.RegistrationModel;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.Dialogs;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.storage.Vault;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationFormActivity extends BaseActivity {
    @BindView(R.id.btn_proceed)
    Button btn_proceed;
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_contact_number)
    EditText edt_contact_number;
    @BindView(R.id.edt_email)
    EditText edt_email;
    @BindView(R.id.edt_city)
    EditText edt_city;
    @BindView(R.id.edt_comments)
    EditText edt_comments;
    @BindView(R.id.edt_password)
    EditText edt_password;
    @BindView(R.id.edt_referral_code)
    EditText edt_referral_code;

    @BindView(R.id.img_referrer_pic)
    ImageView img_referrer_pic;
    @BindView(R.id.tv_referrer_name)
    TextView tv_referrer_name;
    @BindView(R.id.tv_referrer_sc_id)
    TextView tv_referrer_sc_id;
    @BindView(R.id.txt_login)
    TextView txt_login;
    @BindView(R.id.linear_wrapper_referrerDetails)
    LinearLayout linear_wrapper_referrerDetails;

    /**
     * Hash taken from the launching intent; it is only used to prefill the referral field and
     * start the first lookup.
     */
    String referrerHash;
    /**
     * Referrer uid from the last successful lookup, or 0 after a failed or unmatched one. This
     * value is what the registration sends, not the typed code, and it stays at the field default
     * of 0 until a lookup succeeds.
     */
    long referrerID;

    /**
     * An explicit hash wins over a stored one. With null, it falls back to the hash stored by the
     * referrer broadcast: makeIntent(ctx, null) with "abc" stored puts "abc" in the extra, and
     * with nothing stored the extra is null.
     */
    public static Intent makeIntent(Context context, String referrerHash) {
        Intent intent = new Intent(context, RegistrationFormActivity.class);
        //load referrer Hash from local Storage if none was given
        String rf_hash_saved = Vault.getString(context, Constants.KEY_REFERRER_HASH, null);
        intent.putExtra(Constants.KEY_REFERRER_HASH, (null == referrerHash) && rf_hash_saved != null ? rf_hash_saved : referrerHash);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_form);
        ButterKnife.bind(this);
        setClickListerner(btn_proceed, txt_login);

        // Each time the field loses focus the code is looked up again, so editing it replaces
        // referrerID with the result of the new lookup.
        edt_referral_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    //Look up Referrer details.
                    loadReferrerDetails();
                }
            }
        });
        referrerHash = getIntent().getStringExtra(Constants.KEY_REFERRER_HASH);
        // With no hash in the intent the field stays empty, and referrerID stays 0 until the user
        // leaves the field after typing a code.
        if (referrerHash != null) {
            edt_referral_code.setText(referrerHash);
            loadReferrerDetails();
        }
    }

    private void loadReferrerDetails() {
        showProgressDialog();
        // The code is read from the field, not from referrerHash, so the lookup follows whatever
        // the user has typed.
        final String code = edt_referral_code.getText().toString();
        RestClient.makeAPI().getReferrerInfoByHash(code).enqueue(new Callback<CoreResponse<HashMap<String, Object>>>() {
            @Override
            public void onResponse(Call<CoreResponse<HashMap<String, Object>>> call, Response<CoreResponse<HashMap<String, Object>>> response) {
                RestClient.printCall(call, response, "getReferrerInfoByHash : " + code);
                hideProgressDialog();

                // A non-null response object means the code matched. "pic" and "name" are cast to
                // String, and "uid" is cast to Double and truncated to a long, so 1024.0 is both
                // shown and stored as 1024.
                if (null != response && response.body() != null && response.body().getResponseObject() != null) {
                    linear_wrapper_referrerDetails.setVisibility(View.VISIBLE);
                    Utils.loadImage(RegistrationFormActivity.this // context
                            , (String) response.body().getResponseObject().get("pic") // image link
                            , R.drawable.profile_icon // placeholder image
                            , img_referrer_pic); // imageview instance

                    tv_referrer_name.setText((String) response.body().getResponseObject().get("name"));
                    tv_referrer_sc_id.setText("" + ((Double) response.body().getResponseObject().get("uid")).longValue());
                    referrerID = ((Double) response.body().getResponseObject().get("uid")).longValue();
                } else {
                    linear_wrapper_referrerDetails.setVisibility(View.GONE);
                    // Reset so that a referrer from an earlier valid code is not sent with the
                    // registration after an unmatched one.
                    referrerID = 0;
                    Utils.toast(RegistrationFormActivity.this, "Invalid referrer Details!");
                }
            }

            @Override
            public void onFailure(Call<CoreResponse<HashMap<String, Object>>> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                linear_wrapper_referrerDetails.setVisibility(View.GONE);
                Utils.toast(RegistrationFormActivity.this, "Failed to load referrer Details!");
                referrerID = 0;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; then the view id picks the form action.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_proceed:
                submitRegistration();
                break;
            case R.id.btn_cancel:
                clearRegistration();
                break;
            case R.id.txt_login:
                startActivity(new Intent(RegistrationFormActivity.this, LoginActivity.class));
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the items handled here and defers any other item to the base class.
        boolean returnstatus = true;
        switch (item.getItemId()) {
            case R.id.action_login:
                startActivity(new Intent(RegistrationFormActivity.this, LoginActivity.class));
                finish();
                break;
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                break;
            default:
                returnstatus = super.onOptionsItemSelected(item);
                break;
        }
        return returnstatus;
    }

    @Override
    public void onBackPressed() {
        // The activity is only left after Yes; No closes the dialog and leaves the form as it is.
        Dialogs.alertDialog(this, "Exit without saving?", "Please confirm your action!", "Yes", "No", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                goBack();
            }
        }, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                //Do Nothing.
            }
        });
    }

    /**
     * Runs the default back handling and then navigates up to the parent activity within the same
     * task.
     */
    public void goBack() {
        super.onBackPressed();
        NavUtils.navigateUpFromSameTask(this);
    }

    /**
     * Empties only name, contact number, email, city and comments. The password and referral code
     * keep their text, and referrerID is not reset.
     */
    private void clearRegistration() {
        showProgressDialog();
        Utils.clearEditText(edt_name, edt_contact_number, edt_email, edt_city, edt_comments);
        hideProgressDialog();
    }


    /**
     * The model is built before the progress dialog is shown. If building it throws, the catch
     * prints the stack trace, no dialog appears and no request is sent.
     */
    private void submitRegistration() {
        try {
            final RegistrationModel registrationModel = getRegistrationObject();
            showProgressDialog();
            RestClient.makeAPI(1).saveRegistration(registrationModel).enqueue(new Callback<CoreResponse<RegistrationModel>>() {
                @Override
                public void onResponse(Call<CoreResponse<RegistrationModel>> call, Response<CoreResponse<RegistrationModel>> response) {
                    hideProgressDialog();
                    // Any reply without a response object is reported to the user as an already
                    // registered email or phone, and the form is cleared.
                    if (null != response && response.body() != null && response.body().getResponseObject() != null) {

                        popup(RegistrationFormActivity.this
                                , "Registration Saved"
                                , "Thank you for showing your interest in DrateMex! Please check your email for more details."
                                , "Continue"
                                , new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        clearRegistration();
                                        // registrationModel is final so this callback can pass its
                                        // email to the login screen.
                                        startActivity(LoginActivity.makeIntent(RegistrationFormActivity.this, registrationModel.getEmailId()));
                                        finish();
                                    }
                                }).show();
                    } else {
                        clearRegistration();
                        Utils.toast(RegistrationFormActivity.this, "Email/Phone number already registered!!");
                    }
                }

                @Override
                public void onFailure(Call<CoreResponse<RegistrationModel>> call, Throwable t) {
                    hideProgressDialog();
                    t.printStackTrace();
                    Utils.toast(RegistrationFormActivity.this, "Failed to save registration");
                    clearRegistration();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies referrerID and each field's checked value into a new model. Comments is the only
     * field passed false as the second argument, and the password check also receives 5; any
     * exception a check throws propagates to submitRegistration.
     */
    private RegistrationModel getRegistrationObject() throws Exception {
        final RegistrationModel registrationModel = new RegistrationModel();

        registrationModel.setReferrerId(referrerID);
        registrationModel.setName(Utils.validateText(edt_name, true, "Invalid Name", this));
        registrationModel.setContactNumber(Utils.validatePhoneNumber(edt_contact_number, true, "Invalid Contact Number", this));
        registrationModel.setEmailId(Utils.validateEmail(edt_email, true, "Invalid Emai-ID", this));
        registrationModel.setCity(Utils.validateText(edt_city, true, "Invalid City", this));
        registrationModel.setComments(Utils.validateText(edt_comments, false, "Invalid Comment", this));

        registrationModel.setPassword(Utils.validatePassword(edt_password, 5, true, "Invalid/Short password!!", this));

        return registrationModel;
    }

}
