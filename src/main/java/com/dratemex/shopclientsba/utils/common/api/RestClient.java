/*
 * Builds Retrofit clients for ClientApi and adds helpers around them. Each factory gives OkHttp an
 * interceptor that reads App's hash and SC id at request time and adds them as headers, so
 * requests sent before login go out unchanged. makeAPI is the entry point: it first warns with a
 * snackbar when offline, then returns a ClientApi from the shared client, from a client with
 * longer timeouts, or from one bound to another base URL. The remaining methods log calls, map the
 * city list to names and check responses for a body.
 */
package com.dratemex.shopclientsba.utils.common.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;

import com.google.gson.Gson;
import com.dratemex.shopclientsba.App;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.interfaces.LoadData;
import com.dratemex.shopclientsba.utils.common.model.City;
import com.dratemex.shopclientsba.utils.common.view.SnackbarWrapper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class RestClient {


    /**
     * Shared instance used by the no-argument getClient; it is built on the first call and kept
     * for the life of the process.
     */
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {


        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();


        // The hash is read inside intercept, not when the client is built, so the cached client
        // picks up a hash that was set after it was created.
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                okhttp3.Response response;
                // Both headers are added only when a hash exists; SC_ID is sent as String.valueOf
                // of App's id, so 17 becomes "17".
                if (App.getHash() != null) {
                    Request request = original.newBuilder()
                            .header(Constants.Api.HASH, App.getHash())
                            .header(Constants.Api.SC_ID, String.valueOf(App.getSC_ID()))
                            .build();
                    response = chain.proceed(request);
                } else {
                    response = chain.proceed(original);

                }
                return response;
            }
        });

        // Only the first call builds the Retrofit instance; on later calls the OkHttp builder
        // above is discarded, so its settings take effect only once.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.Api.SERVER_ADDRESS)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();
        }
        return retrofit;
    }

    /**
     * Builds a new, uncached client on every call and uses the same number for the read, connect
     * and write timeouts, so 5 allows five minutes for each phase.
     */
    public static Retrofit getClient(int timeOutinMinites) {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.readTimeout(timeOutinMinites, TimeUnit.MINUTES);
        httpClient.connectTimeout(timeOutinMinites, TimeUnit.MINUTES);
        httpClient.writeTimeout(timeOutinMinites, TimeUnit.MINUTES);


        httpClient.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                okhttp3.Response response;
                if (App.getHash() != null) {
                    Request request = original.newBuilder()
                            .header(Constants.Api.HASH, App.getHash())
                            .header(Constants.Api.SC_ID, String.valueOf(App.getSC_ID()))
                            .build();
                    response = chain.proceed(request);
                } else {
                    response = chain.proceed(original);

                }
                return response;
            }
        });
        return new Retrofit.Builder()
                .baseUrl(Constants.Api.SERVER_ADDRESS)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, which counts as offline,
     * while a network that is still connecting counts as connected.
     */
    public static boolean isConnected() {

        ConnectivityManager cm =
                (ConnectivityManager) App.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }


    public static ClientApi makeAPI() {

        // The check only shows a message; the API object is still returned, and calls can be made
        // while offline.
        checkNetworkAndNotify();
        return RestClient.getClient().create(ClientApi.class);
    }

    private static void checkNetworkAndNotify() {

        if (!isConnected()) {

            // The wrapper is given the application instance, so no Activity is needed to show the
            // warning.
            SnackbarWrapper snackbarWrapper = SnackbarWrapper.make(App.getInstance(), "No Internet Connection!!",
                    Snackbar.LENGTH_LONG);

            snackbarWrapper.show();

        }
    }


    /**
     * Works like makeAPI() but builds a fresh client for the given base URL each time; the shared
     * instance is neither used nor replaced.
     */
    public static ClientApi makeAPI(String baseUrl) {

        checkNetworkAndNotify();
        return RestClient.getClient(baseUrl).create(ClientApi.class);
    }

    /**
     * Retrofit requires a base URL that ends with a slash, so build() throws for a baseUrl without
     * one.
     */
    private static Retrofit getClient(String baseUrl) {


        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();


        httpClient.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                okhttp3.Response response;
                if (App.getHash() != null) {
                    Request request = original.newBuilder()
                            .header(Constants.Api.HASH, App.getHash())
                            .header(Constants.Api.SC_ID, String.valueOf(App.getSC_ID()))
                            .build();
                    response = chain.proceed(request);
                } else {
                    response = chain.proceed(original);

                }
                return response;
            }
        });


        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
    }

    public static ClientApi makeAPI(int timeOutinMinites) {
        checkNetworkAndNotify();
        return RestClient.getClient(timeOutinMinites).create(ClientApi.class);
    }

    /**
     * A null response is allowed, and Gson logs its body as null.
     */
    public static void printCall(Call<?> call, retrofit2.Response<?> response, String tag) {

        // Only header names are logged; values carry the session hash
        Timber.d(

                "Api %s " +
                        "\nUrl:%s " +
                        "\nResponse : %s" +
                        "\nBody : %s" +
                        "\nHeaders : %s",
                tag,
                urlForLog(call.request().url()),
                new Gson().toJson(response != null ? response.body() : null),
                Utils.bodyToString(call.request()),
                call.request().headers().names().toString()
        );

    }

    /**
     * Masks only a password query parameter, so login?password=abc is logged as
     * login?password=****; every other parameter is kept.
     */
    private static String urlForLog(HttpUrl url) {
        if (url.queryParameter("password") == null) {
            return url.toString();
        }
        return url.newBuilder().setQueryParameter("password", "****").build().toString();
    }

    /**
     * Formats the call with the same layout as printCall and returns the string instead of logging
     * it.
     */
    public static String getApiCall(Call<?> call, retrofit2.Response<?> response, String tag) {
        return String.format(

                "Api %s " +
                        "\nUrl:%s " +
                        "\nResponse : %s" +
                        "\nBody : %s" +
                        "\nHeaders : %s",
                tag,
                urlForLog(call.request().url()),
                new Gson().toJson(response != null ? response.body() : null),
                Utils.bodyToString(call.request()),
                call.request().headers().toString()
        );
    }


    public static void getCities(final LoadData<String[]> loadData) {

        RestClient.makeAPI().getCities().enqueue(new Callback<List<City>>() {
            @Override
            public void onResponse(Call<List<City>> call, retrofit2.Response<List<City>> response) {

                if (response.body() != null) {
                    // Names are copied in list order into an array of the same length, so three
                    // cities give three names, and an empty list gives an empty array passed to
                    // onload.
                    String[] data = new String[response.body().size()];

                    int i = 0;
                    for (City city : response.body()) {
                        data[i] = city.getName();
                        i++;
                    }

                    loadData.onload(data);
                } else {
                    // Retrofit leaves the body null for non-2xx responses, so HTTP errors also end
                    // here rather than in onFailure.
                    loadData.onfail(new Throwable("Null body"));
                }

            }

            @Override
            public void onFailure(Call<List<City>> call, Throwable t) {

                // Transport failures, such as no network or JSON that cannot be parsed, arrive
                // here with the thrown cause.
                loadData.onfail(t);

            }
        });
    }

    /**
     * True only for a non-null response with a non-null body; since Retrofit gives error statuses
     * a null body, a 404 yields false.
     */
    public static boolean vaidateResponse(retrofit2.Response response) {
        return response != null && response.body() != null;
    }
}
