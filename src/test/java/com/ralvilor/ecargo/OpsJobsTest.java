/*
 * Exercises the admin side under Robolectric against the backend from AppTestSupport. Tests create
 * their own client, orders and complaints directly in the Store, log in as the admin, and open
 * dashboard cards into OpsOrderActivity lists. They then search, act on rows, and check both the
 * screens and the Store. Store writes go through a lock on the Store, and some tests hold that
 * lock across a click to keep an answer from arriving while a row is reused or a page closes. The
 * shown and row helpers lay a list out at a very tall fixed size so every row becomes a child view
 * before it is read by its tvOrderId text.
 */
package com.ralvilor.ecargo;

import static com.ralvilor.ecargo.AppTestSupport.backend;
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
import static com.ralvilor.ecargo.AppTestSupport.text;
import static com.ralvilor.ecargo.AppTestSupport.type;
import static com.ralvilor.ecargo.AppTestSupport.waitFor;
import static com.ralvilor.ecargo.AppTestSupport.waitForAnswers;
import static com.ralvilor.ecargo.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bumptech.glide.Glide;
import com.ralvilor.ecargo.backend.Store;
import com.ralvilor.ecargo.ui.home.AduanDetailActivity;
import com.ralvilor.ecargo.ui.home.AduanHistoryActivity;
import com.ralvilor.ecargo.ui.home.HomeActivity;
import com.ralvilor.ecargo.ui.sop.AdminActivity;
import com.ralvilor.ecargo.ui.sop.AdminChatActivity;
import com.ralvilor.ecargo.ui.sop.FleetMonitorActivity;
import com.ralvilor.ecargo.ui.sop.OpsDetailActivity;
import com.ralvilor.ecargo.ui.sop.OpsInfoPesanan;
import com.ralvilor.ecargo.ui.sop.OpsOrderActivity;
import com.ralvilor.ecargo.utils.PopupImageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 24–27: admin dashboard, operations lists, complaint chat, fleet monitor. */
@RunWith(RobolectricTestRunner.class)
public class OpsJobsTest {

    /**
     * Statuses the order card's list may show; every status read from that list must be one of
     * these.
     */
    private static final List<String> ORDER_STATUSES = Arrays.asList("New Order", "Menunggu Verifikasi Deposit", "Pesanan Diterima");
    private static final List<String> PICKUP_STATUSES = Arrays.asList("Permintaan Jemput", "Sprinter Ditugaskan", "Proses Penjemputan");
    /**
     * Menunggu Verifikasi Deposit is in both the order and the payment sets, so an order at that
     * status may appear under both cards.
     */
    private static final List<String> PAYMENT_STATUSES = Arrays.asList("Menunggu Pembayaran", "Menunggu Pelunasan", "Deposit Masuk",
            "Menunggu Verifikasi Deposit", "Menunggu Verifikasi Pelunasan");

    @Test
    public void eachCardListsItsTypeAndAsManyRowsAsItsCount() {
        // An archived order at an order-list status; it must appear under the archive card and not
        // in monitoring.
        Store.Order archived = order(client(), "Pesanan Diterima");
        synchronized (backend().store()) {
            archived.archived = true;
        }
        AdminActivity admin = loginAdmin();

        // listedStatuses also checks that each list's row count equals the number on its dashboard
        // card.
        for (String status : listedStatuses(openCard(admin, R.id.cardMenuOrder, "Manajemen Pesanan"), R.id.tvCountNew, admin)) {
            assertTrue(status, ORDER_STATUSES.contains(status));
        }
        for (String status : listedStatuses(openCard(admin, R.id.cardMenuPickup, "Manajemen Pickup"), R.id.tvCountPickup, admin)) {
            assertTrue(status, PICKUP_STATUSES.contains(status));
        }
        for (String status : listedStatuses(openCard(admin, R.id.cardMenuPayment, "Manajemen Pembayaran"), R.id.tvCountPayment, admin)) {
            assertTrue(status, PAYMENT_STATUSES.contains(status));
        }

        // the complaint card counts the open tickets of the list
        OpsOrderActivity complaints = openCard(admin, R.id.cardMenuComplain, "Daftar Aduan");
        // Counts tickets not at Selesai; the card must show that count rather than the list size.
        int open = 0;
        for (View row : shown(complaints)) {
            assertTrue(cell(row, R.id.tvOrderId).startsWith("TIKET #"));
            if (!cell(row, R.id.tvStatus).equals("Selesai")) open++;
        }
        assertEquals(text(admin, R.id.tvCountComplain), String.valueOf(open));

        OpsOrderActivity monitoring = openCard(admin, R.id.cardMenuKiriman, "Monitoring Kiriman");
        assertEquals(text(admin, R.id.tvCountKiriman), String.valueOf(shown(monitoring).size()));
        // Monitoring hides the archived order while its size still matches its count card.
        assertNull(row(monitoring, archived.orderNumber));
        OpsOrderActivity arsip = openCard(admin, R.id.cardMenuArsip, "Arsip Pesanan");
        assertEquals(text(admin, R.id.tvCountArsip), String.valueOf(shown(arsip).size()));
        assertEquals("LEPAS", cell(row(arsip, archived.orderNumber), R.id.btnActionPrimary));
    }

