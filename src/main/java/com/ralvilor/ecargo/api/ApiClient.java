/*
 * Lazily builds one shared OkHttp client and Retrofit instance, creating them on the first call to
 * getService, getClient or getOkHttpClient. Every request through that client passes an
 * interceptor that adds AJAX/JSON headers, the session token and a User-Agent built from app
 * version, OS, device model and current network type. The context and SessionManager are static
 * fields that the interceptor reads on each request, so they can be set after the client is built.
 * Until they are set, no token is attached and the User-Agent uses the fallback version string.
 */
package com.ralvilor.ecargo.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import com.ralvilor.ecargo.SessionManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    // The system property "ecargo.backend" (server root URL) points the app at another server.
    private static final String BASE_URL = System.getProperty("ecargo.backend", "https://cargo-service.example/") + "android/";
    /**
     * Set only inside getService together with okHttpClientInstance and never reset here. BASE_URL
     * is computed when the class initialises, so the system property must be set before ApiClient
     * is first used.
     */
    private static Retrofit retrofit = null;
    private static SessionManager sessionManagerInstance = null;
    private static Context appContext = null;
    private static OkHttpClient okHttpClientInstance = null;

    public static void setContext(Context context) {
        // Storing the application context instead of the caller's keeps this static field from
        // holding an Activity alive.
        appContext = context.getApplicationContext();
    }

    public static void initSessionManager(SessionManager sessionManager) {
        // Read on every request rather than captured at build time, so logging in or out takes
        // effect on the next call without rebuilding the client.
        sessionManagerInstance = sessionManager;
    }

    /**
     * Builds the shared pair through getService and discards the ApiService proxy it returns, so
     * other code can reuse the same client and headers.
     */
    public static OkHttpClient getOkHttpClient() {
        if (okHttpClientInstance == null) {
            getService(); // Initialize retrofit & okhttp if null
        }
        return okHttpClientInstance;
    }

    public static Retrofit getClient() {
        if (retrofit == null) {
            getService(); // Initialize retrofit if null
        }
        return retrofit;
    }

    /**
     * Wi-Fi is checked before cellular, so a network reporting both transports is labelled WIFI.
     * Any other transport, such as VPN-only, falls through to Unknown-Net, and any exception, for
     * example a SecurityException without network-state permission, also yields Unknown-Net
     * instead of failing the request.
     */
    private static String getNetworkType(Context context) {
        if (context == null) return "Unknown-Net";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) return "Unknown-Net";

            Network activeNetwork = cm.getActiveNetwork();
            if (activeNetwork == null) return "No-Internet";

            NetworkCapabilities caps = cm.getNetworkCapabilities(activeNetwork);
            if (caps == null) return "No-Internet";

            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return "WIFI";
            } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return "MOBILE-DATA";
            } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return "ETHERNET";
            }
        } catch (Exception e) {
            // Abaikan, kembalikan Unknown-Net
        }
        return "Unknown-Net";
    }

    /**
     * The first call builds the client and Retrofit, and later calls skip straight to creating a
     * new proxy from the existing Retrofit.
     */
    public static ApiService getService() {
        if (retrofit == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // Request dan response membawa token, password dan data login
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

            // INTERCEPTOR UNTUK HEADER AJAX + AUTH TOKEN
            httpClient.addInterceptor(chain -> {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder();

                // header() replaces any value the endpoint already set rather than adding a second
                // one.
                requestBuilder.header("X-Requested-With", "XMLHttpRequest");
                requestBuilder.header("Accept", "application/json");

                // Logic Token: Ambil dari SessionManager
                if (sessionManagerInstance != null && sessionManagerInstance.isLoggedIn()) {
                    String token = sessionManagerInstance.getToken();
                    if (token != null && !token.isEmpty()) {

                        // Tambahkan api_token ke URL sebagai GET parameter
                        HttpUrl originalUrl = original.url();
                        // addQueryParameter appends rather than replaces, so
                        // "get_user_profile.php?user_id=5" becomes
                        // "get_user_profile.php?user_id=5&api_token=<token>".
                        HttpUrl url = originalUrl.newBuilder()
                                .addQueryParameter("api_token", token)
                                .build();

                        requestBuilder.url(url);
                        requestBuilder.header("Authorization", "Bearer " + token);

                        // Juga tambahkan ke body jika berupa FormBody
                        if (original.body() instanceof FormBody) {
                            FormBody.Builder newBodyBuilder = new FormBody.Builder();
                            FormBody oldBody = (FormBody) original.body();
                            
                            for (int i = 0; i < oldBody.size(); i++) {
                                newBodyBuilder.add(oldBody.name(i), oldBody.value(i));
                            }
                            newBodyBuilder.add("api_token", token);
                            // Keeps the original HTTP verb while swapping in the body that carries
                            // the extra api_token field.
                            requestBuilder.method(original.method(), newBodyBuilder.build());
                        }
                    }
                }

                // Tambahkan User-Agent
                String appName = "eCargo";
                String versionName = "v7.5.1";
                
                // Without a context the fallback version string is used.
                if (appContext != null) {
                    try {
                        PackageInfo pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                        versionName = "v" + pInfo.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        // Ignore
                    }
                }
                
                String osVersion = "Android " + Build.VERSION.RELEASE;
                String deviceName = Build.MODEL;
                // Looked up on each request, so the label follows network changes during the app's
                // lifetime.
                String networkType = getNetworkType(appContext);
                
                // For example, version 1.2 on Android 13 over Wi-Fi gives "eCargo/v1.2 eCargo
                // (Android 13; <model>; WIFI)".
                String userAgent = String.format("%s/%s %s (%s; %s; %s)", 
                        appName, versionName, appName, osVersion, deviceName, networkType);
                
                requestBuilder.header("User-Agent", userAgent);

                Request request = requestBuilder.build();
                return chain.proceed(request);
            });

            // Added after the header interceptor, so if logging were raised above NONE it would
            // see the final request, with the token and User-Agent included.
            okHttpClientInstance = httpClient
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .build();

            // Support Lenient JSON parsing
            Gson gson = new GsonBuilder().setLenient().create();

            // Retrofit requires the base URL to end with "/", which the appended "android/"
            // guarantees.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClientInstance)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        // A fresh proxy is returned on each call, but all proxies share the same Retrofit and
        // OkHttp client.
        return retrofit.create(ApiService.class);
    }
}
