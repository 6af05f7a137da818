package com.dratemex.shopclientsba.admin;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.shehabic.droppy.DroppyClickCallbackInterface;
import com.dratemex.shopclientsba.App;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.Dialogs;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.fragment.BaseFragment;
import com.dratemex.shopclientsba.utils.common.model.AppVersions;
import com.dratemex.shopclientsba.utils.common.view.CustomSpannableEditText;
import com.dratemex.shopclientsba.utils.common.view.ReadMoreSpanable;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Form for a notification: recipients, title, message, call to action and, for some actions, extra
 * data.
 */
public class NotificationSenderFragment extends BaseFragment {

    /**
     * Null or empty means no recipient is chosen, and sendNotification rejects that.
     */
    CharSequence[] deliverToTittlesSelected;
    @BindView(R.id.txt_deliver_to_lable)
    TextView txt_deliver_to_lable;
    @BindView(R.id.txt_deliver_to)
    TextView txt_deliver_to;
    @BindView(R.id.txt_cta_lable)
    TextView txt_cta_lable;
    @BindView(R.id.txt_cta)
    TextView txt_cta;
    @BindView(R.id.edt_tittle)
    CustomSpannableEditText edt_tittle;
    @BindView(R.id.edt_message)
    CustomSpannableEditText edt_message;
    @BindView(R.id.edt_cta_data)
    EditText edt_cta_data;
    @BindView(R.id.input_cta_data)
    TextInputLayout input_cta_data;
    @BindView(R.id.btn_send)
    CircularProgressButton btn_send;
    @BindView(R.id.btn_send_test)
    CircularProgressButton btn_send_test;


    public static NotificationSenderFragment getInstance() {
        return new NotificationSenderFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_sender, container, false);
        ButterKnife.bind(this, view);
        setCLicks(txt_deliver_to_lable, txt_deliver_to, txt_cta_lable, txt_cta, btn_send, btn_send_test);
        // Both callbacks below hide this dialog, so every outcome of the request closes it.
        showProgressDialog();
        RestClient.makeAPI().getNotificationTopics("callToAction").enqueue(new Callback<CoreResponse<List<String>>>() {
            @Override
            public void onResponse(Call<CoreResponse<List<String>>> call, Response<CoreResponse<List<String>>> response) {
                hideProgressDialog();
                // A valid response carrying a null list goes to onFailure, so it gets the same
                // toast and log as a network error.
                if (RestClient.vaidateResponse(response) && response.body().getResponseObject() != null)
                    setupCtaPopup(response.body().getResponseObject());
                else onFailure(call, new Throwable("Failed to load cta!!"));
            }

            @Override
            public void onFailure(Call<CoreResponse<List<String>>> call, Throwable t) {
                hideProgressDialog();
                Utils.toast(getActivity(), "Failed to load cta!");
                Timber.e(t);
                App.logException(t);
            }
        });
        edt_message.enableSpanTracking("$designation", "$name");
        edt_tittle.enableSpanTracking("$designation", "$name");