    @Test
    public void aVerifiedDepositLeavesThePaymentListAndTheCount() {
        Store.Order mine = order(client(), "Menunggu Verifikasi Deposit");
        AdminActivity admin = loginAdmin();
        // The dashboard count before the action; verifying this one deposit must lower it by
        // exactly one, so 5 would become 4.
        int payments = Integer.parseInt(text(admin, R.id.tvCountPayment));

        OpsOrderActivity ops = openCard(admin, R.id.cardMenuPayment, "Manajemen Pembayaran");
        search(ops, mine.orderNumber);
        View row = row(ops, mine.orderNumber);
        assertEquals("TERIMA BAYAR", cell(row, R.id.btnActionPrimary));
        row.findViewById(R.id.btnActionPrimary).performClick();
        waitForToast("Deposit " + mine.orderNumber + " terverifikasi");
        // The list was narrowed to this order by the search, so once the order is verified it
        // leaves and the list is empty.
        waitFor(() -> !refreshing(ops, R.id.swipeRefreshOps) && shown(ops).isEmpty());
        assertEquals("Pesanan Diterima", mine.status);

        // back on the dashboard
        ops.finish();
        // The dashboard was paused behind the list; calling onResume makes it reload its counts,
        // and the wait covers that refresh.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(admin);
        waitFor(() -> !refreshing(admin, R.id.swipeRefreshAdmin));
        assertEquals(String.valueOf(payments - 1), text(admin, R.id.tvCountPayment));
    }

