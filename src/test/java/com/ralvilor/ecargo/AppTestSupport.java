package com.ralvilor.ecargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Runs the app as a user does against the backend stand-in: one server for each Robolectric
 * sandbox of the test run, started on a free port of 127.0.0.1, with the app's settings pointed at
 * it and its https certificate (uploaded files) trusted.
 */
public final class AppTestSupport {
    private static BackendServer server;

    /** A 1×1 PNG of one half-transparent blue pixel, a proof photo; PNG_COLOUR is its pixel. */
    public static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    public static final int PNG_COLOUR = 0x7f0000ff;

    private AppTestSupport() {}

    public static synchronized BackendServer backend() {
        if (server == null) {
            server = BackendServer.start(0);
            try {
                TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trust.init(BackendServer.keyStore());
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, trust.getTrustManagers(), null);
                HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        // Set on every call: a test class that runs in another Robolectric sandbox has a server of
        // its own, and screens that read the settings when they open must reach this one.
        System.setProperty("ecargo.backend", server.getBaseUrl());
        System.setProperty("ecargo.region", server.getBaseUrl() + "wilayah/");
        return server;
    }

    /** Answers arrive on the main looper: run it until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits until every call of the app's API client has been answered and handled. */
    public static void waitForAnswers() {
        waitFor(() -> ApiClient.getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    /** Waits for a toast whose text contains the given words. */
    public static void waitForToast(String words) {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains(words));
    }

    /** Waits until the activity starts another one, checks its class and runs it. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the launcher, as the host does, with the app pointed at the stand-in. */
    public static MainActivity launcher() {
        backend();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the launcher, logs in with the form and returns the hub that it opens. */
    public static <T extends Activity> T login(String email, String password, Class<T> hub) {
        MainActivity main = launcher();
        type(main, R.id.etEmail, email);
        type(main, R.id.etPassword, password);
        click(main, R.id.btnLogin);
        return next(main, hub);
    }

    public static <T extends Activity> T loginClient(Class<T> hub) {
        return login("budi@ecargo.id", "budi123", hub);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Binds a row of the list to another position, as the list does when it reuses the row while scrolling. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void rebind(RecyclerView list, RecyclerView.ViewHolder row, int position) {
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(row, position);
    }

    /** The top-left pixel of the picture an image view shows, 0 for none. */
    public static int pixel(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) : 0;
    }

    /** Lays a list out so that its rows exist, and returns the row count once it has any. */
    public static int rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getAdapter().getItemCount();
    }
}
