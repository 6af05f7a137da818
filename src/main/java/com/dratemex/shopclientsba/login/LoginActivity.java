/*
 * Login screen: validates the typed email and password, calls the login API, and on success
 * subscribes to a messaging topic and moves to the launcher screen. The proceed button and the
 * keyboard's done action both lead to checkCredentials and then attemptLogin, whose response goes
 * to updateSession before checkSession runs; checkSession also runs on every resume. The
 * CheckLogin methods implemented here handle the outcome screens: currentSession greets and
 * navigates away, errorOccured shows a popup.
 */
package com.dratemex.shopclientsba.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;
import br.com.simplepass.loading_button_lib.interfaces.OnAnimationEndListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;
import com.dratemex.shopclientsba.App;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.activity.ActivityHome;
import com.dratemex.shopclientsba.login.model.LoginDetails;
import com.dratemex.shopclientsba.my_profile.reset_password.ResetPasswordActivity;
import com.dratemex.shopclientsba.registration.RegistrationFormActivity;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.storage.Vault;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class LoginActivity extends BaseActivity implements CheckLogin {

    @BindView(R.id.edt_email)
    EditText edt_email;

    @BindView(R.id.edt_password)
    EditText edt_password;

    @BindView(R.id.btn_proceed)
    CircularProgressButton btn_proceed;

    @BindView(R.id.txt_forgotPassowrd)
    TextView txt_forgotPassowrd;

    @BindView(R.id.txt_register)
    TextView txt_register;


    public static Intent makeIntent(Context context){
        return new Intent(context , LoginActivity.class);
    }

    /**
     * Stores the email under the "autoFill_email" extra, which onCreate copies into the email
     * field.
     */
    public static Intent makeIntent(Context context , String autoFill_email){
        Intent intent = new Intent(context , LoginActivity.class);
        intent.putExtra("autoFill_email" , autoFill_email);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        setClickListerner(btn_proceed , txt_forgotPassowrd , txt_register);

        if (getIntent() != null && getIntent().getExtras() != null) {
            if(getIntent().getStringExtra("autoFill_email")!=null){
                edt_email.setText(getIntent().getStringExtra("autoFill_email"));
            }
        }

        // IME_NULL comes from the Enter key and IME_ACTION_DONE from the soft keyboard's done key;
        // either submits like the proceed button but skips its tutorial flag reset, and returning
        // true consumes the action.
        edt_password.setOnEditorActionListener(((textView, id, keyEvent) -> {
            if (id == EditorInfo.IME_NULL || id == EditorInfo.IME_ACTION_DONE) {
                checkCredentials();
                return true;
            }
            return false;
        }));

    }



    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.btn_proceed:
                // Stores false under ActivityHome's tutorial key before each button login.
                Vault.putBoolean(this , ActivityHome.KEY_TUTORIAL_SEEN, false);

                checkCredentials();
                break;
            case R.id.txt_forgotPassowrd:
                startActivity(ResetPasswordActivity.makeIntent(this));
                break;
            case R.id.txt_register:
                startActivity(RegistrationFormActivity.makeIntent(this , null));
                break;


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including right after onCreate, not only after a login attempt.
        checkSession(this);
    }

    /**
     * Email must be non-empty after trimming and pass Utils.isEmail, then the password must be
     * non-empty after trimming; the email is checked first, so with both blank only the email
     * popup shows. Trimmed values are sent, so " pw " goes out as "pw".
     */
    private void checkCredentials() {
        String email = edt_email.getText().toString().trim();
        String password = edt_password.getText().toString().trim();
        if(email!=null & email.length()>0 && Utils.isEmail(email)){
            if(password!=null & password.length()>0){
                    attemptLogin(email , password);
            }else{
                popup(this , getString(R.string.tittle_invalid_password) , getString(R.string.message_invalid_password)).show();
            }
        }else{
            popup(this , getString(R.string.tittle_invalid_email) , getString(R.string.message_invalid_email)).show();
        }
    }

    /**
     * Both outcomes revert the button animation and act only in its end listener, once the button
     * is restored.
     */
    private void attemptLogin(String email , String password) {
        btn_proceed.startAnimation();
        RestClient.makeAPI().login(email , password).enqueue(new Callback<CoreResponse<LoginDetails>>() {
            @Override
            public void onResponse(Call<CoreResponse<LoginDetails>> call, Response<CoreResponse<LoginDetails>> loginDetails) {
                btn_proceed.revertAnimation(new OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd() {
                        // Any HTTP response lands here, including error statuses whose body() is
                        // null; the body goes to updateSession unchanged and the dismiss listener
                        // does nothing.
                        updateSession(loginDetails.body(), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                            }
                        });
                        checkSession(LoginActivity.this);
                    }
                });

            }

            @Override
            public void onFailure(Call<CoreResponse<LoginDetails>> call, Throwable t) {
                // Network or conversion failure: only a generic popup is shown and the session is
                // left untouched.
                t.printStackTrace();
                btn_proceed.revertAnimation(new OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd() {
                        popup(LoginActivity.this , getString(R.string.tittle_login_failed) , getString(R.string.message_login_failed)).show();
                    }
                });

            }
        });

    }

    @Override
    public void currentSession(CoreResponse<LoginDetails> loginDetailsCoreResponse) {
        // Errors in topic selection or subscription are logged and swallowed, and execution
        // continues with the greeting and navigation.
        try {
            String subscribeTo = Constants.NOTIFICATION_TOPIC_GENERIC;

            LoginDetails loginDetails = loginDetailsCoreResponse.getResponseObject();
            if(loginDetails.isEmployee()){
                subscribeTo = Constants.NOTIFICATION_TOPIC_ALL_EMPLOYEE;
            }

            // Checked after the employee flag, so a user flagged as both gets only the BA topic;
            // employee=false, BA=false keeps the generic topic.
            if(loginDetails.isBA()){
                subscribeTo = Constants.NOTIFICATION_TOPIC_ALL_BA;
            }

            FirebaseMessaging.getInstance().subscribeToTopic(subscribeTo);
            Timber.d("Subscribed to topic : "+subscribeTo);
        }catch (Exception e){
            App.logException(e);
            e.printStackTrace();
        }

        btn_proceed.setTextColor(Color.parseColor("#ffa500"));
        btn_proceed.setText("Welcome "+loginDetailsCoreResponse.getResponseObject().getName()+"!!");


        // Finishing after starting the launcher removes login from the back stack.
        Intent intent = new Intent(this , Constants.launcherClass);
        startActivity(intent);
        finish();

    }

    @Override
    public void errorOccured(int errorCode, String message) {
        // Errors are shown only when App.getSC_ID() is positive; at zero or below they are dropped
        // with no UI.
        if(App.getSC_ID() > 0) {
            popup(this, "Login Failed!!", message).show();
        }
    }
}
