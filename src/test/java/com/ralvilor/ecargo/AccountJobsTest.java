/*
 * Robolectric tests that drive the client's account screens through their real UI against the
 * local backend, then check both what the screens show and the backend's Store. Each test logs in,
 * either as the seeded client or as an account made by register, and opens the account screen from
 * home's profile menu. It then moves between screens with next, which takes the started intent and
 * builds that activity. Expected values come from the same Store object the server uses, read
 * under its monitor. Tests that need empty lists or counts that start at zero use freshly
 * registered accounts.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.backend.Store;
import com.ralvilor.ecargo.ui.finance.InvoiceWebViewActivity;
import com.ralvilor.ecargo.ui.finance.InvoicesActivity;
import com.ralvilor.ecargo.ui.home.AboutActivity;
import com.ralvilor.ecargo.ui.home.AccountActivity;
import com.ralvilor.ecargo.ui.home.ChangePasswordActivity;
import com.ralvilor.ecargo.ui.home.ClaimOrderActivity;
import com.ralvilor.ecargo.ui.home.EditProfileActivity;
import com.ralvilor.ecargo.ui.home.HomeActivity;
import com.ralvilor.ecargo.ui.home.InboxActivity;
import com.ralvilor.ecargo.ui.home.InboxDetailActivity;
import com.ralvilor.ecargo.ui.home.OrderActivity;
import com.ralvilor.ecargo.ui.home.OrderDetailActivity;
import com.ralvilor.ecargo.ui.home.OrderListActivity;
import com.ralvilor.ecargo.ui.home.ReferralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Locale;

/** Jobs 9, 10, 15, 16, 17, 20, 23: the client's account and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The password register gives every new account and the one the following login uses; the
     * password test also proves it stops working after a change.
     */
    private static final String PASSWORD = "rahasia123";
    /**
     * Counts registrations in this sandbox, so each new account gets a different e-mail and phone
     * number.
     */
    private static int accounts;

    // --- job 15: account, about, log out ---

    @Test
    public void accountShowsNameBalanceRecentOrdersAndUnreadCountThenAbout() {
        AccountActivity account = account(loginClient(HomeActivity.class));
        Store st = store();
        // The expected values are read together while holding the store's monitor, so they form
        // one snapshot of the client's balance, orders and unread threads.
        double balance;
        List<Store.Order> orders;
        int unread = 0;
        synchronized (st) {
            Store.User budi = st.userByEmail("budi@ecargo.id");
            balance = budi.walletBalance;
            orders = st.ordersOf(budi.id);
            // A thread counts toward the badge only if it belongs to this client and its isRead is
            // 0.
            for (Store.InboxThread t : st.inbox) if (t.userId == budi.id && t.isRead == 0) unread++;
        }

        waitFor(() -> text(account, R.id.tvHaloNama).equals("Halo, Budi Santoso !"));
        waitFor(() -> text(account, R.id.tvMemberId).startsWith("Member ID : ECM-250001 ("));
        // Locale.GERMANY groups thousands with dots, and %,.0f drops the decimals, so a balance of
        // 1250000.0 must show as "Rp 1.250.000".
        String saldo = "Rp " + String.format(Locale.GERMANY, "%,.0f", balance);
        waitFor(() -> text(account, R.id.tvTotalSaldo).equals(saldo));
        // The recent list is capped at five rows: seven orders expect 5 rows, three orders expect
        // 3. The next line also requires that its first row is the first order ordersOf returns.
        assertEquals(Math.min(5, orders.size()), rows(account, R.id.rvRecentOrders));
        assertEquals(orders.get(0).orderNumber, rowText(account, R.id.rvRecentOrders, 0, R.id.tvOrderNumber));
        // Without an unread thread in the seeded data, the badge checks below would prove nothing.
        assertTrue(unread > 0);
        waitFor(() -> account.findViewById(R.id.tvInboxBadge).getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(unread), text(account, R.id.tvInboxBadge));

        click(account, R.id.tvAppVersionLink);
        AboutActivity about = next(account, AboutActivity.class);
        // One row per stored app version, with the newest version in row 0.
        assertEquals(st.appVersions.size(), rows(about, R.id.rvUpdateHistory));
        assertEquals("7.5.1", rowText(about, R.id.rvUpdateHistory, 0, R.id.tvVersionName));
        assertEquals("7.2.3", rowText(about, R.id.rvUpdateHistory, 2, R.id.tvVersionName));
    }

    @Test
    public void logOutClearsTheSessionAndShowsTheLoginForm() {
        AccountActivity account = account(loginClient(HomeActivity.class));
        // logOut finishes the account screen and returns the launcher it starts.
        MainActivity main = logOut(account);
        assertFalse(new SessionManager(main).isLoggedIn());
        assertNotNull(main.findViewById(R.id.btnLogin));
        // No further activity is started, so the launcher stays on its login form instead of
        // moving on to a hub.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // --- job 9: my orders ---

    @Test
    public void myOrdersListSearchDetailTimelineLocationLinkAndInvoice() {
        AccountActivity account = account(loginClient(HomeActivity.class));
        int all;
        synchronized (store()) {
            // The full order count, unlike the account screen's list, which is capped at five.
            all = store().ordersOf(store().userByEmail("budi@ecargo.id").id).size();
        }
        click(account, R.id.btnLihatSemuaOrder);
        OrderListActivity list = next(account, OrderListActivity.class);
        assertEquals(all, rows(list, R.id.rvOrderList));

        // The lower-case query must still find ORD1002, so the search ignores case.
        type(list, R.id.etSearchInput, "ord1002");
        click(list, R.id.btnSearch);
        // rows() would return at once here because the list already has rows, so the test waits
        // for the count to drop to exactly one.
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.rvOrderList)).getAdapter().getItemCount() == 1);
        assertEquals("ORD1002", rowText(list, R.id.rvOrderList, 0, R.id.tvOrderNumber));
        row(list, R.id.rvOrderList, 0).performClick();
        OrderDetailActivity detail = next(list, OrderDetailActivity.class);

        Store.Order order = store().findOrder("ORD1002");
        // The detail loads asynchronously, so the test waits for the status; the timeline's first
        // row is the newest entry, which matches the current status.
        waitFor(() -> text(detail, R.id.tvCurrentStatus).equals("Proses Pelayaran"));
        assertEquals("ORD1002", text(detail, R.id.tvOrderNumber));
        assertEquals(order.history.size(), rows(detail, R.id.rvTimeline));
        assertEquals("Proses Pelayaran", rowText(detail, R.id.rvTimeline, 0, R.id.tvStatus));

        // Minta Lokasi: the server makes the share page, and "Salin Link" copies its address.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnRequestLocation).getVisibility());
        click(detail, R.id.btnRequestLocation);
        // The negative button of the location dialog is the copy-link choice; idling the looper
        // afterwards lets its result reach the clipboard.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The share code is written onto the live seeded order, which stays changed for later
        // tests in this sandbox.
        assertNotNull(order.shareCode);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(AppTestSupport.backend().getBaseUrl() + "share/" + order.shareCode,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The invoice menu item opens the order's print page.
        shadowOf(detail).clickMenuItem(1);
        InvoiceWebViewActivity invoice = next(detail, InvoiceWebViewActivity.class);
        // The expected address uses the order's internal id, not its number, plus the session's
        // cleaned token. Both the intent extra and the WebView's last load must equal it exactly,
        // parameter order included.
        String url = "https://cargo-print.example/print/cetak-kiriman.php?id=" + order.id + "&mode=invoice&auth_token="
                + new SessionManager(detail).getCleanToken();
        assertEquals(url, invoice.getIntent().getStringExtra("url"));
        assertEquals(url, shadowOf((WebView) invoice.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void searchWithoutMatchAndLocationOnlyWhileShipping() {
        AccountActivity account = account(loginClient(HomeActivity.class));
        click(account, R.id.btnLihatSemuaOrder);
        OrderListActivity list = next(account, OrderListActivity.class);
        // The first load is waited for before searching, so the empty state seen afterwards comes
        // from the search.
        rows(list, R.id.rvOrderList);
        type(list, R.id.etSearchInput, "TIDAKADA");
        click(list, R.id.btnSearch);
        waitFor(() -> list.findViewById(R.id.tvEmptyState).getVisibility() == View.VISIBLE);
        assertEquals("Pesanan tidak ditemukan.", text(list, R.id.tvEmptyState));

        // Delivered (ORD1001) and unpaid (ORD1007) orders offer no location request.
        for (String number : new String[]{"ORD1001", "ORD1007"}) {
            // Each order is reached through a new list screen started from the same account
            // screen.
            OrderDetailActivity detail = openOrder(account, number);
            assertEquals(View.GONE, detail.findViewById(R.id.btnRequestLocation).getVisibility());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the dialog's preview decodes the photo with ImageDecoder
    public void depositProofUploadsAndItsStepAppears() throws IOException {
        // A fresh account, so the order placed below is its only one.
        HomeActivity home = login(register("Dewi Upload"), PASSWORD, HomeActivity.class);
        click(home, R.id.menuOrder);
        OrderActivity form = next(home, OrderActivity.class);
        type(form, R.id.etClientNama, "Dewi Upload");
        type(form, R.id.etClientPhone, "081355500011");
        type(form, R.id.etClientAlamat, "Jl. Kenanga 5, Busan");
        type(form, R.id.etBoxJumlah, "1");
        click(form, R.id.btnSubmitOrder);
        // The order form finishes once the order has been accepted.
        waitFor(form::isFinishing);

        AccountActivity account = account(home);
        click(account, R.id.btnLihatSemuaOrder);
        OrderListActivity list = next(account, OrderListActivity.class);
        assertEquals(1, rows(list, R.id.rvOrderList));
        String number = rowText(list, R.id.rvOrderList, 0, R.id.tvOrderNumber);
        row(list, R.id.rvOrderList, 0).performClick();
        OrderDetailActivity detail = next(list, OrderDetailActivity.class);
        // A new order starts awaiting payment, with a single history entry.
        waitFor(() -> text(detail, R.id.tvCurrentStatus).equals("Menunggu Pembayaran"));
        assertEquals(1, rows(detail, R.id.rvTimeline));

        // The deposit action lives in the timeline row itself, not on the screen.
        View action = row(detail, R.id.rvTimeline, 0).findViewById(R.id.btnTimelineAction);
        assertEquals("Konfirmasi Deposit", ((TextView) action).getText().toString());
        action.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Sending without a photo is refused by the dialog.
        dialog.findViewById(R.id.btnDialogUpload).performClick();
        waitForToast("Mohon pilih foto bukti terlebih dahulu.");

        dialog.findViewById(R.id.btnSelectProof).performClick();
        // The picker is started for a result from the detail activity, so the chosen URI is
        // delivered back through it, matched by the same intent.
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo(detail)));
        dialog.findViewById(R.id.btnDialogUpload).performClick();

        waitForToast("Upload Berhasil!");
        // After the upload, the status moves on and a second entry appears on top of the timeline.
        // The dialog closes, and the stored order holds a non-empty proof.
        waitFor(() -> text(detail, R.id.tvCurrentStatus).equals("Menunggu Verifikasi Deposit"));
        assertEquals(2, rows(detail, R.id.rvTimeline));
        assertEquals("Menunggu Verifikasi Deposit", rowText(detail, R.id.rvTimeline, 0, R.id.tvStatus));
        assertFalse(dialog.isShowing());
        assertFalse(store().findOrder(number).depositProof.isEmpty());
    }

    // --- job 10: claim ---

    @Test
    public void claimAddsAnUnclaimedOrderToTheAccount() {
        // A fresh account owns no orders, so the list below can show only the claimed one.
        String email = register("Rudi Klaim");
        AccountActivity account = account(login(email, PASSWORD, HomeActivity.class));
        // The order is read live from the store, so the claim's effect on userId shows up on this
        // same object.
        Store.Order unclaimed = store().findOrder("ORD1008");
        assertNull(unclaimed.userId);
        try {
            click(account, R.id.btnKlaim);
            ClaimOrderActivity claim = next(account, ClaimOrderActivity.class);
            type(claim, R.id.etOrderNumber, "ORD1008");
            click(claim, R.id.btnSubmitClaim);
            // The claim screen closes only after the claim has been accepted.
            waitFor(claim::isFinishing);
            waitForToast("Berhasil! Pesanan ORD1008 berhasil ditambahkan ke akun Anda.");
            assertEquals(store().userByEmail(email).id, (int) unclaimed.userId);

            click(account, R.id.btnLihatSemuaOrder);
            OrderListActivity list = next(account, OrderListActivity.class);
            assertEquals(1, rows(list, R.id.rvOrderList));
            assertEquals("ORD1008", rowText(list, R.id.rvOrderList, 0, R.id.tvOrderNumber));
        } finally {
            synchronized (store()) {
                // Putting the owner back, under the store's monitor, keeps ORD1008 unclaimed for
                // any later test in this sandbox.
                unclaimed.userId = null;
            }
        }
    }

    @Test
    public void claimRefusesEmptyUnknownAndOthersOrders() {
        AccountActivity account = account(login(register("Sari Tolak"), PASSWORD, HomeActivity.class));
        click(account, R.id.btnKlaim);
        ClaimOrderActivity claim = next(account, ClaimOrderActivity.class);

        click(claim, R.id.btnSubmitClaim);
        // The empty field is rejected with a field error straight after the click, with no wait,
        // so this check runs before any request.
        assertEquals("Nomor pesanan wajib diisi",
                ((TextView) claim.findViewById(R.id.etOrderNumber)).getError().toString());

        type(claim, R.id.etOrderNumber, "ORD9999");
        click(claim, R.id.btnSubmitClaim);
        // An unknown order number is refused with a toast.
        waitForToast("Pesanan ORD9999 tidak ditemukan.");

        type(claim, R.id.etOrderNumber, "ORD1003");
        click(claim, R.id.btnSubmitClaim);
        // An order that already belongs to the seeded client is refused.
        waitForToast("Pesanan ORD1003 sudah diklaim oleh akun lain.");
        // The claim screen stays open after a refusal, and the order keeps its owner.
        assertFalse(claim.isFinishing());
        assertEquals(store().userByEmail("budi@ecargo.id").id, (int) store().findOrder("ORD1003").userId);
    }

    // --- job 20: unpaid invoices ---

    @Test
    public void unpaidInvoicesListAndLeadToPayment() {
        AccountActivity account = account(loginClient(HomeActivity.class));
        Store.Order first = null;
        int unpaid = 0;
        synchronized (store()) {
            for (Store.Order o : store().ordersOf(store().userByEmail("budi@ecargo.id").id)) {
                // Orders with no price yet and paid orders are skipped. first is the earliest
                // remaining order in ordersOf's order, and row 0 must show it.
                if (o.totalPrice <= 0 || o.paid) continue;
                if (first == null) first = o;
                unpaid++;
            }
        }
        click(account, R.id.btnTagihan);
        InvoicesActivity invoices = next(account, InvoicesActivity.class);
        assertEquals(unpaid, rows(invoices, R.id.rvInvoices));
        // The invoice number is "#INV-" followed by the order number.
        assertEquals("#INV-" + first.orderNumber, rowText(invoices, R.id.rvInvoices, 0, R.id.tvInvoiceNumber));
        assertEquals("BELUM LUNAS", rowText(invoices, R.id.rvInvoices, 0, R.id.tvInvoiceStatus));

        View pay = row(invoices, R.id.rvInvoices, 0).findViewById(R.id.btnPayNow);
        assertEquals(View.VISIBLE, pay.getVisibility());
        // Paying opens that order's detail, which is checked through its number.
        pay.performClick();
        OrderDetailActivity detail = next(invoices, OrderDetailActivity.class);
        String number = first.orderNumber;
        waitFor(() -> text(detail, R.id.tvOrderNumber).equals(number));
    }

    // --- job 16: inbox ---

    @Test
    public void inboxOpensMarksReadAndReplies() {
        String email = register("Lina Pesan");
        Store st = store();
        Store.InboxThread thread = new Store.InboxThread();
        synchronized (st) {
            // Messages come from the office; no screen of the app writes one.
            thread.id = st.nextInboxId++;
            thread.userId = st.userByEmail(email).id;
            thread.subject = "Selamat Datang di eCargo";
            thread.message = "Akun Anda sudah aktif.";
            thread.status = "Belum Dibaca";
            thread.createdAt = Store.now();
            // The opening message is also stored as the thread's first reply, sent by SYSTEM.
            // isRead stays at its default 0, so the thread counts as unread.
            st.addInboxReply(thread, "SYSTEM", thread.message, thread.createdAt);
            st.inbox.add(thread);
        }
        AccountActivity account = account(login(email, PASSWORD, HomeActivity.class));
        waitFor(() -> account.findViewById(R.id.tvInboxBadge).getVisibility() == View.VISIBLE);
        // The badge shows the one unread thread.
        assertEquals("1", text(account, R.id.tvInboxBadge));

        click(account, R.id.layoutInboxContainer);
        InboxActivity inbox = next(account, InboxActivity.class);
        assertEquals(1, rows(inbox, R.id.rvInbox));
        // Each row shows the subject, " | #" and the thread id.
        assertEquals("Selamat Datang di eCargo | #" + thread.id, rowText(inbox, R.id.rvInbox, 0, R.id.tvInboxSubject));
        // Not yet read: not in the colour of a read or finished message.
        assertEquals(inbox.getColor(R.color.orange_500),
                ((TextView) row(inbox, R.id.rvInbox, 0).findViewById(R.id.tvInboxStatus)).getCurrentTextColor());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        row(inbox, R.id.rvInbox, 0).performClick();
        // Tapping the row marks the thread read in the store before the detail screen is taken.
        waitFor(() -> thread.isRead == 1);

        InboxDetailActivity detail = next(inbox, InboxDetailActivity.class);
        ViewGroup bubbles = detail.findViewById(R.id.layoutRepliesContainer);
        waitFor(() -> bubbles.getChildCount() == 2); // date header and the opening message
        click(detail, R.id.btnSendReply);
        // An empty reply is refused with a toast, and the bubble count stays at 2.
        waitForToast("Ketik pesan dulu...");

        type(detail, R.id.etReplyMessage, "Terima kasih, Admin.");
        click(detail, R.id.btnSendReply);
        // A sent reply adds one bubble and empties the input. It is stored last in the thread with
        // sender USER.
        waitFor(() -> bubbles.getChildCount() == 3);
        assertEquals("", text(detail, R.id.etReplyMessage));
        Store.InboxReply last = thread.replies.get(thread.replies.size() - 1);
        assertEquals("USER", last.pengirim);
        assertEquals("Terima kasih, Admin.", last.pesan);
    }

    // --- job 17: profile and password ---

    @Test
    public void profileSavesAndReloads() {
        String email = register("Tono Profil");
        AccountActivity account = account(login(email, PASSWORD, HomeActivity.class));
        click(account, R.id.ic_menu_setting);
        click(account, R.id.btnEditProfile);
        EditProfileActivity edit = next(account, EditProfileActivity.class);
        // The form fills asynchronously from the account's stored data.
        waitFor(() -> text(edit, R.id.etName).equals("Tono Profil"));
        assertEquals(email, text(edit, R.id.etEmail));

        // A name of only spaces is refused, so the name is trimmed before the check.
        type(edit, R.id.etName, "  ");
        click(edit, R.id.btnSaveProfile);
        waitForToast("Nama wajib diisi.");

        type(edit, R.id.etName, "Tono Wijaya");
        type(edit, R.id.etEmail, "tono.wijaya@contoh.id");
        type(edit, R.id.etPhone, "081399988877");
        type(edit, R.id.etKabupaten, "MALANG");
        type(edit, R.id.etDetailAlamat, "Jl. Thamrin No. 8");
        click(edit, R.id.btnSaveProfile);
        // The edit screen finishes only after a successful save, and a toast follows.
        waitFor(edit::isFinishing);
        waitForToast("Profil berhasil diperbarui.");

        click(account, R.id.btnEditProfile);
        EditProfileActivity again = next(account, EditProfileActivity.class);
        // Reopening shows every saved field, the new e-mail included.
        waitFor(() -> text(again, R.id.etName).equals("Tono Wijaya"));
        assertEquals("081399988877", text(again, R.id.etPhone));
        assertEquals("MALANG", text(again, R.id.etKabupaten));
        assertEquals("Jl. Thamrin No. 8", text(again, R.id.etDetailAlamat));
        assertEquals("tono.wijaya@contoh.id", text(again, R.id.etEmail));

        // the new e-mail stays: on the password screen and through another save
        type(again, R.id.etPhone, "081377766655");
        click(again, R.id.btnSaveProfile);
        waitFor(again::isFinishing);
        // After a second save that changes only the phone, the account is still found under the
        // new e-mail and holds the new phone.
        assertEquals("tono.wijaya@contoh.id", store().userByEmail("tono.wijaya@contoh.id").email);
        assertEquals("081377766655", store().userByEmail("tono.wijaya@contoh.id").phone);
        click(account, R.id.btnChangePassword);
        // The password screen also shows the new e-mail.
        assertEquals("tono.wijaya@contoh.id", text(next(account, ChangePasswordActivity.class), R.id.tvCurrentEmail));
    }

    @Test
    public void passwordChangesAndRefusesWrongOldOrMismatch() {
        String email = register("Wati Sandi");
        AccountActivity account = account(login(email, PASSWORD, HomeActivity.class));
        click(account, R.id.ic_menu_setting);
        click(account, R.id.btnChangePassword);
        ChangePasswordActivity change = next(account, ChangePasswordActivity.class);
        assertEquals(email, text(change, R.id.tvCurrentEmail));

        // A wrong old password is refused with a toast.
        changePassword(change, "salah999", "baru4567", "baru4567");
        waitForToast("Password lama salah.");
        changePassword(change, PASSWORD, "baru4567", "baru7654");
        // The mismatch toast is read with no wait, so the confirmation check runs in the screen
        // itself before any request.
        assertEquals("Konfirmasi password tidak sama.", ShadowToast.getTextOfLatestToast());
        // Neither refusal changed the stored password.
        assertEquals(PASSWORD, store().userByEmail(email).password);

        changePassword(change, PASSWORD, "baru4567", "baru4567");
        waitFor(change::isFinishing);
        waitForToast("Password berhasil diubah.");

        // After the change, the old password is refused and the new one logs in; login fails
        // unless the next activity is HomeActivity.
        MainActivity main = logOut(account);
        type(main, R.id.etEmail, email);
        type(main, R.id.etPassword, PASSWORD);
        click(main, R.id.btnLogin);
        waitForToast("Email atau password salah");
        login(email, "baru4567", HomeActivity.class);
    }

    // --- job 23: referral ---

    @Test
    public void referralCodeAppears() {
        String email = register("Yuni Referral");
        AccountActivity account = account(login(email, PASSWORD, HomeActivity.class));
        click(account, R.id.ic_menu_setting);
        click(account, R.id.btnReferral);
        ReferralActivity referral = next(account, ReferralActivity.class);
        // The code is the first name in capitals followed by four digits, for example YUNI0421 for
        // this account.
        waitFor(() -> text(referral, R.id.tvReferralCode).matches("YUNI\\d{4}"));
        assertEquals(store().userByEmail(email).referralCode, text(referral, R.id.tvReferralCode));
        // A new account has no one who joined with its code.
        assertEquals("Teman Bergabung (0)", text(referral, R.id.tvDownlineCount));
    }

    // --- helpers ---

    private static Store store() {
        // The returned store is the live object the server works on, so tests see its changes
        // without reloading.
        return AppTestSupport.backend().store();
    }

    /** Opens the account from home's profile menu. */
    private static AccountActivity account(HomeActivity home) {
        click(home, R.id.menuProfile);
        return next(home, AccountActivity.class);
    }

    /** Registers a fresh account through the form and returns its e-mail. */
    private static String register(String name) {
        // The counter combined with nanoTime gives each registration its own e-mail, even if a
        // store already holds accounts from earlier tests.
        String email = "t5-" + (++accounts) + "-" + System.nanoTime() + "@contoh.id";
        MainActivity main = launcher();
        click(main, R.id.tvRegister);
        RegisterActivity register = next(main, RegisterActivity.class);
        type(register, R.id.etName, name);
        type(register, R.id.etEmail, email);
        type(register, R.id.etPassword, PASSWORD);
        // The phone number grows with the counter: the third account gets 081310000003.
        type(register, R.id.etPhone, "0813" + (10000000 + accounts));
        click(register, R.id.btnRegister);
        // The register screen finishes only when the account has been created.
        waitFor(register::isFinishing);
        return email;
    }

    private static MainActivity logOut(AccountActivity account) {
        click(account, R.id.btnPowerLogout);
        // The account screen is finishing right after the click, before the looper is run again.
        assertTrue(account.isFinishing());
        return next(account, MainActivity.class);
    }

    private static OrderDetailActivity openOrder(AccountActivity account, String number) {
        click(account, R.id.btnLihatSemuaOrder);
        OrderListActivity list = next(account, OrderListActivity.class);
        // Waits for the first load, so the search result below is the one that is checked.
        rows(list, R.id.rvOrderList);
        type(list, R.id.etSearchInput, number);
        click(list, R.id.btnSearch);
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.rvOrderList)).getAdapter().getItemCount() == 1);
        row(list, R.id.rvOrderList, 0).performClick();
        OrderDetailActivity detail = next(list, OrderDetailActivity.class);
        // Waits until the detail has loaded the order that was asked for.
        waitFor(() -> text(detail, R.id.tvOrderNumber).equals(number));
        return detail;
    }

    private static void changePassword(ChangePasswordActivity change, String old, String fresh, String confirm) {
        type(change, R.id.etOldPassword, old);
        type(change, R.id.etNewPassword, fresh);
        type(change, R.id.etConfirmPassword, confirm);
        click(change, R.id.btnSavePassword);
    }

    /** The laid-out row at a position of a list. */
    private static View row(Activity activity, int listId, int position) {
        // Lays the list out first. A list that has never been laid out has no view holders, and
        // the lookup below would return null.
        rows(activity, listId);
        RecyclerView list = activity.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(Activity activity, int listId, int position, int viewId) {
        return ((TextView) row(activity, listId, position).findViewById(viewId)).getText().toString();
    }

    /** A small JPEG in the app's cache, as a gallery would hand it over. */
    private static Uri photo(Context context) throws IOException {
        // A fixed file name, so each call overwrites the previous photo.
        File file = new File(context.getCacheDir(), "bukti.jpg");
        // A 64×48 bitmap of one colour, written as a JPEG at quality 90, which the upload dialog's
        // preview must be able to decode.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
