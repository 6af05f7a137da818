/*
 * Handles a broadcast that carries a "referrer" extra. It keeps the broadcast alive with goAsync
 * and looks the hash up through the referrer-info API. When the lookup finds a match, it stores
 * the hash and posts a notification that opens the registration form with that hash. onReceive
 * must set context and pendingResult before checkReferrerInfo runs, because both callbacks finish
 * the pending result and the notification path uses the saved context.
 */
package com.dratemex.shopclientsba.registration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dratemex.shopclientsba.App;
import com.dratemex.shopclientsba.firebase.notification.NotificationUtils;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.storage.Vault;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ReferrerReceiver extends BroadcastReceiver {
    /**
     * Saved in onReceive so the asynchronous callback can still reach storage and notifications
     * after onReceive has returned.
     */
    Context context;
    /**
     * Keeps the process alive until the lookup's callback has run.
     */
    PendingResult pendingResult;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // goAsync lets the network callback outlive onReceive, and every path through the callback
        // below (both response branches and the failure branch) calls finish on this result.
        pendingResult = goAsync();
        String referrerString = intent.getExtras().getString("referrer");
        Timber.d("Referrer is: %s", referrerString);
        checkReferrerInfo(referrerString);
    }

    private void checkReferrerInfo(final String referrerString) {
        RestClient.makeAPI().getReferrerInfoByHash(referrerString).enqueue(new Callback<CoreResponse<HashMap<String, Object>>>() {
            @Override
            public void onResponse(Call<CoreResponse<HashMap<String, Object>>> call, Response<CoreResponse<HashMap<String, Object>>> response) {
                // Only a body with a non-null response object counts as a match. Anything else is
                // logged as an API body error, and no notification is shown.
                if (response != null && response.body() != null
                        && response.body().getResponseObject() != null) {
                    showReferrerNotification(response.body(),referrerString);
                } else {
                    //Unable to find response. Possible issue with the server
                    App.logEvent(Constants.FIREBBASE_EVENT_API_RESPONSE_BODY_ERROR, RestClient.getApiCall(call, response, "getReferrerInfoByHash : " + referrerString));
                }
                pendingResult.finish();
            }

            @Override
            public void onFailure(Call<CoreResponse<HashMap<String, Object>>> call, Throwable t) {
                App.logException(t);
                pendingResult.finish();
            }
        });
    }

    private void showReferrerNotification(CoreResponse<HashMap<String, Object>> body, String referrerString) {
        // Stored under the same key that makeIntent reads, so a later makeIntent call given a null
        // hash falls back to this one.
        Vault.putString(context, Constants.KEY_REFERRER_HASH, referrerString);
        NotificationUtils.getInstance(context).showNotificationMessage("Welcome to DrateMex", "Click here to register now!!", System.currentTimeMillis(), RegistrationFormActivity.makeIntent(context, referrerString));
    }
}
