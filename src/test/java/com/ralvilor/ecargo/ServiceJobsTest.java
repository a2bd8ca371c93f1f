/*
 * Robolectric tests that drive the tracking, sailing, testimonial, complaint and assistant screens
 * against the backend's seeded store. Each test logs a client in, opens screens by intent or by a
 * home menu click, types and clicks through the AppTestSupport helpers, and waits for asynchronous
 * results before checking views and Store contents. The store is shared by every test, and this
 * class reads or changes it only while holding its lock. Which order awaits its deposit can depend
 * on what another test did to the store. The private helpers at the end look up orders, keep
 * activity controllers for lifecycle steps, and read laid-out RecyclerView rows.
 */
package com.ralvilor.ecargo;

import static com.ralvilor.ecargo.AppTestSupport.backend;
import static com.ralvilor.ecargo.AppTestSupport.click;
import static com.ralvilor.ecargo.AppTestSupport.loginClient;
import static com.ralvilor.ecargo.AppTestSupport.next;
import static com.ralvilor.ecargo.AppTestSupport.rebind;
import static com.ralvilor.ecargo.AppTestSupport.rows;
import static com.ralvilor.ecargo.AppTestSupport.start;
import static com.ralvilor.ecargo.AppTestSupport.text;
import static com.ralvilor.ecargo.AppTestSupport.type;
import static com.ralvilor.ecargo.AppTestSupport.waitFor;
import static com.ralvilor.ecargo.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.assistant.AssistantActivity;
import com.ralvilor.ecargo.backend.Store;
import com.ralvilor.ecargo.ui.cargo.CargoDetailActivity;
import com.ralvilor.ecargo.ui.home.AduanActivity;
import com.ralvilor.ecargo.ui.home.AduanDetailActivity;
import com.ralvilor.ecargo.ui.home.AduanHistoryActivity;
import com.ralvilor.ecargo.ui.home.HomeActivity;
import com.ralvilor.ecargo.ui.home.SailingActivity;
import com.ralvilor.ecargo.ui.home.ShipmentDetailActivity;
import com.ralvilor.ecargo.ui.home.TestimoniActivity;
import com.ralvilor.ecargo.ui.tracking.TrackingActivity;
import com.ralvilor.ecargo.ui.tracking.VesselMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;

