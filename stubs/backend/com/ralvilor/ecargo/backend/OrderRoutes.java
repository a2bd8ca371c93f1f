// Stand-in of the eCargo server (the real server can't be had here).
// This file: client routes for tariff and tax estimates, orders (create, list, claim, pickup
// request, proof uploads, share link), shipment tracking, unpaid invoices and the sailing list.
package com.ralvilor.ecargo.backend;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class OrderRoutes {

    private OrderRoutes() {
    }

    private static final List<String> BOX_SIZES = Arrays.asList("MINI", "SMALL", "MEDIUM", "LARGE");
    private static final DateTimeFormatter DATE_DISPLAY = DateTimeFormatter.ofPattern("dd MMM yyyy", new Locale("id", "ID"));
    private static final DateTimeFormatter TIME_DISPLAY = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** Cities outside Java whose surcharge per kg is the far-east rate. */
    private static final String[] FAR_EAST = {"PAPUA", "JAYAPURA", "MERAUKE", "SORONG", "MANOKWARI", "TIMIKA", "MIMIKA",
            "BIAK", "NABIRE", "FAKFAK", "KAIMANA", "WAMENA", "AMBON", "MALUKU", "TERNATE", "TIDORE", "TUAL", "HALMAHERA"};

    /** Keys of action_submit_pickup_v2.php that must not be empty. */
    private static final String[][] PICKUP_REQUIRED = {
            {"order_id", "ID Order"},
            {"negara_asal", "Negara Asal"},
            {"pickup_passport", "Nomor Passport"},
            {"pickup_foto_passport", "Foto Passport"},
            {"pickup_nama_pengirim", "Nama Pengirim"},
            {"pickup_phone_pengirim", "No. HP Pengirim"},
            {"pickup_alamat_pengirim", "Alamat Pengirim"},
            {"penerima_nama", "Nama Penerima"},
            {"penerima_phone", "No. HP Penerima"},
            {"penerima_provinsi", "Provinsi Penerima"},
            {"penerima_kabupaten", "Kabupaten/Kota Penerima"},
    };

    static void register(BackendServer server) {
        Store st = server.store();

        server.api("cek_tarif.php", req -> checkTariff(st, req));
        server.api("cek_pajak.php", req -> checkTax(st, req));

        server.api("api/get_shipment_detail.php", req -> {
            String kode = req.text("kode");
            if (kode.isEmpty()) return Resp.fail("Nomor resi atau nomor order wajib diisi.");
            Store.Order o = st.findOrder(kode);
            if (o == null) return Resp.fail("Data tidak ditemukan");
            Map<String, Object> data = shipmentData(st, o);
            Map<String, Object> answer = Resp.ok("Data ditemukan.");
            answer.put("type", data.get("type"));
            answer.put("data", data);
            return answer;
        });

        server.api("api/action_submit_order.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            String negara = req.text("negara_asal").toUpperCase(Locale.ROOT);
            String nama = req.text("client_nama");
            String phone = req.text("client_phone");
            String alamat = req.text("client_alamat");
            String box = req.text("box_ukuran").toUpperCase(Locale.ROOT);
            if (negara.isEmpty()) return Resp.fail("Negara asal wajib dipilih.");
            if (nama.isEmpty() || phone.isEmpty() || alamat.isEmpty()) return Resp.fail("Nama, WA, dan Alamat wajib diisi!");
            if (!BOX_SIZES.contains(box)) return Resp.fail("Ukuran box tidak dikenal.");
            int jumlah;
            try {
                jumlah = (int) Double.parseDouble(req.text("box_jumlah"));
            } catch (NumberFormatException e) {
                return Resp.fail("Jumlah Box harus angka valid.");
            }
            if (jumlah < 1) return Resp.fail("Jumlah Box minimal 1.");
            Store.Order o = st.newOrder(u.id, negara, Store.now());
            o.clientNama = nama;
            o.clientPhone = phone;
            o.clientAlamat = alamat;
            o.boxUkuran = box;
            o.boxJumlah = jumlah;
            o.totalPrice = st.boxPriceIdr(negara, box) * jumlah;
            o.weightKg = Store.boxVolumetricKg(box) * jumlah;
            o.category = "Barang Pribadi";
            st.addStep(o, "Menunggu Pembayaran", "Pesanan dibuat melalui aplikasi. Silakan lakukan pembayaran deposit.",
                    "Aplikasi eCargo", "gudang");
            Map<String, Object> answer = Resp.ok("Pesanan berhasil dibuat. No. Order: " + o.orderNumber);
            answer.put("data", orderRef(o));
            return answer;
        });


        server.api("api/get_order_list.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            String s = req.text("s").toLowerCase(Locale.ROOT);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Order o : st.ordersOf(u.id)) {
                if (!s.isEmpty() && !matches(o, s)) continue;
                list.add(Resp.obj("order_number", o.orderNumber, "id", o.id, "created_at", o.createdAt,
                        "box_ukuran", o.boxUkuran, "box_jumlah", o.boxJumlah, "consignee_address", o.consigneeAddressLine(),
                        "order_status", o.status, "total_price", o.totalPrice, "tracking_number", o.trackingNumber));
            }
            Map<String, Object> answer = Resp.ok(list.isEmpty() ? "Pesanan tidak ditemukan." : "Daftar pesanan.");
            answer.put("orders", list);
            return answer;
        });

        server.api("api/action_upload_photo.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            Request.FilePart file = req.file("fotoFile", "pickup_foto_passport");
            if (file == null) file = req.file();
            if (file == null || file.bytes.length == 0) return Resp.fail("File foto wajib diunggah.");
            String url = st.saveFile("pickup_foto_passport".equals(file.name) ? "passport" : "foto", file);
            Store.Order o = ownOrder(st, u, req.text("order_id"));
            if (o != null && "pickup_foto_passport".equals(file.name)) o.pickupFotoPassport = url;
            Map<String, Object> answer = Resp.ok("Foto berhasil diunggah.");
            answer.put("file_path", url);
            return answer;
        });

        server.api("api/action_submit_pickup_v2.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            for (String[] field : PICKUP_REQUIRED) {
                if (req.text(field[0]).isEmpty()) return Resp.fail("Data wajib belum lengkap: " + field[1] + ".");
            }
            String orderId = req.text("order_id");
            Store.Order o;
            if (orderId.toUpperCase(Locale.ROOT).startsWith("APP_NEW")) {
                o = st.newOrder(u.id, req.text("negara_asal").toUpperCase(Locale.ROOT), Store.now());
                o.boxJumlah = 1;
            } else {
                o = ownOrder(st, u, orderId);
                if (o == null) return Resp.fail("Pesanan " + orderId + " tidak ditemukan.");
                o.negaraAsal = req.text("negara_asal").toUpperCase(Locale.ROOT);
            }
            o.pickupPassport = req.text("pickup_passport");
            o.pickupFotoPassport = req.text("pickup_foto_passport");
            o.pickupMapsCoords = req.text("pickup_maps_coords");
            o.pickupNamaPengirim = req.text("pickup_nama_pengirim");
            o.pickupPhoneCode = req.text("pickup_phone_code");
            o.pickupPhonePengirim = req.text("pickup_phone_pengirim");
            o.pickupAlamatPengirim = req.text("pickup_alamat_pengirim");
            o.pickupManifest = req.text("pickup_manifest");
            o.penerimaNama = req.text("penerima_nama");
            o.penerimaPhone = req.text("penerima_phone");
            o.penerimaKtp = req.text("penerima_ktp");
            o.penerimaProvinsi = req.text("penerima_provinsi");
            o.penerimaKabupaten = req.text("penerima_kabupaten");
            o.penerimaKecamatan = req.text("penerima_kecamatan");
            o.penerimaDesa = req.text("penerima_desa");
            o.penerimaKodepos = req.text("penerima_kodepos");
            o.penerimaAlamatDetail = req.text("penerima_alamat_detail");
            if (o.clientNama.isEmpty()) o.clientNama = o.pickupNamaPengirim;
            if (o.clientPhone.isEmpty()) o.clientPhone = o.pickupPhonePengirim;
            if (o.clientAlamat.isEmpty()) o.clientAlamat = o.pickupAlamatPengirim;
            if (!o.pickupManifest.isEmpty()) o.category = o.pickupManifest;
            st.addStep(o, "Permintaan Jemput", "Permintaan penjemputan dikirim melalui aplikasi.", o.pickupAlamatPengirim, "gudang");
            Map<String, Object> answer = Resp.ok("Permintaan jemput berhasil dikirim. No. Order: " + o.orderNumber);
            answer.put("data", orderRef(o));
            return answer;
        });

        server.api("api/action-submit-deposit.php", req -> proofUpload(st, req, "deposit"));
        server.api("api/action-confirm-box.php", req -> proofUpload(st, req, "box"));
        server.api("api/action-submit-payment.php", req -> proofUpload(st, req, "payment"));

        server.api("api/action-claim-order.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            String number = req.text("order_number");
            if (number.isEmpty()) return Resp.fail("Nomor pesanan wajib diisi.");
            Store.Order o = st.findOrder(number);
            if (o == null) return Resp.fail("Pesanan " + number + " tidak ditemukan.");
            if (o.userId != null && o.userId == u.id) return Resp.fail("Pesanan " + o.orderNumber + " sudah ada di akun Anda.");
            if (o.userId != null) return Resp.fail("Pesanan " + o.orderNumber + " sudah diklaim oleh akun lain.");
            o.userId = u.id;
            Map<String, Object> answer = Resp.ok("Pesanan " + o.orderNumber + " berhasil ditambahkan ke akun Anda.");
            answer.put("data", orderRef(o));
            return answer;
        });

        server.api("api/ops/action-generate-shareloc.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            String key = req.text("search_key");
            Store.Order o = ownOrder(st, u, key);
            if (o == null) return Resp.fail("Pesanan " + key + " tidak ditemukan.");
            if (o.shareCode == null) o.shareCode = st.randomDigits(10);
            String url = st.baseUrl + "share/" + o.shareCode;
            String receiver = o.penerimaNama.isEmpty() ? "Bapak/Ibu" : o.penerimaNama;
            String wa = "Halo " + receiver + ", paket eCargo untuk Anda (No. Order " + o.orderNumber + ", Resi "
                    + o.trackingNumber + ") sedang dalam perjalanan. Mohon bagikan lokasi pengantaran melalui tautan berikut: " + url;
            return Resp.ok("Link lokasi berhasil dibuat.", Resp.obj("wa_text", wa, "share_url", url));
        });


        server.api("api/finance/get_unpaid_invoices.php", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            Store.User u = st.requestUser(req);
            if (u == null) return list;
            for (Store.Order o : st.ordersOf(u.id)) {
                if (o.totalPrice <= 0 || o.paid) continue;
                String due = LocalDateTime.parse(o.createdAt, Store.TS).toLocalDate().plusDays(7).format(DAY);
                String status = o.status.equalsIgnoreCase("Menunggu Pelunasan") ? "Menunggu Verifikasi" : "Belum Lunas";
                list.add(Resp.obj("id", o.id, "invoice_number", "INV-" + o.orderNumber, "order_number", o.orderNumber,
                        "order_id", String.valueOf(o.id),
                        "description", "Pengiriman " + o.boxJumlah + " box " + (o.boxUkuran.isEmpty() ? "" : o.boxUkuran + " ")
                                + "dari " + o.negaraAsal,
                        "amount", o.totalPrice, "due_date", due, "status", status,
                        "shipment_id", o.sailingId == null ? 0 : o.sailingId));
            }
            return list;
        });

        server.api("get_sailing.php", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Sailing s : st.sailings) list.add(sailingItem(s));
            return list;
        });
    }

    // --- tariff and tax ---

    private static Object checkTariff(Store st, Request req) {
        String origin = req.text("origin_country_id").toUpperCase(Locale.ROOT);
        String dest = req.text("destination_type_id").toUpperCase(Locale.ROOT);
        String city = req.text("province_id").toUpperCase(Locale.ROOT);
        String box = req.text("box_size_code").toUpperCase(Locale.ROOT);
        if (!Arrays.asList("KR", "HK", "MY").contains(origin)) return Resp.fail("Negara asal tidak dikenal.");
        if (!dest.equals("JAWA") && !dest.equals("LUAR_JAWA")) return Resp.fail("Tujuan pengiriman tidak dikenal.");
        if (dest.equals("LUAR_JAWA") && city.isEmpty()) return Resp.fail("Mohon isi Nama Kota/Kabupaten untuk tujuan luar Jawa.");
        double volumeKg;
        double priceKrw;
        if (box.equals("KHUSUS")) {
            double l = positive(req.text("length"));
            double w = positive(req.text("width"));
            double h = positive(req.text("height"));
            if (l <= 0 || w <= 0 || h <= 0) return Resp.fail("Mohon isi panjang, lebar dan tinggi box ukuran khusus.");
            volumeKg = l * w * h / 6000.0;
            priceKrw = Math.round(Math.max(1, Math.ceil(volumeKg)) * 5000 * Store.originFactor(origin) / 100) * 100.0;
        } else if (BOX_SIZES.contains(box)) {
            volumeKg = Store.boxVolumetricKg(box);
            priceKrw = Store.boxPriceKrw(origin, box);
        } else {
            return Resp.fail("Ukuran box tidak dikenal.");
        }
        double idrAdd = 0;
        if (dest.equals("LUAR_JAWA")) {
            boolean farEast = false;
            for (String name : FAR_EAST) if (city.contains(name)) farEast = true;
            idrAdd = Math.max(1, Math.ceil(volumeKg)) * (farEast ? 18_000 : 9_000);
        }
        double total = Math.round(priceKrw * st.rate("KRW").rupiahValue) + idrAdd;
        Map<String, Object> answer = Resp.ok("Estimasi tarif berhasil dihitung.");
        answer.put("final_price", Resp.rupiah(total));
        answer.put("price_krw", Resp.num(priceKrw));
        answer.put("price_idr_add", Resp.num(idrAdd));
        answer.put("estimated_days", estimatedDays(origin, dest));
        answer.put("volumetric_weight", Resp.dec(Math.round(volumeKg * 100) / 100.0));
        return answer;
    }

    private static String estimatedDays(String origin, String dest) {
        int from;
        int to;
        switch (origin) {
            case "HK": from = 10; to = 14; break;
            case "MY": from = 7; to = 12; break;
            default: from = 14; to = 21;
        }
        if (dest.equals("LUAR_JAWA")) {
            from += 4;
            to += 7;
        }
        return "Estimasi " + from + "-" + to + " hari";
    }

    private static double positive(String text) {
        try {
            double v = Double.parseDouble(text.replace(',', '.'));
            return Double.isNaN(v) ? 0 : v;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Object checkTax(Store st, Request req) {
        String fobText = req.text("fob").replace(" ", "").replace(',', '.');
        String type = req.text("item_type").toUpperCase(Locale.ROOT);
        double fob;
        try {
            fob = Double.parseDouble(fobText);
        } catch (NumberFormatException e) {
            return Resp.fail("Nilai FOB harus berupa angka.");
        }
        if (Double.isNaN(fob) || Double.isInfinite(fob) || fob <= 0) return Resp.fail("Nilai FOB harus lebih dari 0.");
        double pphRate;
        if (type.equals("NEW")) pphRate = 10;
        else if (type.equals("USED")) pphRate = 7.5;
        else return Resp.fail("Jenis barang harus NEW atau USED.");
        double freight = fob * 0.05;
        double insurance = fob * 0.005;
        double cifUsd = fob + freight + insurance;
        double kurs = st.rate("USD").rupiahValue;
        double cif = Math.round(cifUsd * kurs);
        double bm = Math.round(cif * 0.075);
        double ppn = Math.round((cif + bm) * 0.11);
        double pph = Math.round((cif + bm) * pphRate / 100.0);
        return Resp.ok("Estimasi pajak berhasil dihitung.", Resp.obj(
                "fob_usd", Resp.usd(fob),
                "freight_usd", Resp.usd(freight),
                "insurance_usd", Resp.usd(insurance),
                "cif_total_usd", Resp.usd(cifUsd),
                "kurs_usd", Resp.rupiah(kurs),
                "cif_total", Resp.rupiah(cif),
                "bea_masuk", Resp.rupiah(bm),
                "ppn", Resp.rupiah(ppn),
                "pph", Resp.rupiah(pph),
                "total_tax", Resp.rupiah(bm + ppn + pph),
                "pph_percent", Resp.dec(pphRate) + "%"));
    }

    // --- orders ---

    /** The order named by key if it belongs to the user, else null. */
    static Store.Order ownOrder(Store st, Store.User u, String key) {
        Store.Order o = st.findOrder(key);
        return o != null && o.userId != null && o.userId == u.id ? o : null;
    }

    static Map<String, Object> orderRef(Store.Order o) {
        return Resp.obj("order_id", String.valueOf(o.id), "order_number", o.orderNumber,
                "tracking_number", o.trackingNumber, "status", o.status, "total_price", o.totalPrice);
    }

    private static boolean matches(Store.Order o, String s) {
        for (String field : new String[]{o.orderNumber, o.trackingNumber, o.status, o.consigneeAddressLine(), o.clientAlamat,
                o.pickupAlamatPengirim, o.penerimaNama}) {
            if (field != null && field.toLowerCase(Locale.ROOT).contains(s)) return true;
        }
        return false;
    }

    /** Deposit, box-received and final-payment proofs: file part "image" on a order of the user. */
    private static Object proofUpload(Store st, Request req, String kind) {
        Store.User u = st.requestUser(req);
        if (u == null) return Resp.fail(Resp.NO_SESSION);
        String orderId = req.text("order_id");
        Store.Order o = ownOrder(st, u, orderId);
        if (o == null) return Resp.fail("Pesanan " + orderId + " tidak ditemukan.");
        Request.FilePart image = req.file("image");
        if (image == null || image.bytes.length == 0) return Resp.fail("Foto bukti wajib diunggah.");
        String url = st.saveFile(kind, image);
        String message;
        switch (kind) {
            case "deposit":
                o.depositProof = url;
                o.depositNotes = req.text("deposit_notes");
                st.addStep(o, "Menunggu Verifikasi Deposit", "Bukti deposit diunggah pelanggan.", "Aplikasi eCargo", "gudang");
                message = "Bukti deposit berhasil dikirim. Menunggu verifikasi admin.";
                break;
            case "box":
                o.boxReceivedProof = url;
                st.addStep(o, "Pesanan diterima.", "Pelanggan mengonfirmasi box sudah diterima.", "Alamat Pengirim", "gudang");
                message = "Konfirmasi terima box berhasil dikirim.";
                break;
            default:
                o.paymentProof = url;
                o.paymentNotes = req.text("payment_notes");
                st.addStep(o, "Menunggu Pelunasan", "Bukti pelunasan diunggah pelanggan.", "Aplikasi eCargo", "gudang");
                message = "Bukti pelunasan berhasil dikirim. Menunggu verifikasi admin.";
        }
        Map<String, Object> data = orderRef(o);
        data.put("proof_url", url);
        return Resp.ok(message, data);
    }

    /** ShipmentData of an order, as the tracking screens read it. */
    static Map<String, Object> shipmentData(Store st, Store.Order o) {
        boolean shipment = !o.vesselName.isEmpty();
        Map<String, Object> data = Resp.obj(
                "tracking_number", o.trackingNumber,
                "order_number", o.orderNumber,
                "order_id", String.valueOf(o.id),
                "current_status", o.status,
                "type", shipment ? "shipment" : "order",
                "origin_country", o.negaraAsal,
                "destination_country", "INDONESIA",
                "created_at", o.createdAt,
                "shipment_id", o.sailingId == null ? 0 : o.sailingId);
        data.put("client_info", Resp.obj("name", o.clientNama, "client_nama", o.clientNama, "country", o.negaraAsal,
                "client_alamat", o.clientAlamat, "client_phone", o.clientPhone));
        if (!o.pickupNamaPengirim.isEmpty()) {
            data.put("pickup_info", Resp.obj("name", o.pickupNamaPengirim, "city", o.negaraAsal,
                    "address", o.pickupAlamatPengirim, "phone", o.pickupPhonePengirim));
        }
        if (!o.penerimaNama.isEmpty()) {
            Map<String, Object> consignee = Resp.obj("name", o.penerimaNama, "full_address", o.consigneeAddressLine(),
                    "city", o.penerimaKabupaten, "phone", o.penerimaPhone, "penerima_ktp", o.penerimaKtp,
                    "penerima_alamat_detail", o.penerimaAlamatDetail, "province", o.penerimaProvinsi,
                    "district", o.penerimaKecamatan, "village", o.penerimaDesa, "zip_code", o.penerimaKodepos);
            data.put("consignee_address", consignee);
            data.put("consignee_info", consignee);
        }
        List<Map<String, Object>> history = new ArrayList<>();
        for (Store.Step s : o.history) {
            LocalDateTime time = LocalDateTime.parse(s.timestamp, Store.TS);
            history.add(Resp.obj("timestamp", s.timestamp, "status", s.status, "remarks", s.remarks,
                    "location", s.location, "source_type", s.sourceType,
                    "date_display", time.format(DATE_DISPLAY), "time_display", time.format(TIME_DISPLAY),
                    "timestamp_unix", time.atZone(ZoneId.systemDefault()).toEpochSecond()));
        }
        data.put("tracking_history", history);
        if (shipment) {
            data.put("container_info", Resp.obj("vessel_name", o.vesselName, "container_number", o.containerNumber,
                    "arrival_date", o.arrivalDate, "eta", o.eta));
        }
        String dimension = Store.boxDimension(o.boxUkuran);
        Map<String, Object> pkg = Resp.obj("category", o.category.isEmpty() ? "Barang Pribadi" : o.category,
                "weight_kg", Math.round(o.weightKg * 100) / 100.0, "quantity", o.boxJumlah,
                "dimension", o.boxUkuran.isEmpty() ? "" : o.boxUkuran + " (" + dimension + ")");
        data.put("package_details", pkg);
        data.put("box_info", pkg);
        if (!o.podProof.isEmpty()) {
            data.put("proof_of_delivery", Resp.obj("photo_link", o.podProof, "timestamp", o.podTimestamp));
        }
        return data;
    }

    // --- sailing ---

    static Map<String, Object> sailingItem(Store.Sailing s) {
        LocalDateTime now = LocalDateTime.now();
        String status;
        String countdown;
        int progress;
        if (now.isBefore(s.etd)) {
            status = "Menunggu Keberangkatan";
            countdown = "Berangkat dalam " + Store.daysUntil(s.etd) + " hari";
            progress = 0;
        } else if (now.isBefore(s.eta)) {
            status = "Dalam Pelayaran";
            countdown = "Tiba dalam " + Store.daysUntil(s.eta) + " hari";
            double total = java.time.Duration.between(s.etd, s.eta).toMinutes();
            double done = java.time.Duration.between(s.etd, now).toMinutes();
            progress = (int) Math.max(0, Math.min(100, Math.round(done * 100 / total)));
        } else {
            status = "Tiba di Pelabuhan";
            countdown = "Sudah Tiba";
            progress = 100;
        }
        List<Map<String, Object>> logs = new ArrayList<>();
        for (Store.SailingLog log : s.logs) {
            logs.add(Resp.obj("timestamp", log.timestamp, "status", log.status, "location", log.location));
        }
        return Resp.obj("id", s.id, "vessel_name", s.vesselName, "imo_number", s.imoNumber,
                "container_number", s.containerNumber, "status", status, "origin", s.origin, "destination", s.destination,
                "etd", s.etd.toLocalDate().format(DAY), "eta", s.eta.toLocalDate().format(DAY),
                "progress_percent", progress, "countdown_text", countdown, "history_logs", logs);
    }
}
