/*
 * Robolectric tests that drive the launcher, registration and home screens through the
 * AppTestSupport helpers: they type into fields, click views, then wait for toasts, for visibility
 * changes or for the next started activity. Each test reaches its screen through the UI, so the
 * session, the requests and the server answers run as the app runs them. The one test that seeds
 * data writes to the backend Store while holding its monitor, and does so before the home screen
 * exists, so the new announcement is already there when the notifications load.
 */
package com.ralvilor.ecargo;

import static com.ralvilor.ecargo.AppTestSupport.click;
import static com.ralvilor.ecargo.AppTestSupport.launcher;
import static com.ralvilor.ecargo.AppTestSupport.login;
import static com.ralvilor.ecargo.AppTestSupport.loginClient;
import static com.ralvilor.ecargo.AppTestSupport.next;
import static com.ralvilor.ecargo.AppTestSupport.rows;
import static com.ralvilor.ecargo.AppTestSupport.text;
import static com.ralvilor.ecargo.AppTestSupport.type;
import static com.ralvilor.ecargo.AppTestSupport.waitFor;
import static com.ralvilor.ecargo.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.backend.Store;
import com.ralvilor.ecargo.ui.home.HomeActivity;
import com.ralvilor.ecargo.ui.home.NotificationBottomSheetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;

/** Jobs 1–3: log in, register, client home. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Test
    public void clientLogsInAndKeepsTheSession() {
        HomeActivity home = loginClient(HomeActivity.class);
        // SessionManager is built on the logged-in activity and must report the session that the
        // login stored.
        assertTrue(new SessionManager(home).isLoggedIn());

        // The launcher started again skips the form and opens home.
        MainActivity again = launcher();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        MainActivity main = launcher();
        type(main, R.id.etEmail, "budi@ecargo.id");
        type(main, R.id.etPassword, "salah");
        click(main, R.id.btnLogin);
        // The message comes from the server's answer, so waitForToast polls until the request
        // completes instead of reading right after the click.
        waitForToast("Email atau password salah");
        // No started activity means the refused login left the user on the form.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsRefusedWithoutARequest() {
        MainActivity main = launcher();
        type(main, R.id.etEmail, "budi@ecargo.id");
        click(main, R.id.btnLogin);
        // Read straight after the click with no wait, because the empty field is refused on the
        // device before any request goes out.
        assertEquals("Email dan password wajib diisi.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newAccountRegistersThenLogsIn() {
        MainActivity main = launcher();
        click(main, R.id.tvRegister);
        RegisterActivity register = next(main, RegisterActivity.class);
        type(register, R.id.etName, "Rina Wulandari");
        type(register, R.id.etEmail, "rina@contoh.id");
        type(register, R.id.etPassword, "rina12345");
        type(register, R.id.etPhone, "081377788899");
        click(register, R.id.btnRegister);
        // The form closes only once the server accepts the account, so waiting for isFinishing
        // guarantees the account exists before the login below.
        waitFor(register::isFinishing);

        // Logging in with the new credentials shows the registration reached the backend, since
        // login is expected to land on HomeActivity.
        login("rina@contoh.id", "rina12345", HomeActivity.class);
    }

    @Test
    public void homeTracksASeededReceiptWithItsTimeline() {
        HomeActivity home = loginClient(HomeActivity.class);
        type(home, R.id.etHomeResi, "ECKR880001");
        click(home, R.id.btnHomeTrack);
        // The result card turns visible only after tracking answers, so the test waits on it
        // rather than asserting right after the click.
        waitFor(() -> home.findViewById(R.id.cardTrackingResult).getVisibility() == View.VISIBLE);

        assertEquals("ECKR880001", text(home, R.id.tvResiResult));
        assertEquals("KOREA SELATAN => INDONESIA", text(home, R.id.tvRouteResult));
        // More than five rows shows the receipt's whole timeline loaded, not just its latest
        // status.
        assertTrue(rows(home, R.id.rvHomeTimeline) > 5);

        type(home, R.id.etHomeResi, "TIDAKADA123");
        click(home, R.id.btnHomeTrack);
        waitForToast("Resi tidak ditemukan.");
        // An unknown receipt hides the card again, so the previous receipt's result is not left on
        // screen.
        assertEquals(View.GONE, home.findViewById(R.id.cardTrackingResult).getVisibility());
    }

    @Test
    public void homeOpensTheNotificationPanel() {
        Store st = AppTestSupport.backend().store();
        // The Store is written under its own monitor, as every Store access in these tests is, so
        // the add cannot interleave with backend work on the list.
        synchronized (st) {
            // The newest announcement has two lines: a status and its body.
            Store.Announcement a = new Store.Announcement();
            // One past the list size gives an id after the existing ones, e.g. three announcements
            // make this id 4.
            a.id = st.announcements.size() + 1;
            a.title = "Jam Operasional Gudang";
            a.content = "Info Gudang\nGudang Busan buka sampai pukul 20.00.";
            a.type = "info";
            // Created now, this is the newest announcement, which is why it is expected as the
            // list's first row.
            a.createdAt = LocalDateTime.now();
            st.announcements.add(a);
        }
        HomeActivity home = loginClient(HomeActivity.class);
        click(home, R.id.notificationContainer);
        assertEquals(View.VISIBLE, home.findViewById(R.id.notificationOverlayContainer).getVisibility());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container_notification)
                instanceof NotificationBottomSheetFragment);
        assertTrue(rows(home, R.id.rvNotifications) > 0);
        // The first laid-out row; the panel is expected to list the newest first, so this is the
        // announcement added above.
        View newest = ((RecyclerView) home.findViewById(R.id.rvNotifications)).getChildAt(0);
        // The content's first line becomes the status and the text after the newline becomes the
        // body; these asserts check that split.
        assertEquals("Info Gudang", ((TextView) newest.findViewById(R.id.tvStatus)).getText().toString());
        TextView body = newest.findViewById(R.id.tvContent);
        assertEquals(View.VISIBLE, body.getVisibility());
        assertEquals("Gudang Busan buka sampai pukul 20.00.", body.getText().toString());
    }
}
