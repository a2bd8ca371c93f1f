/*
 * Drives the client's shipping screens end to end under Robolectric and checks what they show and
 * what the backend store holds afterwards. Each test logs in, opens a screen from home, works its
 * spinners, fields and buttons through the shared helpers, then reads texts, toasts and store
 * records. Orders that later steps need are made with placeOrder, whose number is parsed from the
 * success toast, and track then shows that order's timeline on home. Photo picks are answered with
 * a real small JPEG by answerImagePicker, and GPS points come from a shadow location fix set by
 * lockGps. Results arrive after the click returns, so checks go through waitFor or waitForToast.
 */
package com.ralvilor.ecargo;

import static com.ralvilor.ecargo.AppTestSupport.click;
import static com.ralvilor.ecargo.AppTestSupport.loginClient;
import static com.ralvilor.ecargo.AppTestSupport.next;
import static com.ralvilor.ecargo.AppTestSupport.rows;
import static com.ralvilor.ecargo.AppTestSupport.text;
import static com.ralvilor.ecargo.AppTestSupport.type;
import static com.ralvilor.ecargo.AppTestSupport.waitFor;
import static com.ralvilor.ecargo.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.backend.Store;
import com.ralvilor.ecargo.ui.home.CekPajakActivity;
import com.ralvilor.ecargo.ui.home.CekTarifActivity;
import com.ralvilor.ecargo.ui.home.HomeActivity;
import com.ralvilor.ecargo.ui.home.OrderActivity;
import com.ralvilor.ecargo.ui.home.PickupActivity;
import com.ralvilor.ecargo.ui.home.PickupLandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Jobs 4–7: tariff, import tax, order, pickup; and the proof upload from the home timeline. */
@RunWith(RobolectricTestRunner.class)
// The picked photos are shown with ImageView.setImageURI, which decodes them: real decoding needs native graphics.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShippingJobsTest {

    @Test
    public void tariffIsComputedForTwoInputs() {
        HomeActivity home = loginClient(HomeActivity.class);
        click(home, R.id.menuCekTarif);
        // The menu tap starts the tariff screen; next returns it as the activity the rest of the
        // test drives.
        CekTarifActivity tarif = next(home, CekTarifActivity.class);

        // Spinner positions index the adapters; with destination position 0 the result below
        // carries no outer-Java fee, 0 IDR.
        select(tarif, R.id.spOrigin, 0);
        select(tarif, R.id.spDestType, 0);
        select(tarif, R.id.spBoxSize, 1);
        click(tarif, R.id.btnCheckTarif);
        // Waiting only for the leading mark and then comparing the whole text makes a mismatch
        // report the full result.
        waitFor(() -> text(tarif, R.id.tvResultTarif).startsWith("✅"));
        assertEquals("✅ ESTIMASI BIAYA:\n💵 Tarif Dasar: 120.000 KRW\n🚛 Biaya Luar Jawa: 0 IDR\n⏱️ Estimasi 14-21 hari",
                text(tarif, R.id.tvResultTarif));

        // Hong Kong to Ambon, a 60x50x40 box: 20 kg volumetric at the far-east surcharge.
        select(tarif, R.id.spOrigin, 1);
        select(tarif, R.id.spDestType, 1);
        select(tarif, R.id.spBoxSize, 4);
        // Destination position 1 reveals the city field and box size position 4 reveals the
        // length, width and height fields filled next.
        assertEquals(View.VISIBLE, tarif.findViewById(R.id.layoutKabupaten).getVisibility());
        assertEquals(View.VISIBLE, tarif.findViewById(R.id.layoutCustomDim).getVisibility());
        // The city is typed in lower case; the confirmation message at the end quotes it
        // upper-cased, as AMBON.
        type(tarif, R.id.acKabupaten, "ambon");
        type(tarif, R.id.etLength, "60");
        type(tarif, R.id.etWidth, "50");
        type(tarif, R.id.etHeight, "40");
        click(tarif, R.id.btnCheckTarif);
        waitFor(() -> text(tarif, R.id.tvResultTarif).startsWith("✅"));
        assertEquals("✅ ESTIMASI BIAYA:\n💵 Tarif Dasar: 110.000 KRW\n🚛 Biaya Luar Jawa: 360.000 IDR\n⏱️ Estimasi 14-21 hari",
                text(tarif, R.id.tvResultTarif));
        assertEquals(View.VISIBLE, tarif.findViewById(R.id.btnConfirmWA).getVisibility());

        // The size changes after the estimate: the confirmation still quotes what was estimated.
        select(tarif, R.id.spBoxSize, 0);
        click(tarif, R.id.btnConfirmWA);
        // The confirm button starts an activity whose data URI carries the message in its text
        // query parameter, read from the shadow's next started intent.
        String message = shadowOf(tarif).getNextStartedActivity().getData().getQueryParameter("text");
        assertTrue(message, message.contains("📦 Asal: HONGKONG\n📍 Tujuan: LUAR PULAU JAWA (AMBON)\n📏 Ukuran: UKURAN KHUSUS\n"
                + "💰 Estimasi Aplikasi: 110.000 KRW + 360.000 IDR"));
    }

    @Test
    public void tariffRefusesAMissingCityAndMissingDimensions() {
        HomeActivity home = loginClient(HomeActivity.class);
        click(home, R.id.menuCekTarif);
        CekTarifActivity tarif = next(home, CekTarifActivity.class);
        // With destination position 1 and the city still empty, the refusal is read from the
        // latest toast without any wait and no result layout is shown.
        select(tarif, R.id.spDestType, 1);
        click(tarif, R.id.btnCheckTarif);
        assertEquals("Mohon isi Nama Kota/Kabupaten!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, tarif.findViewById(R.id.layoutResult).getVisibility());

        // The server refuses a custom box without its sizes; the screen shows its reason.
        type(tarif, R.id.acKabupaten, "MEDAN");
        select(tarif, R.id.spBoxSize, 4);
        click(tarif, R.id.btnCheckTarif);
        // Server refusals come back into the result text prefixed with "Gagal: ".
        waitFor(() -> text(tarif, R.id.tvResultTarif).startsWith("Gagal"));
        assertEquals("Gagal: Mohon isi panjang, lebar dan tinggi box ukuran khusus.", text(tarif, R.id.tvResultTarif));
        // The check button is enabled again after the failure, so the user can retry.
        assertTrue(tarif.findViewById(R.id.btnCheckTarif).isEnabled());
    }

    @Test
    public void importTaxIsComputedForTwoInputs() {
        HomeActivity home = loginClient(HomeActivity.class);
        click(home, R.id.menuCekPajak);
        CekPajakActivity pajak = next(home, CekPajakActivity.class);

        type(pajak, R.id.etFob, "100");
        select(pajak, R.id.spItemType, 0);
        click(pajak, R.id.btnHitungPajak);
        // The total is awaited first because the other result fields are read once it has its
        // final value; amounts show dots as thousands separators.
        waitFor(() -> text(pajak, R.id.tvTotalPajak).equals("Rp 502.907"));
        assertEquals("$ 105.50", text(pajak, R.id.tvCifUsd));
        assertEquals("Kurs Pajak: Rp 15.850", text(pajak, R.id.tvKurs));
        assertEquals("PPh (10%): Rp 179.759", text(pajak, R.id.tvPph));

        // Typing replaces the earlier value; item type position 1 changes the PPh label from 10%
        // to 7,5%.
        type(pajak, R.id.etFob, "250");
        select(pajak, R.id.spItemType, 1);
        click(pajak, R.id.btnHitungPajak);
        waitFor(() -> text(pajak, R.id.tvTotalPajak).equals("Rp 1.144.918"));
        assertEquals("Rp 4.180.438", text(pajak, R.id.tvNilaiPabean));
        assertEquals("PPh (7,5%): Rp 337.048", text(pajak, R.id.tvPph));
    }

    @Test
    public void importTaxRefusesAnEmptyOrZeroValue() {
        HomeActivity home = loginClient(HomeActivity.class);
        click(home, R.id.menuCekPajak);
        CekPajakActivity pajak = next(home, CekPajakActivity.class);
        click(pajak, R.id.btnHitungPajak);
        // An empty value is refused locally, read from the latest toast without waiting.
        assertEquals("Nilai Barang (FOB) wajib diisi.", ShadowToast.getTextOfLatestToast());

        type(pajak, R.id.etFob, "0");
        click(pajak, R.id.btnHitungPajak);
        // Zero passes the local check and is refused by the server, so its toast has to be waited
        // for.
        waitForToast("Gagal: Nilai FOB harus lebih dari 0.");
        assertEquals(View.GONE, pajak.findViewById(R.id.layoutResultPajak).getVisibility());
    }

    @Test
    public void placedOrderIsTrackedOnHome() {
        HomeActivity home = loginClient(HomeActivity.class);
        // The number comes from the success toast; the store record shows what the spinner
        // positions chosen in placeOrder stood for.
        String number = placeOrder(home, "3");
        Store.Order order = AppTestSupport.backend().store().findOrder(number);
        assertEquals("HONGKONG", order.negaraAsal);
        assertEquals("MEDIUM", order.boxUkuran);
        assertEquals(3, order.boxJumlah);
        assertEquals("Rina Ayu", order.clientNama);

        track(home, number);
        // The card shows the store's tracking number of the order found by the number typed into
        // the field.
        assertEquals(order.trackingNumber, text(home, R.id.tvResiResult));
        assertEquals("HONGKONG => INDONESIA", text(home, R.id.tvRouteResult));
        // A fresh order has a single timeline step.
        assertEquals(1, rows(home, R.id.rvHomeTimeline));
        assertEquals("Menunggu Pembayaran", rowText(home, R.id.tvStatus));
    }

    @Test
    public void orderFormRefusesMissingContactAndBoxCount() {
        HomeActivity home = loginClient(HomeActivity.class);
        click(home, R.id.menuOrder);
        OrderActivity order = next(home, OrderActivity.class);
        // The count is filled but the contact fields are not, so the contact message is the one
        // shown.
        type(order, R.id.etBoxJumlah, "1");
        click(order, R.id.btnSubmitOrder);
        assertEquals("Nama, WA, dan Alamat wajib diisi!", ShadowToast.getTextOfLatestToast());

        type(order, R.id.etClientNama, "Rina Ayu");
        type(order, R.id.etClientPhone, "85291234567");
        type(order, R.id.etClientAlamat, "Flat 3C, Mong Kok, Hong Kong");
        type(order, R.id.etBoxJumlah, "0");
        click(order, R.id.btnSubmitOrder);
        assertEquals("Jumlah Box minimal 1.", ShadowToast.getTextOfLatestToast());
        // An empty count gets the invalid-number message, not the minimum one, so an empty count
        // is refused as a bad number rather than as zero.
        type(order, R.id.etBoxJumlah, "");
        click(order, R.id.btnSubmitOrder);
        assertEquals("Jumlah Box harus angka valid.", ShadowToast.getTextOfLatestToast());
        // After every refusal the form stays open for correction.
        assertFalse(order.isFinishing());
    }

    @Test
    public void newPickupIsBookedWithRegionPhotoAndGpsPoint() throws IOException {
        HomeActivity home = loginClient(HomeActivity.class);
        click(home, R.id.menuPickup);
        PickupLandingActivity landing = next(home, PickupLandingActivity.class);
        click(landing, R.id.btnCreateNew);
        PickupActivity pickup = next(landing, PickupActivity.class);
        fillAndSubmit(pickup);
        assertEquals("Terkunci: -6.8868, 107.6138", text(pickup, R.id.tvGpsStatus));

        String message = ShadowToast.getTextOfLatestToast();
        assertTrue(message, message.startsWith("Permintaan jemput berhasil dikirim. No. Order: "));
        // The order number is the text after the toast's last space.
        String number = message.substring(message.lastIndexOf(' ') + 1);
        Store.Order order = AppTestSupport.backend().store().findOrder(number);
        assertEquals("HONGKONG", order.negaraAsal);
        // Coordinates are stored as one "lat, lng" string, and the region is the path of the four
        // drop-downs chosen in fillAndSubmit.
        assertEquals("-6.8868, 107.6138", order.pickupMapsCoords);
        assertEquals("JAWA BARAT/BANDUNG/COBLONG/DAGO", order.penerimaProvinsi + "/" + order.penerimaKabupaten
                + "/" + order.penerimaKecamatan + "/" + order.penerimaDesa);
        // The passport photo is uploaded first and the order keeps the path the server gave it.
        assertTrue(order.pickupFotoPassport, order.pickupFotoPassport.contains("/uploads/"));

        track(home, number);
        assertEquals("Permintaan Jemput", rowText(home, R.id.tvStatus));
    }

    @Test
    public void pickupFormShowsItsChecksAndTheServerRefusal() throws IOException {
        HomeActivity home = loginClient(HomeActivity.class);
        click(home, R.id.menuPickup);
        PickupLandingActivity landing = next(home, PickupLandingActivity.class);
        // Using a code while the code field is empty is refused with a toast.
        click(landing, R.id.btnUseCode);
        assertEquals("Masukkan kode order yang sudah ada.", ShadowToast.getTextOfLatestToast());
        click(landing, R.id.btnCreateNew);
        PickupActivity pickup = next(landing, PickupActivity.class);

        // Back to a district that a village of its own shares a name with: its villages load again.
        choose(pickup, R.id.actvPenerimaProvinsi, "JAWA TIMUR");
        choose(pickup, R.id.actvPenerimaKabupaten, "SURABAYA");
        choose(pickup, R.id.actvPenerimaKecamatan, "GUBENG");
        waitFor(() -> listed(pickup, R.id.actvPenerimaDesa, "AIRLANGGA"));
        choose(pickup, R.id.actvPenerimaKecamatan, "TEGALSARI");
        // listed polls the village adapter, so each wait ends only once that district's villages
        // have replaced the previous list.
        waitFor(() -> listed(pickup, R.id.actvPenerimaDesa, "KEDUNGDORO"));
        choose(pickup, R.id.actvPenerimaKecamatan, "GUBENG");
        waitFor(() -> listed(pickup, R.id.actvPenerimaDesa, "AIRLANGGA"));

        click(pickup, R.id.btnSubmitPickup);
        // showedToast matches any toast shown so far, while the latest toast is the general
        // message, so the passport check comes before it.
        assertTrue(ShadowToast.showedToast("Foto Passport/KTP wajib diisi."));
        assertEquals("Mohon lengkapi semua data wajib!", ShadowToast.getTextOfLatestToast());

        // No fix on the device: the point stays unset and submit asks for it.
        pickPassport(pickup);
        // Permission is granted but no provider or last known fix is set, so asking for the
        // location ends in the failure text.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(pickup, R.id.btnGetLocation);
        waitFor(() -> text(pickup, R.id.tvGpsStatus).equals("Gagal mendapatkan lokasi."));
        click(pickup, R.id.btnSubmitPickup);
        assertTrue(ShadowToast.showedToast("Koordinat Lokasi wajib diambil."));

        // The app does not check the receiver's phone; the server refuses and the form stays.
        lockGps(pickup, 22.3193, 114.1694);
        // These fields are typed rather than chosen from lists; the phone of the receiver is left
        // empty on purpose.
        type(pickup, R.id.actvNegaraAsal, "HONGKONG");
        type(pickup, R.id.etNomorPassport, "K1234567");
        type(pickup, R.id.etNamaPengirim, "Rina Ayu");
        type(pickup, R.id.etPhonePengirim, "85291234567");
        type(pickup, R.id.etAlamatPengirim, "Flat 3C, Mong Kok, Hong Kong");
        type(pickup, R.id.etPenerimaNama, "Asep Hidayat");
        type(pickup, R.id.actvPenerimaProvinsi, "JAWA BARAT");
        type(pickup, R.id.actvPenerimaKabupaten, "BANDUNG");
        // Counting orders before the submit lets the last check prove the refused submit stored
        // nothing.
        int orders = AppTestSupport.backend().store().orders.size();
        click(pickup, R.id.btnSubmitPickup);
        waitForToast("Gagal Submit Data. Data wajib belum lengkap: No. HP Penerima.");
        assertFalse(pickup.isFinishing());
        assertEquals(orders, AppTestSupport.backend().store().orders.size());
    }

    @Test
    public void depositProofUploadedFromTheHomeTimelineShowsItsNewStep() throws IOException {
        HomeActivity home = loginClient(HomeActivity.class);
        String number = placeOrder(home, "1");
        track(home, number);
        // rows is called for its effect before a holder is read, as rowText does; its count is not
        // needed here.
        rows(home, R.id.rvHomeTimeline);
        // Position 0 is the newest step, whose row carries the action button for the next thing
        // the client must do.
        TextView action = row(home).findViewById(R.id.btnTimelineAction);
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals("Konfirmasi Deposit", action.getText().toString());
        action.performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Konfirmasi Deposit", ((TextView) dialog.findViewById(R.id.tvDialogTitle)).getText().toString());
        // Uploading before a photo is chosen is refused with a toast and the dialog stays open.
        dialog.findViewById(R.id.btnDialogUpload).performClick();
        assertEquals("Mohon pilih foto bukti terlebih dahulu.", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.btnSelectProof).performClick();
        // The dialog belongs to home, so home is the activity that started the picker and receives
        // its result.
        answerImagePicker(home);
        TextView upload = dialog.findViewById(R.id.btnDialogUpload);
        upload.performClick();
        // The photo is prepared off the main thread, which shows the step meanwhile.
        assertEquals("Memasak Gambar...", upload.getText().toString());
        // The literal is compared with equals because rowText gives null while the row is not laid
        // out yet, and waitFor then keeps polling.
        waitFor(() -> "Menunggu Verifikasi Deposit".equals(rowText(home, R.id.tvStatus)));
        assertFalse(dialog.isShowing());
        assertEquals(2, rows(home, R.id.rvHomeTimeline));
        String proof = AppTestSupport.backend().store().findOrder(number).depositProof;
        assertTrue(proof.contains("/uploads/"));
        // A photo smaller than 1024 pixels is sent at its own size.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        byte[] sent = AppTestSupport.backend().store().files.get(proof.substring(proof.lastIndexOf('/') + 1)).bytes;
        BitmapFactory.decodeByteArray(sent, 0, sent.length, size);
        // 40x30 is the size of the bitmap answerImagePicker writes, so the photo was sent
        // unscaled.
        assertEquals("40x30", size.outWidth + "x" + size.outHeight);
    }

    @Test
    public void aConfirmedBoxOffersRequestPickupWhichBooksThePickup() throws IOException {
        HomeActivity home = loginClient(HomeActivity.class);
        String number = placeOrder(home, "1");
        Store.Order order = AppTestSupport.backend().store().findOrder(number);
        // Holding the store's monitor keeps the added step from interleaving with other code
        // synchronized on the same store; the shipped box step makes the timeline ask for box
        // receipt.
        synchronized (AppTestSupport.backend().store()) {
            AppTestSupport.backend().store().addStep(order, "Pesanan Dikirim", "Box kosong dikirim ke alamat pengirim.", "Gudang", "gudang");
        }
        track(home, number);
        rows(home, R.id.rvHomeTimeline);
        TextView action = row(home).findViewById(R.id.btnTimelineAction);
        assertEquals("Konfirmasi Terima Box", action.getText().toString());
        action.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnSelectProof).performClick();
        answerImagePicker(home);
        dialog.findViewById(R.id.btnDialogUpload).performClick();
        // Uploading the receipt proof makes "Pesanan diterima." the newest step, and the button of
        // that row then offers Request Pickup.
        waitFor(() -> "Pesanan diterima.".equals(rowText(home, R.id.tvStatus)));

        TextView request = row(home).findViewById(R.id.btnTimelineAction);
        assertEquals("Request Pickup", request.getText().toString());
        request.performClick();
        PickupActivity pickup = next(home, PickupActivity.class);
        // The pickup form opens with the existing order's tracking number already filled in.
        assertEquals(order.trackingNumber, text(pickup, R.id.etOrderId));
        fillAndSubmit(pickup);
        assertEquals("Permintaan jemput berhasil dikirim. No. Order: " + number, ShadowToast.getTextOfLatestToast());
        // The toast names the existing order, and order is the store object fetched earlier, so
        // its status shows that order was updated in place.
        assertEquals("Permintaan Jemput", order.status);
    }

    // --- helpers ---

    /** Fills the pickup form with a Hong Kong sender and a Bandung receiver, submits it and waits until it closes. */
    private static void fillAndSubmit(PickupActivity pickup) throws IOException {
        // The drop-downs are chosen from province down to village because each list loads only
        // after its parent has been picked, which choose waits for.
        choose(pickup, R.id.actvPenerimaProvinsi, "JAWA BARAT");
        choose(pickup, R.id.actvPenerimaKabupaten, "BANDUNG");
        choose(pickup, R.id.actvPenerimaKecamatan, "COBLONG");
        choose(pickup, R.id.actvPenerimaDesa, "DAGO");
        choose(pickup, R.id.actvNegaraAsal, "HONGKONG");
        // The passport is picked and the GPS point taken before the text fields are typed.
        pickPassport(pickup);
        lockGps(pickup, -6.8868, 107.6138);
        type(pickup, R.id.etNomorPassport, "K1234567");
        type(pickup, R.id.etNamaPengirim, "Rina Ayu");
        type(pickup, R.id.etPhonePengirim, "85291234567");
        type(pickup, R.id.etAlamatPengirim, "Flat 3C, Mong Kok, Hong Kong");
        type(pickup, R.id.etPickupManifest, "Pakaian dan buku");
        type(pickup, R.id.etPenerimaNama, "Asep Hidayat");
        type(pickup, R.id.etPenerimaPhone, "081298765432");
        type(pickup, R.id.etPenerimaKodepos, "40135");
        type(pickup, R.id.etPenerimaAlamatDetail, "Jl. Dago No. 5");
        // Holding the store's monitor during the click and the read keeps code synchronized on the
        // store waiting, so the progress text is read before the upload moves past its first step.
        synchronized (AppTestSupport.backend().store()) {
            click(pickup, R.id.btnSubmitPickup);
            // While the photo uploads, the progress dialog names the step.
            assertEquals("1/2: Mengunggah foto...",
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.progress_message_text)).getText().toString());
        }
        // Once the monitor is released the submit can go on, and the form finishes after it
        // succeeds.
        waitFor(pickup::isFinishing);
    }

    /** Places a Hong Kong order of MEDIUM boxes with the order form and returns its number. */
    private static String placeOrder(HomeActivity home, String boxes) {
        click(home, R.id.menuOrder);
        OrderActivity order = next(home, OrderActivity.class);
        // Position 1 and position 2 give the HONGKONG origin and the MEDIUM box that
        // placedOrderIsTrackedOnHome checks.
        select(order, R.id.spNegaraAsal, 1);
        select(order, R.id.spBoxUkuran, 2);
        type(order, R.id.etClientNama, "Rina Ayu");
        type(order, R.id.etClientPhone, "85291234567");
        type(order, R.id.etClientAlamat, "Flat 3C, Mong Kok, Hong Kong");
        type(order, R.id.etBoxJumlah, boxes);
        click(order, R.id.btnSubmitOrder);
        waitFor(order::isFinishing);
        String message = ShadowToast.getTextOfLatestToast();
        assertTrue(message, message.startsWith("✅ Pesanan berhasil dibuat. No. Order: "));
        // For a toast ending in "No. Order: X", the text after the last space, X, is returned.
        return message.substring(message.lastIndexOf(' ') + 1);
    }

    private static void track(HomeActivity home, String number) {
        // Closing any earlier result first makes the wait below see the card become visible again
        // for this search, not the card still shown from before.
        click(home, R.id.btnCloseTracking);
        type(home, R.id.etHomeResi, number);
        click(home, R.id.btnHomeTrack);
        waitFor(() -> home.findViewById(R.id.cardTrackingResult).getVisibility() == View.VISIBLE);
    }

    /** The newest timeline row on home. */
    private static View row(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.rvHomeTimeline);
        // Adapter position 0 is the newest step; the holder is null until the list has laid that
        // row out, and the method then gives null.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    private static String rowText(HomeActivity home, int id) {
        rows(home, R.id.rvHomeTimeline);
        View row = row(home);
        // Callers inside waitFor compare this value with a literal, so a null row only makes them
        // poll again.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void select(Activity activity, int id, int position) {
        ((Spinner) activity.findViewById(id)).setSelection(position);
        // waitFor runs with a condition that already holds, so it returns after whatever it does
        // before its first check; the other helpers use it the same way after an action.
        waitFor(() -> true);
    }

    /** Opens the drop-down of the field once its list has loaded and picks the named entry. */
    private static void choose(Activity activity, int id, String name) {
        AutoCompleteTextView field = activity.findViewById(id);
        // The list is loaded after the parent choice, so the drop-down is opened only once its
        // adapter has entries.
        waitFor(() -> field.getAdapter() != null && field.getAdapter().getCount() > 0);
        field.showDropDown();
        waitFor(field::isPopupShowing);
        ListAdapter adapter = field.getAdapter();
        int position = -1;
        // The loop keeps the last index whose item equals the name, and -1 stays when none does,
        // which the assertion reports under that name.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(adapter.getItem(i))) position = i;
        }
        assertTrue(name, position >= 0);
        // AutoCompleteTextView keeps its drop-down in the mPopup field, read by reflection to
        // reach the list view the rows are shown in.
        ListView list = ReflectionHelpers.<ListPopupWindow>getField(field, "mPopup").getListView();
        // The tapped row: the listener reads the position only when a row view comes with it.
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
        waitFor(() -> true);
        // The field's text equal to the name shows that the click went through the field's item
        // listener.
        assertEquals(name, field.getText().toString());
    }

    private static boolean listed(Activity activity, int id, String name) {
        ListAdapter adapter = ((AutoCompleteTextView) activity.findViewById(id)).getAdapter();
        // A missing adapter gives false instead of failing, so the check can run in waitFor before
        // the list has loaded.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (name.equals(adapter.getItem(i))) return true;
        }
        return false;
    }

    /** Taps the passport area and answers the image picker with a small JPEG. */
    private static void pickPassport(PickupActivity pickup) throws IOException {
        // The permissions are granted before the tap, so the tap can go on to the image picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        click(pickup, R.id.llUploadPassport);
        answerImagePicker(pickup);
        assertEquals("Foto Passport/KTP Terpilih", text(pickup, R.id.tvPassportStatus));
    }

    private static void answerImagePicker(Activity activity) throws IOException {
        // nanoTime in the name gives each call a new file in the cache directory.
        File file = new File(activity.getCacheDir(), "foto_" + System.nanoTime() + ".jpg");
        // A 40x30 blue JPEG is written; its size is checked again after the proof upload.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker is the activity started for result; the test checks that it asks for
        // GET_CONTENT and answers RESULT_OK with the file's URI as data.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> true);
    }

    /** Gives the device a GPS fix and takes the point with the form's button. */
    private static void lockGps(PickupActivity pickup, double latitude, double longitude) {
        // Fine and coarse location are granted, the GPS provider is enabled and the fix is set as
        // its last known location before the button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) pickup.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        click(pickup, R.id.btnGetLocation);
        // The status starts with "Terkunci" once the point is taken, followed by the point as
        // "lat, lng".
        waitFor(() -> text(pickup, R.id.tvGpsStatus).startsWith("Terkunci"));
    }
}
