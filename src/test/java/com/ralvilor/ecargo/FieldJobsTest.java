/*
 * Drives the sprinter, driver and client field screens under Robolectric against the backend that
 * AppTestSupport exposes. Each test seeds an order straight into the backend's Store, logs in, and
 * works the task list and the proof-upload dialog through clicks, a faked camera result and a
 * faked GPS fix. It then checks both the Store and the screens. Every read or write of the Store
 * happens inside a synchronized block on it, and submitAndDropTheConnection holds that lock across
 * a click so the upload is still pending when the connection is cut. row and laidOutRow lay the
 * task list out at a tall fixed size so any card can be found by its number and visible section.
 */
package com.ralvilor.ecargo;

import static com.ralvilor.ecargo.AppTestSupport.click;
import static com.ralvilor.ecargo.AppTestSupport.login;
import static com.ralvilor.ecargo.AppTestSupport.loginClient;
import static com.ralvilor.ecargo.AppTestSupport.PNG;
import static com.ralvilor.ecargo.AppTestSupport.PNG_COLOUR;
import static com.ralvilor.ecargo.AppTestSupport.next;
import static com.ralvilor.ecargo.AppTestSupport.pixel;
import static com.ralvilor.ecargo.AppTestSupport.rebind;
import static com.ralvilor.ecargo.AppTestSupport.rows;
import static com.ralvilor.ecargo.AppTestSupport.start;
import static com.ralvilor.ecargo.AppTestSupport.type;
import static com.ralvilor.ecargo.AppTestSupport.waitFor;
import static com.ralvilor.ecargo.AppTestSupport.waitForAnswers;
import static com.ralvilor.ecargo.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.backend.Store;
import com.ralvilor.ecargo.ui.home.HomeActivity;
import com.ralvilor.ecargo.ui.sop.DriverActivity;
import com.ralvilor.ecargo.ui.sop.SprinterActivity;
import com.ralvilor.ecargo.utils.PopupImageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Jobs 28–29: the sprinter's pickups and the driver's deliveries, each with a photo and a GPS point. */
@RunWith(RobolectricTestRunner.class)
public class FieldJobsTest {

    /**
     * The fix that givePhoneLocation puts on the phone. The dialog and the stored locations are
     * expected to read LAT + "," + LON, which Java's double formatting turns into
     * -7.3478,112.7243.
     */
    private static final double LAT = -7.3478;
    private static final double LON = 112.7243;
    /**
     * Credentials of the client that newTask creates and that the delivery test logs in with.
     * newTask looks the user up by this email first, so later calls reuse the same client instead
     * of adding another.
     */
    private static final String CLIENT_EMAIL = "sari.lapangan@contoh.id";
    private static final String CLIENT_PASSWORD = "sari12345";

