/*
 * Robolectric tests of the wallet: top-up drafts with proof upload, finance history, withdrawals
 * and bank account management. Most tests register a fresh client through newClient, set its
 * balance directly in the backend Store, then drive screens with clicks and waits; a few log in
 * the existing client for its seeded records. The Store is only read and written while
 * synchronized on it, and holding that monitor around a click keeps the backend from answering,
 * which lets a test see a loading dialog while its request is pending. nextScreen and openWallet
 * keep ActivityControllers so a screen can be paused and resumed to make it reload, or destroyed
 * mid-request.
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
import static com.ralvilor.ecargo.AppTestSupport.waitForAnswers;
import static com.ralvilor.ecargo.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.backend.Store;
import com.ralvilor.ecargo.ui.finance.HistoryActivity;
import com.ralvilor.ecargo.ui.finance.TopUpActivity;
import com.ralvilor.ecargo.ui.finance.WithdrawActivity;
import com.ralvilor.ecargo.ui.home.AccountActivity;
import com.ralvilor.ecargo.ui.home.HomeActivity;
import com.ralvilor.ecargo.ui.home.ManageBankActivity;
import com.ralvilor.ecargo.ui.home.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

/** Jobs 18, 19, 21, 22: top-up, finance history, withdraw and bank accounts, the wallet screen. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @Test
    public void walletShowsTheStandInBalanceAndOpensItsScreens() {
        // A fresh account with a known balance; 1_234_567 is expected to show with dot grouping as
        // Rp 1.234.567.
        HomeActivity home = newClient("dompet@contoh.id", 1_234_567);
        WalletActivity wallet = openWallet(home).get();
        // The balance arrives asynchronously, so the test waits for the formatted text instead of
        // reading it once.
        waitFor(() -> text(wallet, R.id.tvTotalSaldo).equals("Rp 1.234.567"));

        click(wallet, R.id.btnTopUp);
        // Each click is followed by next, so the intent it started is taken before the next button
        // is pressed.
        next(wallet, TopUpActivity.class);
        click(wallet, R.id.btnTarikDana);
        next(wallet, WithdrawActivity.class);
        click(wallet, R.id.btnRiwayat);
        next(wallet, HistoryActivity.class);
        // A new account has no transactions, so the history screen reports the empty case as a
        // toast.
        waitForToast("Belum ada riwayat transaksi.");
    }

    @Test
    public void topUpBecomesADraftItsProofUploadsAndHistoryShowsItPending() throws IOException {
        HomeActivity home = newClient("topup@contoh.id", 0);
        WalletActivity wallet = openWallet(home).get();
        click(wallet, R.id.btnTopUp);
        TopUpActivity topUp = next(wallet, TopUpActivity.class);

        type(topUp, R.id.etAmount, "250000");
        click(topUp, R.id.btnSubmitTopUp);
        // Submitting an amount creates the draft on the server; the upload step appears only after
        // that answer.
        waitFor(() -> topUp.findViewById(R.id.layoutStepUpload).getVisibility() == View.VISIBLE);
        assertEquals("Rp 250.000", text(topUp, R.id.tvTagihanInfo));
        assertEquals(Store.COMPANY_ACCOUNT_NUMBER, text(topUp, R.id.tvRekNumber));
        // The transfer window starts just under 24 hours, so the countdown begins at 23:59
        // whatever its seconds show.
        assertTrue(text(topUp, R.id.tvTimer).startsWith("23:59"));
        // The same draft instance is checked again after the upload, which expects the Store to
        // update it in place.
        Store.TopUp draft = activeTopUp("topup@contoh.id");
        // A delta of 0 makes the comparison of the double amount exact.
        assertEquals(250_000, draft.amount, 0);

        // pickImage answers the picker with a JPEG Uri; only after that does the upload button
        // have a proof to send.
        pickImage(topUp, R.id.btnSelectProof);
        click(topUp, R.id.btnUploadProof);
        waitForToast("Bukti transfer berhasil dikirim");
        assertTrue(topUp.isFinishing());
        // A successful upload moves the draft from waiting for proof to Pending and stores the
        // proof data.
        assertEquals("Pending", draft.status);
        assertFalse(draft.proof.isEmpty());

        click(wallet, R.id.btnRiwayat);
        HistoryActivity history = next(wallet, HistoryActivity.class);
        // Exactly one row, since the submitted top-up is this account's only transaction.
        assertEquals(1, rows(history, R.id.rvHistory));
        // Top-up rows carry the request id in parentheses, so the id is read from the draft to
        // find the row.
        View row = row(history, "Top Up Saldo (" + draft.requestId + ")");
        assertEquals("+ Rp 250.000", rowText(row, R.id.tvAmount));
        assertEquals("Pending", rowText(row, R.id.tvStatus));
        // A pending top-up already has its proof, so its row offers no upload button.
        assertEquals(View.GONE, row.findViewById(R.id.btnUpload).getVisibility());
    }

    @Test
    public void openTopUpDraftIsResumedAndANewAmountReplacesIt() {
        HomeActivity home = newClient("draft@contoh.id", 0);
        WalletActivity wallet = openWallet(home).get();
        click(wallet, R.id.btnTopUp);
        TopUpActivity first = next(wallet, TopUpActivity.class);
        click(first, R.id.btnSubmitTopUp);
        // An empty amount is refused on the device, so the latest toast is read without waiting.
        assertEquals("Masukkan nominal top up.", ShadowToast.getTextOfLatestToast());
        type(first, R.id.etAmount, "150000");
        click(first, R.id.btnSubmitTopUp);
        waitFor(() -> first.findViewById(R.id.layoutStepUpload).getVisibility() == View.VISIBLE);
        // Closing the screen leaves the draft open on the server, still waiting for its proof.
        first.finish();

        // The history row waiting for its proof reopens the top-up screen at the upload step.
        click(wallet, R.id.btnRiwayat);
        HistoryActivity history = next(wallet, HistoryActivity.class);
        View row = row(history, "Top Up Saldo (" + activeTopUp("draft@contoh.id").requestId + ")");
        // A draft still waiting for proof shows its own status label, distinct from Pending.
        assertEquals("Menunggu Bukti", rowText(row, R.id.tvStatus));
        // The row's upload button is the way back into the draft, starting TopUpActivity from the
        // history screen.
        row.findViewById(R.id.btnUpload).performClick();
        TopUpActivity again = next(history, TopUpActivity.class);
        waitFor(() -> again.findViewById(R.id.layoutStepUpload).getVisibility() == View.VISIBLE);
        // The resumed screen skips the input step and shows the draft's original amount.
        assertEquals("Rp 150.000", text(again, R.id.tvTagihanInfo));

        // "Batal, Ubah Nominal": the new amount replaces the draft that waits for its proof.
        String firstId = activeTopUp("draft@contoh.id").requestId;
        click(again, R.id.btnCancelDraft);
        // Cancelling returns to the input step so a new amount can be entered.
        assertEquals(View.VISIBLE, again.findViewById(R.id.layoutStepInput).getVisibility());
        type(again, R.id.etAmount, "300000");
        click(again, R.id.btnSubmitTopUp);
        waitFor(() -> again.findViewById(R.id.layoutStepUpload).getVisibility() == View.VISIBLE);
        assertEquals("Rp 300.000", text(again, R.id.tvTagihanInfo));
        assertEquals(300_000, activeTopUp("draft@contoh.id").amount, 0);
        // A different request id carrying the new amount means the old draft was replaced, not
        // changed.
        assertNotEquals(firstId, activeTopUp("draft@contoh.id").requestId);
        click(wallet, R.id.btnRiwayat);
        HistoryActivity after = next(wallet, HistoryActivity.class);
        row(after, "Top Up Saldo (" + activeTopUp("draft@contoh.id").requestId + ")");
        // Still one row: the replaced draft no longer appears in the history.
        assertEquals(1, rows(after, R.id.rvHistory));
    }

    @Test
    public void anExpiredDraftIsNotResumedAndANewTopUpStarts() {
        HomeActivity home = newClient("kedaluwarsa@contoh.id", 0);
        WalletActivity wallet = openWallet(home).get();
        click(wallet, R.id.btnTopUp);
        TopUpActivity first = next(wallet, TopUpActivity.class);
        type(first, R.id.etAmount, "150000");
        click(first, R.id.btnSubmitTopUp);
        waitFor(() -> first.findViewById(R.id.layoutStepUpload).getVisibility() == View.VISIBLE);
        first.finish();
        synchronized (AppTestSupport.backend().store()) {
            // Setting expiresAt to the Store's current time makes the draft already expired when
            // the screen asks for the active one, without waiting a day.
            activeTopUp("kedaluwarsa@contoh.id").expiresAt = Store.now();
        }

        click(wallet, R.id.btnTopUp);
        TopUpActivity again = next(wallet, TopUpActivity.class);
        // Lets the active-draft lookup finish before checking that no timeout toast appeared.
        waitForAnswers();
        // An expired draft is dropped quietly: no timeout message, and the screen opens at the
        // input step.
        assertFalse(ShadowToast.showedToast("Waktu transfer habis. Silakan buat top up baru."));
        assertEquals(View.VISIBLE, again.findViewById(R.id.layoutStepInput).getVisibility());
        type(again, R.id.etAmount, "200000");
        click(again, R.id.btnSubmitTopUp);
        waitFor(() -> again.findViewById(R.id.layoutStepUpload).getVisibility() == View.VISIBLE);
        // The new amount is now the active top-up, so the expired draft did not block a new one.
        assertEquals(200_000, activeTopUp("kedaluwarsa@contoh.id").amount, 0);
    }

    @Test
    public void historyShowsSignedAmountsAndStatuses() {
        HomeActivity home = loginClient(HomeActivity.class);
        WalletActivity wallet = openWallet(home).get();
        click(wallet, R.id.btnRiwayat);
        HistoryActivity history = next(wallet, HistoryActivity.class);

        // These two rows are the logged-in client's existing top-up and withdrawal.
        View topUp = row(history, "Top Up Saldo (TU-0001)");
        // Top-ups show with a plus sign and withdrawals with a minus, both with dot-grouped
        // amounts.
        assertEquals("+ Rp 2.000.000", rowText(topUp, R.id.tvAmount));
        assertEquals("Berhasil", rowText(topUp, R.id.tvStatus));
        View withdraw = row(history, "Tarik Saldo ke BCA - 1234567890");
        assertEquals("- Rp 500.000", rowText(withdraw, R.id.tvAmount));
        assertEquals("Berhasil", rowText(withdraw, R.id.tvStatus));
    }

    @Test
    public void bankAccountIsAddedRenamedAndDeleted() {
        HomeActivity home = newClient("rekening@contoh.id", 0);
        ManageBankActivity banks = manageBanks(home);
        // The empty-state view is waited for because the account list loads asynchronously.
        waitFor(() -> banks.findViewById(R.id.tvEmptyBank).getVisibility() == View.VISIBLE);

        addBank(banks, "BNI", "0987654321", "Rekening Baru");
        assertEquals(1, rows(banks, R.id.rvBankList));
        // Clicking a row opens the form in edit mode, filled from that account.
        row(banks, R.id.rvBankList, R.id.tvBankName, "BNI").performClick();
        assertEquals("Edit Data Rekening", text(banks, R.id.tvFormTitle));
        assertEquals("0987654321", text(banks, R.id.etAccountNumber));
        type(banks, R.id.etBankName, "BNI Syariah");
        click(banks, R.id.btnSaveBank);
        waitForToast("Rekening berhasil diperbarui.");
        View row = row(banks, R.id.rvBankList, R.id.tvBankName, "BNI Syariah");
        // Only the bank name was edited, so the holder name, shown with its prefix, is unchanged
        // while the Store holds the new bank name.
        assertEquals("a.n Rekening Baru", rowText(row, R.id.tvAccountHolder));
        assertEquals("BNI Syariah", bankAccounts("rekening@contoh.id").get(0).bankName);

        row.findViewById(R.id.btnDeleteBank).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Deleting asks for confirmation; the positive button carries out the delete.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("Rekening dihapus.");
        waitFor(() -> banks.findViewById(R.id.tvEmptyBank).getVisibility() == View.VISIBLE);
        assertTrue(bankAccounts("rekening@contoh.id").isEmpty());
    }

    @Test
    public void bankFormWithAnEmptyFieldIsRefused() {
        HomeActivity home = loginClient(HomeActivity.class);
        ManageBankActivity banks = manageBanks(home);
        // Counted first so the refusal can be shown to add nothing.
        int before = bankAccounts("budi@ecargo.id").size();

        click(banks, R.id.btnAddBank);
        type(banks, R.id.etBankName, "Mandiri");
        type(banks, R.id.etAccountHolder, "BUDI SANTOSO");
        // The account number is left empty; one missing field is enough for the refusal.
        click(banks, R.id.btnSaveBank);
        // Refused on the device, so the toast is read right after the click.
        assertEquals("Semua data wajib diisi", ShadowToast.getTextOfLatestToast());
        // The form stays open so the user can complete it.
        assertEquals(View.VISIBLE, banks.findViewById(R.id.layoutInputForm).getVisibility());
        assertEquals(before, bankAccounts("budi@ecargo.id").size());
    }

    @Test
    public void withdrawBelowTheBalanceIsRecordedAndShowsInHistory() {
        HomeActivity home = newClient("tarik@contoh.id", 750_000);
        ActivityController<WalletActivity> walletScreen = openWallet(home);
        WalletActivity wallet = walletScreen.get();
        click(wallet, R.id.btnTarikDana);
        ActivityController<WithdrawActivity> withdrawScreen = nextScreen(wallet, WithdrawActivity.class);
        WithdrawActivity withdraw = withdrawScreen.get();
        waitFor(() -> text(withdraw, R.id.tvBalanceInfo).equals("Rp 750.000"));
        // After the balance, the remaining answers such as the account list are let through, so
        // the card reflects an empty list.
        waitForAnswers();

        // With no account yet, picking one offers to add it.
        click(withdraw, R.id.cardSelectBank);
        // With no account the card opens a dialog whose positive button leads to the bank screen.
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Belum Ada Rekening", shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ManageBankActivity banks = next(withdraw, ManageBankActivity.class);
        addBank(banks, "Mandiri", "1400012345", "Tari Lestari");
        banks.finish();
        // Pausing and resuming the withdraw screen makes it load the account list again, which now
        // holds the account just added.
        withdrawScreen.pause().resume();
        waitFor(() -> text(withdraw, R.id.tvSelectedBankName).equals("Mandiri"));

        type(withdraw, R.id.etWithdrawAmount, "200000");
        // The amount field reformats as it is typed: 200000 shows as 200.000.
        assertEquals("200.000", text(withdraw, R.id.etWithdrawAmount));
        click(withdraw, R.id.btnSubmitWithdraw);
        // A submitted withdrawal opens the history screen and closes the withdraw screen.
        HistoryActivity history = next(withdraw, HistoryActivity.class);
        assertEquals("Permintaan penarikan Rp 200.000 berhasil diajukan.", ShadowToast.getTextOfLatestToast());
        assertTrue(withdraw.isFinishing());
        assertEquals(1, rows(history, R.id.rvHistory));
        View row = row(history, "Tarik Saldo ke Mandiri - 1400012345");
        assertEquals("- Rp 200.000", rowText(row, R.id.tvAmount));
        // The new withdrawal is Pending and its row is debited with a minus.
        assertEquals("Pending", rowText(row, R.id.tvStatus));

        walletScreen.pause().resume();
        // 750.000 minus 200.000 leaves 550.000: the amount is already taken from the Store balance
        // when the request is recorded, and resuming the wallet reloads it.
        waitFor(() -> text(wallet, R.id.tvTotalSaldo).equals("Rp 550.000"));
        synchronized (AppTestSupport.backend().store()) {
            assertEquals(550_000, user("tarik@contoh.id").walletBalance, 0);
        }
    }

    @Test
    public void withdrawRefusalsShowTheAppsAndTheServersMessages() {
        HomeActivity home = newClient("tolak@contoh.id", 100_000);
        ManageBankActivity banks = manageBanks(home);
        addBank(banks, "BRI", "0011223344", "Tolak Saja");
        WalletActivity wallet = openWallet(home).get();
        click(wallet, R.id.btnTarikDana);
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        // Both the balance and the first account must be loaded before the local checks below can
        // run.
        waitFor(() -> text(withdraw, R.id.tvBalanceInfo).equals("Rp 100.000")
                && text(withdraw, R.id.tvSelectedBankName).equals("BRI"));

        // 49999 is one below the 50 000 minimum, refused on the device.
        type(withdraw, R.id.etWithdrawAmount, "49999");
        click(withdraw, R.id.btnSubmitWithdraw);
        assertEquals("Minimal penarikan Rp 50.000", ShadowToast.getTextOfLatestToast());

        // 150 000 exceeds the 100 000 the screen loaded, so it is also refused locally.
        type(withdraw, R.id.etWithdrawAmount, "150000");
        click(withdraw, R.id.btnSubmitWithdraw);
        assertEquals("Saldo tidak mencukupi!", ShadowToast.getTextOfLatestToast());

        // The balance drops on the server after the screen read it: the server refuses.
        synchronized (AppTestSupport.backend().store()) {
            // The screen still holds 100 000, so 80 000 passes its local check and reaches the
            // server, which sees only 60 000.
            user("tolak@contoh.id").walletBalance = 60_000;
        }
        type(withdraw, R.id.etWithdrawAmount, "80000");
        click(withdraw, R.id.btnSubmitWithdraw);
        // The server's message lacks the exclamation mark, which tells it apart from the local
        // refusal above.
        waitFor(() -> "Saldo tidak mencukupi".equals(ShadowToast.getTextOfLatestToast()));
        // A refused request keeps the screen open and starts no history screen.
        assertFalse(withdraw.isFinishing());
        assertNull(shadowOf(withdraw).getNextStartedActivity());
        synchronized (AppTestSupport.backend().store()) {
            Store store = AppTestSupport.backend().store();
            int userId = user("tolak@contoh.id").id;
            // No withdrawal is recorded for this user, and the balance stays at 60 000.
            assertTrue(store.withdrawals.stream().noneMatch(w -> w.userId == userId));
            assertEquals(60_000, user("tolak@contoh.id").walletBalance, 0);
        }
    }

    @Test
    public void screensThatCouldNotLoadSaySoAndCloseTheirDialogsWithThem() {
        HomeActivity home = newClient("putus@contoh.id", 300_000);
        click(home, R.id.menuProfile);
        AccountActivity account = next(home, AccountActivity.class);
        click(account, R.id.btnManageBank);
        // The controller is kept so this screen can be destroyed while a request is pending.
        ActivityController<ManageBankActivity> bankScreen = nextScreen(account, ManageBankActivity.class);
        ManageBankActivity banks = bankScreen.get();
        addBank(banks, "BCA", "5550001111", "Putus Koneksi");

        // The bank screen closes while an account is being saved: its loading dialog goes with it.
        click(banks, R.id.btnAddBank);
        type(banks, R.id.etBankName, "BRI");
        type(banks, R.id.etAccountNumber, "0011002200");
        type(banks, R.id.etAccountHolder, "Putus Koneksi");
        // Holding the Store monitor keeps the backend from answering, so the save stays pending
        // with its dialog up; destroying the activity must dismiss that dialog.
        synchronized (AppTestSupport.backend().store()) {
            click(banks, R.id.btnSaveBank);
            Dialog saving = ShadowDialog.getLatestDialog();
            assertTrue(saving.isShowing());
            bankScreen.pause().stop().destroy();
            assertFalse(saving.isShowing());
        }
        // Lets the blocked save finish once the lock is released, so its answer does not land in
        // the later steps.
        waitForAnswers();

        // The connection drops while the wallet and the withdraw screen load.
        WalletActivity wallet;
        ActivityController<WithdrawActivity> withdrawScreen;
        // Under the lock both screens' loads are in flight; cancelAll on the shared OkHttp client
        // fails them all as if the connection dropped.
        synchronized (AppTestSupport.backend().store()) {
            wallet = openWallet(home).get();
            click(wallet, R.id.btnTarikDana);
            withdrawScreen = nextScreen(wallet, WithdrawActivity.class);
            ApiClient.getOkHttpClient().dispatcher().cancelAll();
        }
        waitForAnswers();
        // The wallet shows a failure text in place of the balance.
        assertEquals("Gagal memuat saldo", text(wallet, R.id.tvTotalSaldo));
        WithdrawActivity withdraw = withdrawScreen.get();

        // Neither "no account" nor "balance too low": the screen loads what it lacks again.
        click(withdraw, R.id.cardSelectBank);
        // With the account list not loaded, picking an account reloads it instead of opening the
        // no-account dialog, then the first account appears.
        assertEquals("Memuat daftar rekening...", ShadowToast.getTextOfLatestToast());
        waitFor(() -> text(withdraw, R.id.tvSelectedBankName).equals("BCA"));
        type(withdraw, R.id.etWithdrawAmount, "100000");
        click(withdraw, R.id.btnSubmitWithdraw);
        // With no balance loaded, submitting reloads it instead of refusing for low balance; the
        // second submit below then checks against 300 000.
        assertEquals("Saldo belum termuat. Memuat ulang saldo...", ShadowToast.getTextOfLatestToast());
        waitFor(() -> text(withdraw, R.id.tvBalanceInfo).equals("Rp 300.000"));

        // The withdraw screen closes while the request is on its way: so does its loading dialog.
        synchronized (AppTestSupport.backend().store()) {
            // Same pattern as the bank save: the request is held pending by the lock while the
            // screen is destroyed, and its dialog must close with it.
            click(withdraw, R.id.btnSubmitWithdraw);
            Dialog sending = ShadowDialog.getLatestDialog();
            assertTrue(sending.isShowing());
            withdrawScreen.pause().stop().destroy();
            assertFalse(sending.isShowing());
        }
        // Drains the held request so it does not outlive the test.
        waitForAnswers();
    }

    // --- helpers ---

    /** Registers an account with the form, sets its balance on the stand-in and logs it in. */
    private static HomeActivity newClient(String email, double balance) {
        MainActivity main = launcher();
        click(main, R.id.tvRegister);
        RegisterActivity register = next(main, RegisterActivity.class);
        // The name is built from the part of the email before the @.
        type(register, R.id.etName, "Klien " + email.substring(0, email.indexOf('@')));
        type(register, R.id.etEmail, email);
        type(register, R.id.etPassword, "rahasia123");
        type(register, R.id.etPhone, "081300000000");
        click(register, R.id.btnRegister);
        waitFor(register::isFinishing);
        synchronized (AppTestSupport.backend().store()) {
            // The balance is set in the Store after registration and before login, so the first
            // balance load already sees it.
            user(email).walletBalance = balance;
        }
        return login(email, "rahasia123", HomeActivity.class);
    }

    /** No control opens the wallet: the host starts it after the login. */
    private static ActivityController<WalletActivity> openWallet(Activity home) {
        // setup runs create, start and resume, so the wallet starts loading at once.
        return Robolectric.buildActivity(WalletActivity.class, new Intent(home, WalletActivity.class)).setup();
    }

    private static ManageBankActivity manageBanks(HomeActivity home) {
        click(home, R.id.menuProfile);
        AccountActivity account = next(home, AccountActivity.class);
        click(account, R.id.btnManageBank);
        return next(account, ManageBankActivity.class);
    }

    private static void addBank(ManageBankActivity banks, String name, String number, String holder) {
        click(banks, R.id.btnAddBank);
        assertEquals("Tambah Rekening Baru", text(banks, R.id.tvFormTitle));
        type(banks, R.id.etBankName, name);
        type(banks, R.id.etAccountNumber, number);
        type(banks, R.id.etAccountHolder, holder);
        click(banks, R.id.btnSaveBank);
        waitForToast("Rekening berhasil ditambahkan.");
        // The form hides only after the save answers, so callers can use the updated list right
        // away.
        waitFor(() -> banks.findViewById(R.id.layoutInputForm).getVisibility() == View.GONE);
    }

    /** Like AppTestSupport.next, but keeps the controller so the screen can be resumed later. */
    private static <T extends Activity> ActivityController<T> nextScreen(Activity from, Class<T> expected) {
        // Waits because the activity may be started only after an asynchronous answer.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Built from the real intent, so the screen sees the extras the caller put in it.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** Answers the image picker the button opens with a gallery Uri of a small JPEG. */
    private static void pickImage(Activity activity, int button) throws IOException {
        // A real JPEG in the cache directory, so whatever the app reads from the Uri can be
        // decoded as an image.
        File file = new File(activity.getCacheDir(), "bukti_transfer.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri uri = Uri.parse("content://com.ralvilor.ecargo.galeri/bukti/7");
        // The shadow resolver serves the Uri by opening a new stream of that file on each read.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        click(activity, button);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker's intent is taken and answered with RESULT_OK and the Uri as data, as a
        // gallery would answer.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static View row(Activity activity, String description) {
        return row(activity, R.id.rvHistory, R.id.tvDescription, description);
    }

    /** Waits until the list lays out a row whose text view shows the value, and returns it. */
    private static View row(Activity activity, int listId, int textId, String value) {
        View[] found = new View[1];
        waitFor(() -> {
            // rows is called and its count ignored, before the laid-out children are scanned.
            rows(activity, listId);
            RecyclerView list = activity.findViewById(listId);
            for (int i = 0; i < list.getChildCount(); i++) {
                // When several rows match, the last one found is kept.
                if (value.equals(rowText(list.getChildAt(i), textId))) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Store.User user(String email) {
        Store.User user = AppTestSupport.backend().store().userByEmail(email);
        // Fails the test at once when no user has this email.
        assertNotNull(user);
        return user;
    }

    private static Store.TopUp activeTopUp(String email) {
        synchronized (AppTestSupport.backend().store()) {
            // Reads the top-up the Store treats as active for this user, under the Store lock.
            return AppTestSupport.backend().store().activeTopUp(user(email).id);
        }
    }

    private static List<Store.BankAccount> bankAccounts(String email) {
        synchronized (AppTestSupport.backend().store()) {
            // Reads the user's accounts from the Store under its lock.
            return AppTestSupport.backend().store().bankAccountsOf(user(email).id);
        }
    }
}