        return view;
    }

    /**
     * Token highlighted by tittleChanged. It is separate from the tokens passed to
     * enableSpanTracking.
     */
    String target = "$login_name";
    TextWatcher textWatcher;

    // Highlights every occurrence of the target placeholder in the title
    private void tittleChanged() {

        // setText fires text watchers, so the watcher is detached during the rewrite and re-added
        // at the end.
        edt_tittle.removeTextChangedListener(textWatcher);

        String text = edt_tittle.getText().toString();

        Spannable content = new SpannableString(text);

        if (text.contains(target)) {
            // idx++ resumes the search one character past each match start. For example,
            // "$login_name $login_name" (23 chars) gets spans [0,11) and [12,23).
            for (int idx = 0; (idx = text.indexOf(target, idx)) >= 0; idx++) {
                content.setSpan(new ReadMoreSpanable(true, getContext()), idx, idx + target.length(), 0);
            }
        }

        // setText resets the caret. The text length is unchanged, so the saved position is still
        // valid.
        int selection = edt_tittle.getSelectionStart();
        edt_tittle.setText(content);
        edt_tittle.setSelection(selection);

        edt_tittle.addTextChangedListener(textWatcher);


    }

    private void setupCtaPopup(List<String> responseObject) {
        try {
            // A failure here is caught by the outer catch and shown as a toast.
            String[] callToActionTittles = Utils.makeStringArray(responseObject);

            try {
                DroppyClickCallbackInterface dropDownInterface = new DroppyClickCallbackInterface() {
                    @Override
                    public void call(View v, int position) {
                        // position indexes callToActionTittles, the same array both popups are
                        // built from.
                        txt_cta.setText(callToActionTittles[position]);
                        // Call-to-actions past the fifth need extra data
                        if (position > 4) show(input_cta_data);
                        else hide(input_cta_data);
                    }
                };
                // The label and the value open the same menu with the same callback.
                Utils.createPopupMenu(getActivity(), txt_cta_lable, dropDownInterface, callToActionTittles).build();
                Utils.createPopupMenu(getActivity(), txt_cta, dropDownInterface, callToActionTittles).build();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } catch (Exception e) {
            Utils.toast(getActivity(), "Failed to load cta!!");
            Timber.e(e);
        }
    }

    private void deliverToPopup() {
        // Topics are fetched again on every tap of the deliver-to label or value.
        showProgressDialog();
        RestClient.makeAPI().getNotificationTopics("sendTo").enqueue(new Callback<CoreResponse<List<String>>>() {
            @Override
            public void onResponse(Call<CoreResponse<List<String>>> call, Response<CoreResponse<List<String>>> response) {
                hideProgressDialog();
                if (RestClient.vaidateResponse(response) && response.body().getResponseObject() != null)
                    renderTopicsDropdown(response.body().getResponseObject());
                else onFailure(call, new Throwable("Received null data!!"));
            }

            @Override
            public void onFailure(Call<CoreResponse<List<String>>> call, Throwable t) {
                hideProgressDialog();
                Utils.toast(getActivity(), "Failed to load topics!");
                Timber.e(t);
                App.logException(t);
            }
        });
    }

    private void renderTopicsDropdown(List<String> reliverToTopics) {
        String[] deliverToTittles;
        try {
            deliverToTittles = Utils.makeStringArray(reliverToTopics);
        } catch (Exception e) {
            Utils.toast(getActivity(), "Failed to load topics!!");
            Timber.e(e);
            return;
        }
        // The list callback replaces the selection. The button callback resets it to null.
        Dialogs.showMultiChoiceDialog("Deliver To", getActivity(), "Done", "Back", deliverToTittles, new MaterialDialog.ListCallbackMultiChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                deliverToTittlesSelected = text;
                refreshDeliverTo();
                return false;
            }
        }, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                deliverToTittlesSelected = null;
                refreshDeliverTo();
            }
        });
    }

    private void refreshDeliverTo() {
        // Null and empty selections both display "None Selected".
        if (deliverToTittlesSelected != null && deliverToTittlesSelected.length > 0)
            txt_deliver_to.setText(TextUtils.join(", ", deliverToTittlesSelected));
        else txt_deliver_to.setText("None Selected");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.txt_deliver_to_lable:
                deliverToPopup();
                break;
            case R.id.txt_deliver_to:
                deliverToPopup();
                break;
            // The test send shows the exception's own message, so validation text reaches the
            // user. The real send shows a fixed message instead.
            case R.id.btn_send_test:
                try {
                    sendNotification(true);
                } catch (Exception e) {
                    Timber.e(e);
                    Utils.toast(getActivity(), e.getMessage());
                }
                break;
            case R.id.btn_send:
                try {
                    sendNotification(false);
                } catch (Exception e) {
                    Timber.e(e);
                    Utils.toast(getActivity(), "Failed to create notification!!!");
                }
                break;
        }
    }

    /**
     * Validates the form, builds a CustomNotification and sends it. Recipients are checked before
     * any text field, and the first failure throws with a message meant for the user.
     */
    private CustomNotification sendNotification(boolean test) throws Exception {
        CustomNotification customNotification = new CustomNotification();
        if (deliverToTittlesSelected == null || deliverToTittlesSelected.length <= 0)
            throw new NullPointerException("Please select 'send to'");
        // Recipients are stored as one string, e.g. {"All", "Admins"} becomes "All, Admins".
        customNotification.setDeliverTo(TextUtils.join(", ", deliverToTittlesSelected));
        customNotification.setTittle(Utils.validateText(edt_tittle, true, "Tittle is mandatory", getActivity()));
        customNotification.setMessage(Utils.validateText(edt_message, true, "Message is mandatory", getActivity()));
        customNotification.setCallToAction(txt_cta.getText().toString());
        // Extra data is validated and stored only while its field is visible, which depends on the
        // last call to action picked.
        if (input_cta_data.getVisibility() == View.VISIBLE)
            customNotification.setCallToActionData(Utils.validateText(edt_cta_data, true, "CTA Data is mandatory", getActivity()));
        customNotification.setCreatedBy(App.getSC_ID());
        // The timestamp comes from the device clock when the notification is built.
        customNotification.setCreatedOn(new Date());
        customNotification.setTestNotification(test);
        Timber.d("customNotification : %s", new Gson().toJson(customNotification));
        showProgressDialog();
        RestClient.makeAPI().sendNotificationToTopic(customNotification).enqueue(new Callback<CoreResponse<List<AppVersions>>>() {
            @Override
            public void onResponse(Call<CoreResponse<List<AppVersions>>> call, Response<CoreResponse<List<AppVersions>>> response) {
                hideProgressDialog();
                if (RestClient.vaidateResponse(response))
                    Utils.toast(getActivity(), "Notification sent!");
                else onFailure(call, new Throwable("Failed to send notification!"));
            }

            @Override
            public void onFailure(Call<CoreResponse<List<AppVersions>>> call, Throwable t) {
                hideProgressDialog();
                Utils.toast(getActivity(), "Failed to send notification!");
                Timber.e(t);
                App.logException(t);
            }
        });
        return customNotification;
    }

}