    @Test
    public void searchNarrowsTheListAndARowOpensTheOrder() {
        Store.User client = client();
        Store.Order first = order(client, "Pesanan Diterima");
        Store.Order second = order(client, "Menunggu Verifikasi Deposit");
        AdminActivity admin = loginAdmin();
        OpsOrderActivity ops = openCard(admin, R.id.cardMenuOrder, "Manajemen Pesanan");
        // Size of the unfiltered list, compared again after the query is cleared.
        int all = shown(ops).size();

        search(ops, second.orderNumber);
        assertEquals(1, shown(ops).size());
        assertEquals("CEK & TERIMA", cell(row(ops, second.orderNumber), R.id.btnActionPrimary));

        // Searching by the client's name finds both orders, since this client is new and owns only
        // these two.
        search(ops, client.name);
        assertEquals(2, shown(ops).size());
        assertEquals("KONFIRMASI", cell(row(ops, first.orderNumber), R.id.btnActionPrimary));

        search(ops, "TIDAKADA99");
        assertEquals(View.VISIBLE, ops.findViewById(R.id.tvEmptyState).getVisibility());
        assertEquals("Tidak ditemukan hasil untuk: TIDAKADA99", text(ops, R.id.tvEmptyState));

        // Clearing the query without submitting still brings the full list back, which the refresh
        // wait covers.
        searchView(ops).setQuery("", false);
        waitFor(() -> !refreshing(ops, R.id.swipeRefreshOps));
        assertEquals(all, shown(ops).size());

        // a row opens the order's info with its status and proofs
        row(ops, second.orderNumber).performClick();
        OpsInfoPesanan info = next(ops, OpsInfoPesanan.class);
        waitFor(() -> text(info, R.id.tvStatus).equals("Menunggu Verifikasi Deposit"));
        click(info, R.id.btn_proof_deposit);
        // The deposit proof exists because order() saved one, so a popup opens; the POD proof was
        // never set, so only a toast appears.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PopupImageDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(info, R.id.btn_proof_pod);
        assertEquals("Bukti belum diupload", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewPickupGetsASprinterAndShowsUnderHimInTheFleetMonitor() {
        Store.Order pickup = order(client(), "Permintaan Jemput");
        AdminActivity admin = loginAdmin();
        OpsOrderActivity ops = openCard(admin, R.id.cardMenuPickup, "Manajemen Pickup");
        search(ops, pickup.orderNumber);
        View row = row(ops, pickup.orderNumber);
        assertEquals("TUGASKAN SPRINTER", cell(row, R.id.btnActionPrimary));

        // assignDialog returns only after the sprinter list is loaded into the dialog.
        AlertDialog dialog = assignDialog(row);
        // The spinner is not looked up by id; find walks the dialog's view tree for the first
        // Spinner.
        Spinner spinner = find(dialog.getWindow().getDecorView(), Spinner.class);
        // Selects the sprinter by display name; if none matches, the selection stays as it was.
        for (int i = 0; i < spinner.getCount(); i++) {
            if ("Sigit Sprinter".equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("Sprinter Sigit Sprinter ditugaskan untuk " + pickup.orderNumber);
        waitFor(() -> "Sprinter Ditugaskan".equals(cell(row(ops, pickup.orderNumber), R.id.tvStatus)));
        // After the assignment the pickup row no longer shows its action button.
        assertEquals(View.GONE, row(ops, pickup.orderNumber).findViewById(R.id.btnActionPrimary).getVisibility());

        ops.finish();
        click(admin, R.id.cardMenuSprinter);
        FleetMonitorActivity fleet = next(admin, FleetMonitorActivity.class);
        assertEquals("Monitoring Sprinter", text(fleet, R.id.tvPageTitle));
        View root = fleet.getWindow().getDecorView();
        // The fleet screen is measured and laid out at phone size so its paged fragments get
        // created; the fragment tagged f0 is looked up after that.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        waitFor(() -> fleet.getSupportFragmentManager().findFragmentByTag("f0") != null);
        Fragment assigned = fleet.getSupportFragmentManager().findFragmentByTag("f0");
        RecyclerView list = assigned.requireView().findViewById(R.id.rvFleetList);
        // The adapter fills only after the fleet answer arrives, so the wait needs a non-zero item
        // count before row searches the list.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        View task = row(list, pickup.orderNumber);
        assertEquals("Sigit Sprinter", cell(task, R.id.tvTitle));
        assertEquals("Sprinter Ditugaskan", cell(task, R.id.tvStatus));
    }

    @Test
    public void theFeedOpensAProofPhotoAndTheOrdersEvidence() {
        Store.Order mine = order(client(), "Menunggu Verifikasi Deposit");
        AdminActivity admin = loginAdmin();
        // The admin feed lists the new order together with its deposit proof thumbnail.
        View row = row(admin.findViewById(R.id.rvAdminFeed), mine.orderNumber);

        row.findViewById(R.id.ivProofThumb).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof PopupImageDialog && popup.isShowing());
        assertEquals("Bukti Foto", ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());
        popup.findViewById(R.id.btn_close).performClick();
        assertFalse(popup.isShowing());

        row.performClick();
        OpsDetailActivity detail = next(admin, OpsDetailActivity.class);
        // Waits for the detail's status text to settle before checking the order number, which is
        // shown with a leading #.
        waitFor(() -> text(detail, R.id.tvStatus).equals("Bukti Visual Siap"));
        assertEquals("#" + mine.orderNumber, text(detail, R.id.tvOrderNumber));
        click(detail, R.id.btn_proof_deposit);
        Dialog deposit = ShadowDialog.getLatestDialog();
        assertTrue(deposit instanceof PopupImageDialog && deposit.isShowing());
        assertEquals("Bukti Deposit", ((TextView) deposit.findViewById(R.id.tv_title)).getText().toString());
        deposit.dismiss();
        click(detail, R.id.btn_proof_pod);
        assertEquals("Bukti belum diupload", ShadowToast.getTextOfLatestToast());
        // The POD tap opens no new popup: the latest dialog is still the dismissed deposit popup.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aProofPopupFromTheOpsPageShowsTheUploadedPicture() {
        Store.Order mine = order(client(), "Menunggu Verifikasi Deposit");
        AdminActivity admin = loginAdmin();
        OpsOrderActivity ops = openCard(admin, R.id.cardMenuPayment, "Manajemen Pembayaran");
        search(ops, mine.orderNumber);
        ImageView thumb = row(ops, mine.orderNumber).findViewById(R.id.ivProofThumb);
        // The thumbnail loads asynchronously; pixel is compared with the colour of the saved PNG.
        waitFor(() -> pixel(thumb) == PNG_COLOUR);

        thumb.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof PopupImageDialog && popup.isShowing());
        ImageView photo = popup.findViewById(R.id.photo_view);
        waitFor(() -> pixel(photo) == PNG_COLOUR);
        // Once the picture has arrived, the popup's progress view is gone.
        assertEquals(View.GONE, popup.findViewById(R.id.loading_progress).getVisibility());
    }

    @Test
    public void aReusedRowDropsTheProofPictureItWasStillLoading() {
        Store.User client = client();
        Store.Order none = order(client, "Menunggu Pembayaran");
        synchronized (backend().store()) {
            // This order has no deposit proof, so its row has no picture to load.
            none.depositProof = "";
        }
        AdminActivity admin = loginAdmin();
        OpsOrderActivity ops = openCard(admin, R.id.cardMenuPayment, "Manajemen Pembayaran");
        // Created after the list opened, so it appears only through the search that follows.
        Store.Order proof = order(client, "Menunggu Verifikasi Deposit");
        search(ops, client.name);
        RecyclerView list = ops.findViewById(R.id.rvOpsList);
        RecyclerView.ViewHolder reused;
        int proofPosition;
        // The lock is held while both holders are read and the rebind happens, so no picture
        // answer can land in between.
        synchronized (backend().store()) {
            // The server is busy: the picture that the proof row asks for when it is laid out doesn't come yet,
            // and the row is reused for the order without a proof.
            reused = list.getChildViewHolder(row(ops, proof.orderNumber));
            proofPosition = reused.getLayoutPosition();
            rebind(list, reused, list.getChildViewHolder(row(ops, none.orderNumber)).getLayoutPosition());
        }
        // A new holder of view type 0, bound to the proof position, gets the picture once the lock
        // is free, which shows the answer did arrive.
        RecyclerView.ViewHolder other = list.getAdapter().createViewHolder(list, 0);
        rebind(list, other, proofPosition);
        waitFor(() -> pixel(other.itemView.findViewById(R.id.ivProofThumb)) == PNG_COLOUR);
        assertEquals(none.orderNumber, cell(reused.itemView, R.id.tvOrderId));
        // The reused holder shows the no-proof order and not the late picture, so the earlier
        // request was dropped.
        assertNotEquals(PNG_COLOUR, pixel(reused.itemView.findViewById(R.id.ivProofThumb)));
    }

    @Test
    public void aComplaintIsAnsweredAndClosedAndTheClientSeesIt() {
        Store.User client = client();
        Store.Complaint ticket = complaint(client, "Box belum datang");
        synchronized (backend().store()) {
            // createdAt is set to a fixed text in a form different from the reply timestamps.
            ticket.createdAt = "2026-12-01T09:30:00";
        }
        AdminActivity admin = loginAdmin();
        OpsOrderActivity complaints = openCard(admin, R.id.cardMenuComplain, "Daftar Aduan");
        View row = row(complaints, "TIKET #" + ticket.ticketId);
        assertEquals("BALAS TIKET", cell(row, R.id.btnActionPrimary));
        row.findViewById(R.id.btnActionPrimary).performClick();

        AdminChatActivity chat = next(complaints, AdminChatActivity.class);
        // The chat opens with the ticket's own message as its only row.
        assertEquals(1, rows(chat, R.id.rvChat));
        type(chat, R.id.etMessage, "Box sudah kami kirim ulang hari ini.");
        Spinner status = chat.findViewById(R.id.spinnerStatus);
        // Position 2 of the status spinner is expected to be Selesai.
        status.setSelection(2);
        assertEquals("Selesai", status.getSelectedItem());
        click(chat, R.id.btnSend);
        // Sending clears the input and adds the reply as a second row.
        waitFor(() -> text(chat, R.id.etMessage).isEmpty() && rows(chat, R.id.rvChat) == 2);
        assertEquals("Selesai", ticket.status);
        // The ticket's time has another form; the answer still shows its hour under its own day.
        View answer = ((RecyclerView) chat.findViewById(R.id.rvChat)).getChildAt(1);
        // Characters 11 to 15 of repliedAt are its HH:mm part when the text follows the
        // yyyy-MM-ddTHH:mm:ss layout; the row must show that hour and a visible date header.
        assertEquals(ticket.replies.get(0).repliedAt.substring(11, 16), cell(answer, R.id.tvTimestamp));
        assertEquals(View.VISIBLE, answer.findViewById(R.id.tvDateHeader).getVisibility());

        // the client logs in and reads the answer
        complaints.finish();
        click(admin, R.id.btnLogout);
        // Logout starts MainActivity; the test only reads the started intent and then logs the
        // client in directly.
        assertEquals(MainActivity.class.getName(), shadowOf(admin).getNextStartedActivity().getComponent().getClassName());
        HomeActivity home = login(client.email, client.password, HomeActivity.class);
        click(home, R.id.menuAduan);
        AduanHistoryActivity history = next(home, AduanHistoryActivity.class);
        // The client is new, so its history holds only this ticket.
        assertEquals(1, rows(history, R.id.rvAduanList));
        RecyclerView list = history.findViewById(R.id.rvAduanList);
        assertEquals("SELESAI", cell(list.getChildAt(0), R.id.tvAduanStatus));
        list.getChildAt(0).performClick();
        AduanDetailActivity detail = next(history, AduanDetailActivity.class);
        waitFor(() -> text(detail, R.id.tvStatus).equals("Selesai"));
        assertTrue(contains(detail.findViewById(R.id.layoutRepliesContainer), "Box sudah kami kirim ulang hari ini."));
    }

    @Test
    public void theAdminScreenRefusesAClientSession() {
        loginClient(HomeActivity.class);
        // A client session is active, so the admin screen must show its refusal toast and finish.
        AdminActivity admin = start(AdminActivity.class, new Intent());
        assertEquals("Akses ditolak. Halaman ini khusus admin.", ShadowToast.getTextOfLatestToast());
        assertTrue(admin.isFinishing());
    }

    // --- the rules the jobs rest on ---

    @Test
    public void assigningNeedsAChosenSprinter() {
        Store.Order pickup = order(client(), "Permintaan Jemput");
        AdminActivity admin = loginAdmin();
        OpsOrderActivity ops = openCard(admin, R.id.cardMenuPickup, "Manajemen Pickup");
        search(ops, pickup.orderNumber);

        AlertDialog dialog = assignDialog(row(ops, pickup.orderNumber));
        // No sprinter was chosen, so the positive button must keep the dialog open and leave the
        // status unchanged.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Pilih sprinter dulu !!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("Permintaan Jemput", pickup.status);

        // The admin leaves the page before the sprinters arrive: no dialog opens on it.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Holding the Store lock keeps the sprinter list from arriving while the second tap is
        // made and the page is finished; after release, the pending answer must not open a dialog
        // on the closed page.
        synchronized (backend().store()) {
            row(ops, pickup.orderNumber).findViewById(R.id.btnActionPrimary).performClick();
            ops.finish();
        }
        waitForAnswers();
        // No new dialog was created: the latest one is still the dismissed first dialog.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aRefusedPickupGoesBackToTheRequestPickupStageAndOffTheOrderPage() {
        Store.Order pickup = order(client(), "Permintaan Jemput");
        AdminActivity admin = loginAdmin();
        OpsOrderActivity ops = openCard(admin, R.id.cardMenuPickup, "Manajemen Pickup");
        search(ops, pickup.orderNumber);
        View row = row(ops, pickup.orderNumber);
        assertEquals("BATAL", cell(row, R.id.btnActionSecondary));
        row.findViewById(R.id.btnActionSecondary).performClick();
        waitForToast("Permintaan jemput " + pickup.orderNumber + " dibatalkan.");
        // Cancelling moves the order to the status text shown here, which is not one of
        // ORDER_STATUSES, so the order card's list does not show it.
        assertEquals("Pesanan diterima.", pickup.status);

        ops.finish();
        OpsOrderActivity orders = openCard(admin, R.id.cardMenuOrder, "Manajemen Pesanan");
        search(orders, pickup.orderNumber);
        assertNull(row(orders, pickup.orderNumber));
    }

    @Test
    public void anActionOnAnOrderThatMovedOnShowsTheServersRefusal() {
        Store.Order mine = order(client(), "Menunggu Verifikasi Deposit");
        AdminActivity admin = loginAdmin();
        OpsOrderActivity ops = openCard(admin, R.id.cardMenuOrder, "Manajemen Pesanan");
        search(ops, mine.orderNumber);
        View row = row(ops, mine.orderNumber);

        // another admin rejects the deposit meanwhile
        synchronized (backend().store()) {
            // Changes the status behind the open list, so the row still offers the action for the
            // old status.
            backend().store().addStep(mine, "Pembayaran Belum Berhasil", "Bukti deposit ditolak admin.", "Admin eCargo", "gudang");
        }
        row.findViewById(R.id.btnActionPrimary).performClick();
        // The server refuses and the screen shows its message naming the new status, which the
        // Store keeps.
        waitForToast("Aksi tidak bisa dilakukan: pesanan " + mine.orderNumber + " berstatus Pembayaran Belum Berhasil.");
        assertEquals("Pembayaran Belum Berhasil", mine.status);
    }

    @Test
    public void theNewOrderAlertRingsOnlyWhenTheOrderCountRises() {
        AdminActivity admin = loginAdmin();
        // A first reload with no new order sets the baseline without vibrating.
        reload(admin);
        assertFalse(shadowOf(vibrator(admin)).isVibrating());

        order(client(), "Menunggu Verifikasi Deposit");
        int before = Integer.parseInt(text(admin, R.id.tvCountNew));
        reload(admin);
        assertEquals(String.valueOf(before + 1), text(admin, R.id.tvCountNew));
        // The new order raises the count by one, which must start a 500 ms vibration.
        assertTrue(shadowOf(vibrator(admin)).isVibrating());
        assertEquals(500, shadowOf(vibrator(admin)).getMilliseconds());
    }

    // --- helpers ---

    private static AdminActivity loginAdmin() {
        // Waits until the dashboard's first refresh ends, so the card counts are loaded before any
        // test reads them.
        AdminActivity admin = login("admin@ecargo.id", "admin123", AdminActivity.class);
        waitFor(() -> !refreshing(admin, R.id.swipeRefreshAdmin));
        return admin;
    }

    private static void reload(AdminActivity admin) {
        // onResume reloads the dashboard; the wait ends when its refresh spinner stops.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(admin);
        waitFor(() -> !refreshing(admin, R.id.swipeRefreshAdmin));
    }

    private static android.os.Vibrator vibrator(Activity activity) {
        // VibratorManager exists from API 31, so these calls need the Robolectric SDK at that
        // level or above.
        return ((android.os.VibratorManager) activity.getSystemService(Activity.VIBRATOR_MANAGER_SERVICE)).getDefaultVibrator();
    }

    private static boolean refreshing(Activity activity, int id) {
        // The cast assumes the id names a SwipeRefreshLayout.
        return ((SwipeRefreshLayout) activity.findViewById(id)).isRefreshing();
    }

    /** Clicks a dashboard card and returns the list it opens, loaded. */
    private static OpsOrderActivity openCard(AdminActivity admin, int card, String title) {
        // Checks the opened list's action-bar title against the card's, then waits for its first
        // load.
        click(admin, card);
        OpsOrderActivity ops = next(admin, OpsOrderActivity.class);
        assertEquals(title, ops.getSupportActionBar().getTitle().toString());
        waitFor(() -> !refreshing(ops, R.id.swipeRefreshOps));
        return ops;
    }

    /** The statuses a list shows, after checking that their number is the card's count. */
    private static List<String> listedStatuses(OpsOrderActivity ops, int count, AdminActivity admin) {
        List<String> statuses = new ArrayList<>();
        for (View row : shown(ops)) statuses.add(cell(row, R.id.tvStatus));
        // Compares the card's text with the row count as a string, so 3 rows must read "3".
        assertEquals(text(admin, count), String.valueOf(statuses.size()));
        return statuses;
    }

    private static SearchView searchView(OpsOrderActivity ops) {
        Toolbar toolbar = ops.findViewById(R.id.toolbar);
        MenuItem item = toolbar.getMenu().findItem(R.id.action_search);
        // The action view is only usable after expanding; expanding can start a reload, which
        // search waits out.
        item.expandActionView();
        return (SearchView) item.getActionView();
    }

    /** Submits a query in the toolbar's search and waits for the list. */
    private static void search(OpsOrderActivity ops, String query) {
        SearchView searchView = searchView(ops);
        // expanding the search may reload the whole list first: let that finish before submitting
        waitFor(() -> !refreshing(ops, R.id.swipeRefreshOps));
        // Submitting with true fires the query listener, and the wait covers the reload it starts.
        searchView.setQuery(query, true);
        waitFor(() -> !refreshing(ops, R.id.swipeRefreshOps));
    }

    /** Taps the pickup row's primary button and returns the assign dialog once the sprinters are loaded. */
    private static AlertDialog assignDialog(View row) {
        row.findViewById(R.id.btnActionPrimary).performClick();
        // The dialog opens only after the sprinters are fetched, so the wait checks both its type
        // and its visibility.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Every row of the list, all laid out. */
    private static List<View> shown(RecyclerView list) {
        // A 200000-pixel-tall exact layout makes every row a child of the list; each call lays the
        // list out again, so the returned views match the current data.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static List<View> shown(OpsOrderActivity ops) {
        return shown((RecyclerView) ops.findViewById(R.id.rvOpsList));
    }

    /** The row whose id reads displayId, or null. */
    private static View row(RecyclerView list, String displayId) {
        // Rows match on the tvOrderId text: the order number for orders, and TIKET # plus the id
        // for complaints.
        for (View row : shown(list)) if (cell(row, R.id.tvOrderId).equals(displayId)) return row;
        return null;
    }

    private static View row(OpsOrderActivity ops, String displayId) {
        return row((RecyclerView) ops.findViewById(R.id.rvOpsList), displayId);
    }

    private static String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static <T extends View> T find(View view, Class<T> cls) {
        // Depth-first: returns the view itself if it is a T, else the first match among its
        // children in order, else null.
        if (cls.isInstance(view)) return cls.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean contains(View view, String words) {
        // True if this view or any TextView below it contains the words.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(words)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), words)) return true;
            }
        }
        return false;
    }

    // --- stand-in setup: a client of this test's own, so seeded data stays as other tests expect ---

    private static Store.User client() {
        Store st = backend().store();
        synchronized (st) {
            Store.User u = new Store.User();
            // Name, email and phone derive from the new id so each call makes a distinct client;
            // id 7 gives a name ending in 7 and a phone ending in 1007.
            u.id = st.nextUserId++;
            u.name = "Wati Pelanggan " + u.id;
            u.email = "wati" + u.id + "@contoh.id";
            u.password = "wati12345";
            u.role = "user";
            u.phone = "0812555" + (1000 + u.id);
            u.addressOrigin = "45 Jungang-daero, Busan, Korea Selatan";
            u.joinedAt = Store.now();
            st.users.add(u);
            return u;
        }
    }

    /** An order of the client at the status, with its deposit proof. */
    private static Store.Order order(Store.User client, String status) {
        Store st = backend().store();
        synchronized (st) {
            // Each order gets one small box and a saved deposit PNG, then a single step at the
            // given status, which becomes the order's status.
            Store.Order o = st.newOrder(client.id, "KOREA SELATAN", Store.now());
            o.clientNama = client.name;
            o.clientPhone = client.phone;
            o.clientAlamat = client.addressOrigin;
            o.boxUkuran = "SMALL";
            o.boxJumlah = 1;
            o.depositProof = st.saveFile("deposit", "deposit.png", "image/png", PNG);
            st.addStep(o, status, "Disiapkan untuk tes.", "Aplikasi eCargo", "gudang");
            return o;
        }
    }

    private static Store.Complaint complaint(Store.User client, String subject) {
        Store st = backend().store();
        synchronized (st) {
            Store.Complaint c = new Store.Complaint();
            // The ticket id comes from nextTicketId, which is then advanced; the status starts at
            // Open, so the ticket counts as open on the dashboard.
            c.ticketId = st.nextTicketId++;
            c.userId = client.id;
            c.whatsapp = client.phone;
            c.subject = subject;
            c.message = "Sudah seminggu box kosong belum sampai.";
            c.status = "Open";
            c.createdAt = Store.now();
            st.complaints.add(c);
            return c;
        }
    }
}