/** Jobs 8 and 11–14: tracking screens, sailings, testimonials, complaints, assistant. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    // --- job 8 ---

    @Test
    public void trackingScreensShowASeededOrder() {
        // Logging in first gives the tracking screens a client session; the two seeded orders give
        // one delivered and one shipped example.
        loginClient(HomeActivity.class);
        Store.Order delivered = order("ORD1001");
        Store.Order shipped = order("ORD1002");

        TrackingActivity tracking = start(TrackingActivity.class, new Intent());
        // The number is padded with spaces, so the match only succeeds if the search trims its
        // input.
        type(tracking, R.id.etSearchResi, " " + delivered.trackingNumber + " ");
        click(tracking, R.id.btnSearch);
        waitFor(() -> tracking.findViewById(R.id.layoutResult).getVisibility() == View.VISIBLE);
        assertEquals(delivered.trackingNumber, text(tracking, R.id.tvResiTitle));
        // The status line joins status and vessel, e.g. status "Dikirim" and vessel "KMTC" would
        // read "Dikirim (KMTC)".
        assertEquals(delivered.status + " (" + delivered.vesselName + ")", text(tracking, R.id.tvCurrentStatus));
        assertEquals(delivered.penerimaNama, text(tracking, R.id.tvReceiverName));
        assertEquals(delivered.history.size(), rows(tracking, R.id.rvTimeline));

        ShipmentDetailActivity shipment = start(ShipmentDetailActivity.class,
                new Intent().putExtra("TRACKING_NUMBER", shipped.trackingNumber));
        // The detail screen loads asynchronously, so the test waits for the container number
        // before reading the other fields.
        waitFor(() -> shipped.containerNumber.equals(text(shipment, R.id.tvContainerInfo)));
        assertEquals(shipped.negaraAsal + " => " + shipped.penerimaKabupaten, text(shipment, R.id.tvOriginDestination));
        assertEquals(shipped.category, text(shipment, R.id.tvPackageInfo));
        assertEquals(shipped.history.size(), rows(shipment, R.id.rvTrackingHistory));

        // This screen takes a lower-case extra key and is given the order number rather than the
        // tracking number, so it must accept order numbers as well.
        CargoDetailActivity cargo = start(CargoDetailActivity.class,
                new Intent().putExtra("tracking_number", shipped.orderNumber));
        assertEquals("RESI: " + shipped.orderNumber, text(cargo, R.id.tvTrackingNumber));
        assertEquals(shipped.history.size(), rows(cargo, R.id.rvTrackingHistory));
        assertEquals("Status: " + shipped.status, text(cargo, R.id.tvCurrentStatus));
        assertEquals("Penerima: " + shipped.penerimaNama, text(cargo, R.id.tvClientName));
        assertEquals("Info: " + shipped.category, text(cargo, R.id.tvPackageDetails));
    }

    @Test
    public void trackingRefusesBlankAndUnknownNumbers() {
        loginClient(HomeActivity.class);
        TrackingActivity tracking = start(TrackingActivity.class, new Intent());
        // A blank search is refused at once, without a backend round trip, so the latest toast can
        // be read without waiting.
        type(tracking, R.id.etSearchResi, "   ");
        click(tracking, R.id.btnSearch);
        assertEquals("Masukkan Nomor Resi / Order!", ShadowToast.getTextOfLatestToast());

        type(tracking, R.id.etSearchResi, "ECKR000000");
        click(tracking, R.id.btnSearch);
        // An unknown number needs a lookup first, so its toast is awaited; after it the result
        // panel stays hidden and the button label is back to "CARI".
        waitForToast("Data tidak ditemukan");
        assertEquals(View.GONE, tracking.findViewById(R.id.layoutResult).getVisibility());
        assertEquals("CARI", text(tracking, R.id.btnSearch));

        ShipmentDetailActivity shipment = start(ShipmentDetailActivity.class,
                new Intent().putExtra("TRACKING_NUMBER", "ECKR000000"));
        // The detail screen reports a missing shipment in its empty-history label rather than by
        // toast.
        waitFor(() -> shipment.findViewById(R.id.tvEmptyHistory).getVisibility() == View.VISIBLE);
        assertEquals("Data tidak ditemukan", text(shipment, R.id.tvEmptyHistory));

        // Clears the earlier toast with the same text, so only one shown by CargoDetailActivity
        // can match the next wait.
        ShadowToast.reset();
        start(CargoDetailActivity.class, new Intent().putExtra("tracking_number", "ECKR000000"));
        waitForToast("Data tidak ditemukan");
    }

    @Test
    public void trackingOffersTheActionThatTheOrderStatusCallsFor() {
        loginClient(HomeActivity.class);
        TrackingActivity tracking = start(TrackingActivity.class, new Intent());
        // The action button is fetched once and reused, because each search updates this same
        // view.
        View action = tracking.findViewById(R.id.btnDynamicAction);

        // An order waiting for its deposit links to the deposit page of that order.
        Store.Order unpaid = awaitingDeposit();
        type(tracking, R.id.etSearchResi, unpaid.orderNumber);
        click(tracking, R.id.btnSearch);
        waitFor(() -> action.getVisibility() == View.VISIBLE);
        assertEquals("Konfirmasi Deposit", ((TextView) action).getText().toString());
        action.performClick();
        // The click starts an ACTION_VIEW intent, which the shadow records instead of opening a
        // browser; its URL ends with the deposit page and the order's id.
        Intent web = shadowOf(tracking).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString().endsWith("page=payment_deposit&order_id=" + unpaid.id));

        // A shipment on a vessel gets no action.
        type(tracking, R.id.etSearchResi, "ORD1002");
        click(tracking, R.id.btnSearch);
        waitFor(() -> tracking.findViewById(R.id.layoutResult).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, action.getVisibility());
    }

    // --- job 11 ---

    @Test
    public void sailingListShowsTheSeededSailingsAndTheirMaps() {
        Store st = backend().store();
        // Every store access in this class holds the store's lock, including this added sailing.
        synchronized (st) {
            // A sailing that has no update yet, last in the list.
            Store.Sailing booked = new Store.Sailing();
            // The id is one past the current count, e.g. 3 seeded sailings give id 4.
            booked.id = st.sailings.size() + 1;
            booked.vesselName = "KMTC PUSAN";
            // An IMO of "0" is the case in which no map is offered.
            booked.imoNumber = "0";
            booked.containerNumber = "KMTU7400001";
            booked.origin = "BUSAN, KOREA SELATAN";
            booked.destination = "TANJUNG PRIOK, JAKARTA";
            // Times are relative to now, so the sailing stays in the future whenever the test
            // runs.
            booked.etd = LocalDateTime.now().plusDays(10);
            booked.eta = LocalDateTime.now().plusDays(24);
            st.sailings.add(booked);
        }
        // The sailing is added before the screen opens, so the list it loads includes it as the
        // last row.
        HomeActivity home = loginClient(HomeActivity.class);
        click(home, R.id.menuPelayanan);
        SailingActivity sailing = next(home, SailingActivity.class);
        assertEquals(backend().store().sailings.size(), rows(sailing, R.id.rvSailingList));

        Store.Sailing first = backend().store().sailings.get(0);
        View row = row(sailing, R.id.rvSailingList, 0);
        assertEquals(first.vesselName, ((TextView) row.findViewById(R.id.tvVesselName)).getText().toString());
        assertEquals(first.containerNumber, ((TextView) row.findViewById(R.id.tvContainerNo)).getText().toString());

        // After the toggle the row is looked up again at position 0, so the assertions read the
        // view as bound after expansion.
        row.findViewById(R.id.btnToggle).performClick();
        View expanded = row(sailing, R.id.rvSailingList, 0);
        assertEquals(View.VISIBLE, expanded.findViewById(R.id.layoutDetails).getVisibility());
        // The collapsed row's "last status" is the first entry of the sailing's logs.
        assertEquals(first.logs.get(0).status, ((TextView) expanded.findViewById(R.id.tvLastStatus)).getText().toString());
        expanded.findViewById(R.id.btnViewMap).performClick();
        WebView map = expanded.findViewById(R.id.webViewMap);
        assertEquals(View.VISIBLE, map.getVisibility());
        // The map widget URL carries the sailing's IMO number as its imo parameter.
        assertTrue(shadowOf(map).getLastLoadedUrl().endsWith("map_widget.php?imo=" + first.imoNumber));

        // A sailing whose vessel has no IMO number ("0") shows no map.
        Store.Sailing noImo = backend().store().sailings.get(1);
        // Asserts that the second seeded sailing really has no IMO, since the rest of this block
        // depends on it.
        assertEquals("0", noImo.imoNumber);
        View other = row(sailing, R.id.rvSailingList, 1);
        other.findViewById(R.id.btnToggle).performClick();
        other = row(sailing, R.id.rvSailingList, 1);
        other.findViewById(R.id.btnViewMap).performClick();
        assertEquals("IMO Kapal tidak tersedia.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, other.findViewById(R.id.webViewMap).getVisibility());

        // Scrolling reuses the first row, which shows its map and last update, for other sailings.
        RecyclerView list = sailing.findViewById(R.id.rvSailingList);
        RecyclerView.ViewHolder reused = list.getChildViewHolder(expanded);
        // Rebinding the expanded holder to the no-IMO sailing must hide its WebView and load
        // about:blank, or the previous sailing's map would remain visible.
        rebind(list, reused, 1);
        assertEquals(View.GONE, map.getVisibility());
        assertEquals("about:blank", shadowOf(map).getLastLoadedUrl());
        // The last position is the sailing added above, which has no logs, so the placeholder
        // status and empty date and location fields are expected.
        rebind(list, reused, list.getAdapter().getItemCount() - 1);
        assertEquals("Belum ada update", ((TextView) expanded.findViewById(R.id.tvLastStatus)).getText().toString());
        assertEquals("", ((TextView) expanded.findViewById(R.id.tvLastDate)).getText().toString());
        assertEquals("", ((TextView) expanded.findViewById(R.id.tvLastLoc)).getText().toString());
    }

    @Test
    public void vesselMapLoadsThePageOfItsImoAndRefusesNone() {
        loginClient(HomeActivity.class);
        // The first seeded sailing has a real IMO, so it can serve as the valid case.
        Store.Sailing kmtc = backend().store().sailings.get(0);
        VesselMapActivity map = start(VesselMapActivity.class, new Intent()
                .putExtra("imo_number", kmtc.imoNumber).putExtra("vessel_name", kmtc.vesselName));
        WebView web = map.findViewById(R.id.webViewMap);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("map_widget.php?imo=" + kmtc.imoNumber));
        assertEquals("Posisi: " + kmtc.vesselName, map.getTitle().toString());

        // Without an imo_number extra the screen shows a toast and finishes itself.
        VesselMapActivity invalid = start(VesselMapActivity.class, new Intent().putExtra("vessel_name", kmtc.vesselName));
        assertEquals("Data Kapal Tidak Valid", ShadowToast.getTextOfLatestToast());
        assertTrue(invalid.isFinishing());
    }

    // --- job 12 ---

    @Test
    public void postedTestimonialIsListedFirst() {
        HomeActivity home = loginClient(HomeActivity.class);
        click(home, R.id.menuTestimoni);
        TestimoniActivity testimoni = next(home, TestimoniActivity.class);
        // The row count is taken first, so the test can wait for exactly one more row after
        // posting.
        int before = rows(testimoni, R.id.rvTestimoniList);

        // The tracking number of ORD1001 is entered, not its order number; the form must accept
        // it.
        type(testimoni, R.id.etResiOrder, order("ORD1001").trackingNumber);
        ((RatingBar) testimoni.findViewById(R.id.ratingBar)).setRating(4);
        type(testimoni, R.id.etUlasan, "Box MEDIUM sampai rapi, terima kasih.");
        click(testimoni, R.id.btnSubmitTestimoni);
        waitForToast("Testimoni Anda sudah kami terima");

        waitFor(() -> rows(testimoni, R.id.rvTestimoniList) == before + 1);
        String first = ((TextView) row(testimoni, R.id.rvTestimoniList, 0)).getText().toString();
        // The rating is shown as one star character per point, so a rating of 4 gives four stars
        // followed by a newline.
        assertTrue(first, first.startsWith("⭐⭐⭐⭐\n"));
        // The author line shows the initials of the logged-in client's full name, which is checked
        // in full in the store below.
        assertTrue(first, first.endsWith("Oleh: B. S.\n\n\"Box MEDIUM sampai rapi, terima kasih.\""));
        // After a successful post the number field is emptied.
        assertEquals("", text(testimoni, R.id.etResiOrder));
        Store.Testimonial saved = last(backend().store().testimonials);
        assertEquals("Budi Santoso", saved.name);
        assertEquals(4, saved.rating);
    }

    @Test
    public void testimonialFormRefusesMistakesWithoutPosting() {
        HomeActivity home = loginClient(HomeActivity.class);
        click(home, R.id.menuTestimoni);
        TestimoniActivity testimoni = next(home, TestimoniActivity.class);
        // The stored count is kept so the test can check at the end that no refused attempt added
        // a testimonial.
        int held = backend().store().testimonials.size();

        type(testimoni, R.id.etUlasan, "Mantap.");
        click(testimoni, R.id.btnSubmitTestimoni);
        // A missing number is reported as an error on its field; the rating and review are not
        // checked yet.
        assertEquals("Nomor Resi/Order wajib diisi.",
                ((EditText) testimoni.findViewById(R.id.etResiOrder)).getError().toString());

        type(testimoni, R.id.etResiOrder, "ORD1001");
        ((RatingBar) testimoni.findViewById(R.id.ratingBar)).setRating(0);
        click(testimoni, R.id.btnSubmitTestimoni);
        assertEquals("Beri bintang dulu.", ShadowToast.getTextOfLatestToast());

        ((RatingBar) testimoni.findViewById(R.id.ratingBar)).setRating(5);
        type(testimoni, R.id.etUlasan, "");
        click(testimoni, R.id.btnSubmitTestimoni);
        assertEquals("Ulasan wajib diisi.", ((EditText) testimoni.findViewById(R.id.etUlasan)).getError().toString());

        // Every local check passes here, so the refusal can only come from the lookup of the
        // unknown number.
        type(testimoni, R.id.etResiOrder, "ECKR000000");
        type(testimoni, R.id.etUlasan, "Mantap.");
        click(testimoni, R.id.btnSubmitTestimoni);
        waitForToast("Resi tidak ditemukan / Salah.");
        // After the failed lookup the submit button is enabled again, so the client can correct
        // the number and retry.
        assertTrue(testimoni.findViewById(R.id.btnSubmitTestimoni).isEnabled());
        assertEquals(held, backend().store().testimonials.size());
    }

    // --- job 13 ---

    @Test
    public void complaintIsFiledListedAndAnswered() {
        HomeActivity home = loginClient(HomeActivity.class);
        click(home, R.id.menuAduan);
        // The controller is kept, so the history screen can be paused and resumed around the form.
        ActivityController<AduanHistoryActivity> historyController = nextController(home, AduanHistoryActivity.class);
        AduanHistoryActivity history = historyController.get();
        int before = rows(history, R.id.rvAduanList);

        click(history, R.id.fabAddAduan);
        // The history is paused while the form is in front, so the later resume is a real return
        // to the screen.
        historyController.pause();
        AduanActivity form = next(history, AduanActivity.class);
        type(form, R.id.etAduanPhone, "081234567890");
        type(form, R.id.etAduanSubject, "Box penyok saat diterima");
        type(form, R.id.etAduanMessage, "Box ORD1001 sampai dalam keadaan penyok di sisi kiri.");
        click(form, R.id.btnSubmitAduan);
        waitForToast("berhasil dikirim");
        assertEquals("", text(form, R.id.etAduanSubject));
        // After sending, the subject is cleared but the phone number is kept for the next
        // complaint.
        assertEquals("081234567890", text(form, R.id.etAduanPhone));
        Store.Complaint filed = last(backend().store().complaints);
        assertEquals("Box penyok saat diterima", filed.subject);

        // Back on the history the list reloads with the new ticket on top.
        historyController.resume();
        waitFor(() -> rows(history, R.id.rvAduanList) == before + 1);
        View top = row(history, R.id.rvAduanList, 0);
        // The row title joins subject and ticket number, e.g. ticket 12 gives "Box penyok saat
        // diterima | No. 12".
        assertEquals("Box penyok saat diterima | No. " + filed.ticketId,
                ((TextView) top.findViewById(R.id.tvAduanSubject)).getText().toString());

        top.performClick();
        AduanDetailActivity detail = next(history, AduanDetailActivity.class);
        waitFor(() -> String.valueOf(filed.ticketId).equals(text(detail, R.id.tvTicketId)));
        assertEquals(filed.message, text(detail, R.id.tvMessage));
        ViewGroup thread = detail.findViewById(R.id.layoutRepliesContainer);
        // With no replies, the thread holds a placeholder text as its first child.
        assertEquals("Belum ada balasan.", ((TextView) thread.getChildAt(0)).getText().toString());

        type(detail, R.id.etReplyMessage, "Foto box sudah saya kirim lewat WA.");
        click(detail, R.id.btnSendReply);
        // The wait needs both the stored reply and the second child in the thread, where the new
        // bubble is checked.
        waitFor(() -> filed.replies.size() == 1 && thread.getChildCount() == 2);
        assertEquals("Foto box sudah saya kirim lewat WA.", bubbleText(thread.getChildAt(1)));
        assertEquals("", text(detail, R.id.etReplyMessage));

        // An answer that comes without its time is shown too, under no date of its own.
        synchronized (backend().store()) {
            // addComplaintReply returns the reply it adds, so its time can be nulled at once,
            // still under the lock.
            backend().store().addComplaintReply(filed, "admin", "Box pengganti kami kirim besok.").repliedAt = null;
        }
        // The admin's answer only shows once the thread reloads, which this second client reply
        // brings about.
        type(detail, R.id.etReplyMessage, "Terima kasih.");
        click(detail, R.id.btnSendReply);
        // Three replies in the store give four children: the admin answer at index 2 and the
        // client's reply at index 3.
        waitFor(() -> filed.replies.size() == 3 && thread.getChildCount() == 4);
        assertEquals("Box pengganti kami kirim besok.", bubbleText(thread.getChildAt(2)));
        assertEquals("Terima kasih.", bubbleText(thread.getChildAt(3)));
    }

    @Test
    public void complaintFormsRefuseEmptyInput() {
        HomeActivity home = loginClient(HomeActivity.class);
        click(home, R.id.menuAduan);
        AduanHistoryActivity history = next(home, AduanHistoryActivity.class);
        // The result is unused; the call is made for its effect on the list, as row() does, before
        // the store count is read.
        rows(history, R.id.rvAduanList);
        int held = backend().store().complaints.size();

        click(history, R.id.fabAddAduan);
        AduanActivity form = next(history, AduanActivity.class);
        type(form, R.id.etAduanPhone, "081234567890");
        // A subject of spaces counts as empty, so the form must trim before checking.
        type(form, R.id.etAduanSubject, "   ");
        type(form, R.id.etAduanMessage, "Paket belum sampai.");
        click(form, R.id.btnSubmitAduan);
        assertEquals("Mohon isi Nomor WA, Subjek, dan Pesan.", ShadowToast.getTextOfLatestToast());
        assertEquals(held, backend().store().complaints.size());

        // An empty reply is not sent.
        Store.Complaint seeded = backend().store().complaints.get(0);
        int replies = seeded.replies.size();
        row(history, R.id.rvAduanList, rows(history, R.id.rvAduanList) - 1).performClick();
        AduanDetailActivity detail = next(history, AduanDetailActivity.class);
        waitFor(() -> seeded.subject.equals(text(detail, R.id.tvAduanSubject)));
        // A reply of spaces is treated as empty and refused by toast, leaving the stored replies
        // unchanged.
        type(detail, R.id.etReplyMessage, "  ");
        click(detail, R.id.btnSendReply);
        assertEquals("Ketik pesan dulu...", ShadowToast.getTextOfLatestToast());
        assertEquals(replies, seeded.replies.size());
    }

    // --- job 14 ---

    @Test
    public void assistantAnswersWithTheStatusOfANamedOrder() {
        HomeActivity home = loginClient(HomeActivity.class);
        click(home, R.id.cardAiAssistant);
        ActivityController<AssistantActivity> screen = nextController(home, AssistantActivity.class);
        AssistantActivity assistant = screen.get();
        // The chat starts with one row before anything is sent.
        assertEquals(1, rows(assistant, R.id.rvChatAi));

        // Nothing typed: nothing is sent.
        type(assistant, R.id.etMessageAi, "  ");
        click(assistant, R.id.btnSendAi);
        assertEquals(1, rows(assistant, R.id.rvChatAi));

        Store.Order order = order("ORD1002");
        type(assistant, R.id.etMessageAi, "Status ORD1002");
        click(assistant, R.id.btnSendAi);
        assertEquals("", text(assistant, R.id.etMessageAi));
        // Three rows are the opening row, the client's message at index 1 and the answer at index
        // 2.
        waitFor(() -> rows(assistant, R.id.rvChatAi) == 3);
        assertEquals("Status ORD1002", chatText(assistant, 1, R.id.tvMessageUser));
        String answer = chatText(assistant, 2, R.id.tvMessageGemini);
        assertTrue(answer, answer.contains("Status paket ORD1002"));
        assertTrue(answer, answer.contains("Status terkini: " + order.status));
        assertTrue(answer, answer.contains("Kapal: " + order.vesselName));
        // Markwon renders the Markdown: no asterisks are left.
        assertTrue(answer, !answer.contains("**"));
        // Once the answer has arrived the send button is enabled again.
        assertTrue(assistant.findViewById(R.id.btnSendAi).isEnabled());

        // The screen is closed while an answer is on its way: the request goes with it.
        RecyclerView chat = assistant.findViewById(R.id.rvChatAi);
        // The send and the teardown happen while the test holds the store's lock, so any store
        // work the answer needs can only start after the screen is destroyed.
        synchronized (backend().store()) {
            type(assistant, R.id.etMessageAi, "Status ORD1001");
            click(assistant, R.id.btnSendAi);
            screen.pause().stop().destroy();
        }
        // The test waits 1.5 seconds of wall time to give a late answer the chance to arrive.
        long later = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > later);
        // Four items are the three earlier rows plus the unanswered question, so no answer was
        // added after destruction.
        assertEquals(4, chat.getAdapter().getItemCount());
    }

    // --- helpers ---

    private static Store.Order order(String number) {
        // findOrder runs under the store lock like every other store read here.
        synchronized (backend().store()) {
            return backend().store().findOrder(number);
        }
    }

    /** An order (seeded ORD1007 unless another test paid it) that waits for its deposit. */
    private static Store.Order awaitingDeposit() {
        synchronized (backend().store()) {
            // An order waits for its deposit when its status is "Menunggu Pembayaran" and it has
            // no vessel yet; the first such order is returned.
            for (Store.Order o : backend().store().orders) {
                if ("Menunggu Pembayaran".equals(o.status) && o.vesselName.isEmpty()) return o;
            }
        }
        // Fails the test outright when no order matches, instead of returning null.
        throw new AssertionError("no order waits for its deposit");
    }

    private static <T> T last(java.util.List<T> list) {
        synchronized (backend().store()) {
            // Reads the size and the element under one lock, so both refer to the same list state;
            // an empty list throws.
            return list.get(list.size() - 1);
        }
    }

    /** Like AppTestSupport.next, but keeps the controller so the test can pause and resume the screen. */
    private static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> expected) {
        // Waits until the screen has started another activity, then takes that intent and checks
        // which class it names.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through its opening lifecycle steps, and the returned
        // controller allows pause and resume later.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    private static View row(Activity activity, int listId, int position) {
        // rows() is called first, so the list is laid out before a holder is looked up.
        rows(activity, listId);
        RecyclerView list = activity.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for a position with no laid-out row, which
        // the assertion turns into a clear failure.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("row " + position + " not laid out", holder != null);
        return holder.itemView;
    }

    private static String chatText(Activity activity, int position, int textId) {
        // Reads a text view inside a chat row, such as the user message or the assistant answer.
        return ((TextView) row(activity, R.id.rvChatAi, position).findViewById(textId)).getText().toString();
    }

    /** The message of a chat bubble row: row → bubble → first text. */
    private static String bubbleText(View row) {
        // Assumes each row's first child is the bubble and the bubble's first child is its message
        // text; any other layout fails the casts.
        ViewGroup bubble = (ViewGroup) ((ViewGroup) row).getChildAt(0);
        return ((TextView) bubble.getChildAt(0)).getText().toString();
    }
}