    @Test
    public void sprinterStartsAPickupAndUploadsItsProof() {
        // started is false, so the card first offers btnProcessPickup and the test must start the
        // task itself before confirming it.
        String order = newTask("sprinter", false);
        SprinterActivity hub = login("sprinter@ecargo.id", "sprinter123", SprinterActivity.class);
        // The fix is set before any tap so that btnGetLocation finds a last known GPS location
        // when the dialog asks for one.
        givePhoneLocation(true);

        // row waits until this order's card shows the start button; the button is then taken from
        // that card so the tap acts on this order and not on another task in the list.
        row(hub, order, R.id.btnProcessPickup).findViewById(R.id.btnProcessPickup).performClick();
        // Starting asks for confirmation first; without the positive answer the task stays
        // unstarted and the confirm button never shows.
        answerYes();
        waitForToast("Tugas Dimulai!");

        row(hub, order, R.id.btnKonfirmPickup).findViewById(R.id.btnKonfirmPickup).performClick();
        // The confirm button opens the upload dialog, read as the latest dialog; its resi field
        // must carry the order's number, which ties the dialog to the tapped card.
        Dialog upload = ShadowDialog.getLatestDialog();
        assertEquals(order, ((TextView) upload.findViewById(R.id.tvDialogResi)).getText().toString());
        takePhoto(hub, upload);
        upload.findViewById(R.id.btnGetLocation).performClick();
        // The location text is filled in some time after the tap, so the test waits on it instead
        // of reading it at once.
        waitFor(() -> (LAT + "," + LON).equals(((TextView) upload.findViewById(R.id.tvDialogLocation)).getText().toString()));
        upload.findViewById(R.id.btnSubmitUpload).performClick();
        waitForToast("Sukses! Tugas Selesai.");

        // The Store is read under its own monitor, the same one the tests take when writing it, so
        // the three fields come from one consistent state.
        synchronized (AppTestSupport.backend().store()) {
            Store.Order o = AppTestSupport.backend().store().findOrder(order);
            assertEquals("Sudah Dijemput", o.status);
            assertEquals(LAT + "," + LON, o.pickupLocation);
            assertFalse(o.pickupPhotoImage.isEmpty());
        }

        // The done card's thumbnail opens the proof the server now holds.
        row(hub, order, R.id.layout_task_completed).findViewById(R.id.iv_proof_thumbnail).performClick();
        // The popup appears only after further work, so the test waits until the latest dialog is
        // a PopupImageDialog before reading its title.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PopupImageDialog);
        Dialog proof = ShadowDialog.getLatestDialog();
        assertTrue(proof.isShowing());
        assertEquals("Bukti Jemput Saya", ((TextView) proof.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void sprinterProofNeedsAPhotoAndAPoint() {
        // started is true, so the Store already holds the started step and the card offers the
        // confirm button without the start dialog.
        String order = newTask("sprinter", true);
        SprinterActivity hub = login("sprinter@ecargo.id", "sprinter123", SprinterActivity.class);
        // openInProgressTab lets the first load finish before switching tabs, so its late answer
        // cannot replace the in-progress list that row then searches.
        openInProgressTab(hub);

        row(hub, order, R.id.btnKonfirmPickup).findViewById(R.id.btnKonfirmPickup).performClick();
        Dialog upload = ShadowDialog.getLatestDialog();
        upload.findViewById(R.id.btnSubmitUpload).performClick();
        waitForToast("Foto Wajib Ada!");

        takePhoto(hub, upload);
        // With a photo but no locked location, the submit stops at the location check: the dialog
        // stays open and the Store keeps the started status and an empty pickup photo.
        upload.findViewById(R.id.btnSubmitUpload).performClick();
        waitForToast("Lokasi Wajib Dikunci!");
        assertTrue(upload.isShowing());
        synchronized (AppTestSupport.backend().store()) {
            Store.Order o = AppTestSupport.backend().store().findOrder(order);
            assertEquals("Proses Penjemputan", o.status);
            assertTrue(o.pickupPhotoImage.isEmpty());
        }

        // The connection drops during the upload: the photo's copy for it does not stay behind.
        givePhoneLocation(true);
        // A fix now exists, so this tap fills the location text and the next submit passes both
        // checks and reaches the network.
        upload.findViewById(R.id.btnGetLocation).performClick();
        waitFor(() -> (LAT + "," + LON).equals(((TextView) upload.findViewById(R.id.tvDialogLocation)).getText().toString()));
        // The prefix names the cache file the sprinter screen writes for its upload; the driver
        // test passes its own screen's prefix.
        submitAndDropTheConnection(hub, upload, "temp_upload_");
    }

    @Test
    public void aFinishedTaskWithoutAPhotoShowsNoOtherTasksPhoto() {
        // Index 0 is a done task with a proof photo and index 1 a done task without one;
        // reuseRowWithPhoto relies on this order.
        String[] sprinterTasks = {finishedTask("sprinter", true), finishedTask("sprinter", false)};
        SprinterActivity sprinter = login("sprinter@ecargo.id", "sprinter123", SprinterActivity.class);
        reuseRowWithPhoto(sprinter, sprinterTasks);

        // Logging out returns to MainActivity before the driver signs in, so the second check runs
        // on a fresh hub.
        click(sprinter, R.id.btnLogout);
        next(sprinter, MainActivity.class);
        String[] driverTasks = {finishedTask("driver", true), finishedTask("driver", false)};
        DriverActivity driver = login("driver@ecargo.id", "driver123", DriverActivity.class);
        reuseRowWithPhoto(driver, driverTasks);
    }

    @Test
    public void driverDeliversAndTheClientSeesItDelivered() {
        // Same start-then-confirm path as the sprinter test, but here the confirm ends the
        // delivery.
        String order = newTask("driver", false);
        DriverActivity hub = login("driver@ecargo.id", "driver123", DriverActivity.class);
        givePhoneLocation(true);

        row(hub, order, R.id.btnProcessPickup).findViewById(R.id.btnProcessPickup).performClick();
        answerYes();
        waitForToast("Tugas Dimulai!");

        row(hub, order, R.id.btnKonfirmPickup).findViewById(R.id.btnKonfirmPickup).performClick();
        Dialog upload = ShadowDialog.getLatestDialog();
        assertEquals(order, ((TextView) upload.findViewById(R.id.tvDialogResi)).getText().toString());
        takePhoto(hub, upload);
        upload.findViewById(R.id.btnGetLocation).performClick();
        // Unlike the sprinter test, the dialog's location is checked only through its toast; the
        // stored driverLocation is compared with the coordinates further down.
        waitForToast("Lokasi Terkunci");
        upload.findViewById(R.id.btnSubmitUpload).performClick();
        waitForToast("Sukses! Paket Terkirim.");

        row(hub, order, R.id.layout_task_completed).findViewById(R.id.iv_proof_thumbnail).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PopupImageDialog);
        assertEquals("Bukti Antar Saya", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // Kept from the locked read because the client tracks the parcel by this tracking number,
        // not by the order number.
        String tracking;
        synchronized (AppTestSupport.backend().store()) {
            Store.Order o = AppTestSupport.backend().store().findOrder(order);
            assertEquals(LAT + "," + LON, o.driverLocation);
            tracking = o.trackingNumber;
        }

        // The driver logs out; the order's client then tracks the parcel from home.
        click(hub, R.id.btnLogout);
        MainActivity main = next(hub, MainActivity.class);
        type(main, R.id.etEmail, CLIENT_EMAIL);
        type(main, R.id.etPassword, CLIENT_PASSWORD);
        click(main, R.id.btnLogin);
        HomeActivity home = next(main, HomeActivity.class);
        type(home, R.id.etHomeResi, tracking);
        click(home, R.id.btnHomeTrack);
        // The result card becomes visible only once the tracking answer has arrived.
        waitFor(() -> home.findViewById(R.id.cardTrackingResult).getVisibility() == View.VISIBLE);
        rows(home, R.id.rvHomeTimeline);
        // The check treats the timeline's first child as the latest step, which must be the
        // finished delivery.
        View latest = ((RecyclerView) home.findViewById(R.id.rvHomeTimeline)).getChildAt(0);
        assertEquals("Selesai", ((TextView) latest.findViewById(R.id.tvStatus)).getText().toString());
        assertTrue(((TextView) latest.findViewById(R.id.tvRemark)).getText().toString().contains("(Delivered)"));
    }

    @Test
    public void driverProofNeedsAPhotoAndAFix() {
        String order = newTask("driver", true);
        DriverActivity hub = login("driver@ecargo.id", "driver123", DriverActivity.class);
        // Permission and an enabled GPS provider but no last known location, so the first location
        // tap fails with the GPS toast.
        givePhoneLocation(false);
        openInProgressTab(hub);

        row(hub, order, R.id.btnKonfirmPickup).findViewById(R.id.btnKonfirmPickup).performClick();
        Dialog upload = ShadowDialog.getLatestDialog();
        upload.findViewById(R.id.btnSubmitUpload).performClick();
        waitForToast("Foto Wajib Ada!");

        takePhoto(hub, upload);
        upload.findViewById(R.id.btnGetLocation).performClick();
        // The failed fix leaves the location unset, so the submit that follows still stops at the
        // location check.
        waitForToast("Lokasi belum didapat. Pastikan GPS aktif.");
        upload.findViewById(R.id.btnSubmitUpload).performClick();
        waitForToast("Lokasi Wajib Dikunci!");
        synchronized (AppTestSupport.backend().store()) {
            Store.Order o = AppTestSupport.backend().store().findOrder(order);
            // The order keeps the started driver status and podProof stays empty, because neither
            // failed check reached the backend.
            assertEquals("Sedang Diantar", o.status);
            assertTrue(o.podProof.isEmpty());
        }

        // The connection drops during the upload: the photo's file does not stay behind.
        givePhoneLocation(true);
        upload.findViewById(R.id.btnGetLocation).performClick();
        waitForToast("Lokasi Terkunci");
        submitAndDropTheConnection(hub, upload, "temp_pod_");
    }

    @Test
    public void clientIsRefusedTheFieldScreens() {
        // With a client session active, each field screen started without extras must refuse it
        // and finish itself.
        loginClient(HomeActivity.class);
        SprinterActivity sprinter = start(SprinterActivity.class, new Intent());
        waitForToast("Akses Ditolak");
        assertTrue(sprinter.isFinishing());
        DriverActivity driver = start(DriverActivity.class, new Intent());
        assertTrue(driver.isFinishing());
    }

    /**
     * A task of an order of this class's own client, assigned to the seeded sprinter or driver and
     * already started if asked; seeded orders and budi's lists stay as they are.
     */
    private static String newTask(String fleet, boolean started) {
        // The whole setup runs under the Store's lock so the user, the order and its steps are
        // added as one change.
        Store st = AppTestSupport.backend().store();
        synchronized (st) {
            Store.User client = st.userByEmail(CLIENT_EMAIL);
            // The client is created only on the first call; later calls on the same Store find it
            // by email and reuse it.
            if (client == null) {
                client = new Store.User();
                // nextUserId is read and then advanced, so each created user gets its own id.
                client.id = st.nextUserId++;
                client.name = "Sari Lestari";
                client.email = CLIENT_EMAIL;
                client.password = CLIENT_PASSWORD;
                client.role = "user";
                client.phone = "081255566677";
                client.joinedAt = Store.now();
                st.users.add(client);
            }
            // The worker is found by an email built from the fleet name; the tests pass only
            // sprinter or driver.
            Store.User worker = st.userByEmail(fleet + "@ecargo.id");
            Store.Order o = st.newOrder(client.id, "KOREA SELATAN", Store.now());
            o.clientNama = client.name;
            o.clientPhone = client.phone;
            o.pickupNamaPengirim = client.name;
            o.pickupPhonePengirim = client.phone;
            o.pickupAlamatPengirim = "Gimhae-si, Gyeongsangnam-do";
            o.penerimaNama = "Rina Kartika";
            o.penerimaPhone = "081331234567";
            o.penerimaKabupaten = "SIDOARJO";
            o.penerimaKecamatan = "WARU";
            o.fleetCategory = fleet;
            // Any fleet other than sprinter takes the driver branch. Each branch assigns the
            // worker and adds the assignment step; with started it also adds the in-progress step
            // that the failing-proof tests expect to keep.
            if (fleet.equals("sprinter")) {
                o.sprinterId = worker.id;
                st.addStep(o, "Sprinter Ditugaskan", "Sprinter ditugaskan.", "Gudang eCargo Gimhae", "gudang");
                if (started) st.addStep(o, "Proses Penjemputan", "Sprinter menuju lokasi.", "Alamat Pengirim", "gudang");
            } else {
                o.driverId = worker.id;
                st.addStep(o, "Driver Ditugaskan", "Driver ditugaskan.", "Gudang eCargo Surabaya", "driver");
                if (started) st.addStep(o, "Sedang Diantar", "Paket dibawa driver.", "SIDOARJO", "driver");
            }
            // The generated order number is what the task cards show in tvResi and what row
            // matches on.
            return o.orderNumber;
        }
    }

    /** A task of the seeded sprinter or driver that is done, with its proof photo or without one. */
    private static String finishedTask(String fleet, boolean withPhoto) {
        // Starts from an unstarted task and adds the finishing step directly, so the task lands in
        // history without going through the screens.
        String order = newTask(fleet, false);
        Store st = AppTestSupport.backend().store();
        synchronized (st) {
            Store.Order o = st.findOrder(order);
            // saveFile's result is stored as the proof reference; the empty string is the no-photo
            // case the reuse check needs.
            String photo = withPhoto ? st.saveFile("proof", "proof.png", "image/png", PNG) : "";
            if (fleet.equals("sprinter")) {
                o.pickupPhotoImage = photo;
                st.addStep(o, "Sudah Dijemput", "Paket sudah dijemput.", "Alamat Pengirim", "gudang");
            } else {
                o.podProof = photo;
                st.addStep(o, "Selesai", "Paket diterima.", "SIDOARJO", "driver");
            }
        }
        return order;
    }

    /** Opens the history tab, then shows the task without a photo in the row that showed the other's photo. */
    private static void reuseRowWithPhoto(Activity hub, String[] withAndWithoutPhoto) {
        // Pending answers are drained before switching to the history tab and again after, so the
        // list reflects the history load.
        waitForAnswers();
        click(hub, R.id.tabHistory);
        waitForAnswers();
        // Both hubs are searched through rvSprinterTasks, the list id that this helper and row use
        // for either screen.
        RecyclerView list = hub.findViewById(R.id.rvSprinterTasks);
        View shown = row(hub, withAndWithoutPhoto[0], R.id.layout_task_completed);
        ImageView thumb = shown.findViewById(R.id.iv_proof_thumbnail);
        // The thumbnail must show the photo's colour before the row is reused; otherwise the final
        // check could pass only because the image had not loaded yet.
        waitFor(() -> pixel(thumb) == PNG_COLOUR);
        // Position of the no-photo task, read from that task's own holder.
        int other = list.getChildViewHolder(row(hub, withAndWithoutPhoto[1], R.id.layout_task_completed)).getLayoutPosition();
        // Binds the photo row's holder, still showing the photo, to the no-photo task's position,
        // as a scroll would when reusing a row.
        rebind(list, list.getChildViewHolder(shown), other);
        assertEquals(withAndWithoutPhoto[1], ((TextView) shown.findViewById(R.id.tvResi)).getText().toString());
        // The reused thumbnail must no longer show the other task's photo colour.
        assertNotEquals(PNG_COLOUR, pixel(thumb));
    }

    /**
     * Submits the proof while the stand-in is held and cuts the connection: the file that the
     * screen kept for the upload (its name starts with the prefix) is gone once the failure is in.
     */
    private static void submitAndDropTheConnection(Activity hub, Dialog upload, String prefix) {
        // The cache dir is captured before the click because that is where the screen keeps the
        // file it uploads.
        File cache = hub.getCacheDir();
        // The click happens while this thread holds the Store's lock, so the upload's answer
        // cannot be produced yet. Exactly one temp file with the prefix exists while the request
        // is pending, and cancelAll then cuts every in-flight call of the shared OkHttp client.
        synchronized (AppTestSupport.backend().store()) {
            upload.findViewById(R.id.btnSubmitUpload).performClick();
            assertEquals(1, cache.listFiles((dir, name) -> name.startsWith(prefix)).length);
            ApiClient.getOkHttpClient().dispatcher().cancelAll();
        }
        // Once the lock is released, the cancel reaches the screen as a failure; the wait passes
        // only when the screen has deleted its temp file.
        waitFor(() -> cache.listFiles((dir, name) -> name.startsWith(prefix)).length == 0);
    }

    /** The location permission, and a GPS fix on the phone when asked. */
    private static void givePhoneLocation(boolean withFix) {
        Application app = RuntimeEnvironment.getApplication();
        // Fine location is granted and the GPS provider enabled in both cases, so withFix=false
        // tests the no-fix path rather than a denied permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        if (withFix) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(LAT);
            fix.setLongitude(LON);
            // The fix is stamped with the current time, so code that judges a last known location
            // by its age sees it as fresh.
            fix.setTime(System.currentTimeMillis());
            shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        }
    }

    /** Taps the camera button and answers the capture with a thumbnail, as the camera app does. */
    private static void takePhoto(Activity activity, Dialog upload) {
        Application app = RuntimeEnvironment.getApplication();
        // Camera permission is granted first so the tap goes straight to the capture intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        upload.findViewById(R.id.btnOpenCam).performClick();
        // The capture request is read from the shadow's queue of activities started for a result;
        // the next line checks that it is an image-capture intent.
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // A small 40 by 30 single-colour bitmap, returned under the data extra where
        // ACTION_IMAGE_CAPTURE puts its thumbnail.
        Bitmap thumbnail = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(Color.rgb(200, 120, 40));
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        // Clearing the queue keeps this capture from being read again by a later takePhoto on the
        // same activity.
        shadowOf(activity).clearNextStartedActivities();
        waitFor(() -> true);
    }

    /** Lets the first list load finish, so that its late answer can't replace the tab's. */
    private static void openInProgressTab(Activity hub) {
        // The swipe-refresh spinner stops once the first list load is in, which is when the tab
        // click is safe.
        waitFor(() -> !((SwipeRefreshLayout) hub.findViewById(R.id.swipeRefresh)).isRefreshing());
        click(hub, R.id.cardMenuTugasAktif);
    }

    private static void answerYes() {
        // The latest dialog must be the start confirmation; the cast fails if another kind of
        // dialog opened instead.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The card of the order in the task list once it shows the given view. */
    private static View row(Activity hub, String order, int shownId) {
        RecyclerView list = hub.findViewById(R.id.rvSprinterTasks);
        // Waits until some card both shows the order number and has the given view visible, such
        // as btnKonfirmPickup after a start.
        waitFor(() -> laidOutRow(list, order, shownId) != null);
        // The wait ends on an idle looper, which may lay the list out again at the window's
        // height and recycle the row; a last layout of the whole list brings it back.
        return laidOutRow(list, order, shownId);
    }

    private static View laidOutRow(RecyclerView list, String order, int shownId) {
        // Measures and lays out the list at 1080 by 40000 pixels so every card becomes a child,
        // not just those that fit a screen; each call does this again before searching.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            // A card matches on its tvResi text and on the shownId view being visible, which tells
            // apart the stages of the same order; null when nothing matches.
            if (order.equals(((TextView) card.findViewById(R.id.tvResi)).getText().toString())
                    && card.findViewById(shownId).getVisibility() == View.VISIBLE) {
                return card;
            }
        }
        return null;
    }
}
