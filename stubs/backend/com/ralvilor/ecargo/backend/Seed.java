// Stand-in of the eCargo server (the real server can't be had here).
// This file: the seeded state every new instance starts from: the four accounts, Budi's orders in
// different states with their tracking history, an unclaimed order, messages, wallet, sailing
// schedule, app history and exchange rates. Dates are relative to the start of the instance.
package com.ralvilor.ecargo.backend;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Base64;

final class Seed {

    /** A 1×1 PNG that stands for every seeded photo. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private Seed() {
    }

    static void fill(Store st) {
        LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES);

        // --- accounts ---
        Store.User budi = user(st, "Budi Santoso", "budi@ecargo.id", "budi123", "user", "081234567890", "ECM-250001", now.minusDays(200));
        budi.addressOrigin = "123 Gimhae-daero, Gimhae-si, Gyeongsangnam-do, Korea Selatan";
        budi.provinsi = "JAWA TIMUR";
        budi.kabupaten = "SURABAYA";
        budi.kecamatan = "GUBENG";
        budi.desa = "AIRLANGGA";
        budi.kodepos = "60286";
        budi.addressDetail = "Jl. Airlangga No. 12, RT 03/RW 05";
        budi.walletBalance = 1_500_000;
        user(st, "Admin Operasional", "admin@ecargo.id", "admin123", "admin", "081100000001", "ECA-0001", now.minusDays(400));
        Store.User sprinter = user(st, "Sigit Sprinter", "sprinter@ecargo.id", "sprinter123", "sprinter", "01023456789", "ECS-0001", now.minusDays(300));
        Store.User driver = user(st, "Dodi Driver", "driver@ecargo.id", "driver123", "driver", "081355556666", "ECD-0001", now.minusDays(300));

        // --- exchange rates (rupiah per unit) ---
        st.ratesUpdatedAt = now.minusHours(2).format(Store.TS);
        rate(st, "KR", "KRW", "Won Korea Selatan", 11.65);
        rate(st, "HK", "HKD", "Dolar Hong Kong", 2030);
        rate(st, "MY", "MYR", "Ringgit Malaysia", 3550);
        rate(st, "US", "USD", "Dolar Amerika Serikat", 15850);

        // --- sailing schedule ---
        Store.Sailing kmtc = sailing(st, "KMTC SHANGHAI", "9784697", "KMTU7412589", "BUSAN, KOREA SELATAN",
                "TANJUNG PERAK, SURABAYA", now.minusDays(6), now.plusDays(5));
        sailingLog(kmtc, now.minusDays(7), "Loading Kontainer", "Pelabuhan Busan");
        sailingLog(kmtc, now.minusDays(6), "Berangkat dari Busan", "Pelabuhan Busan");
        sailingLog(kmtc, now.minusDays(2), "Sedang Transit", "Pelabuhan Kaohsiung");
        Store.Sailing wanhai = sailing(st, "WAN HAI 302", "0", "WHSU5523417", "HONGKONG",
                "TANJUNG PRIOK, JAKARTA", now.minusDays(14), now.minusDays(1));
        sailingLog(wanhai, now.minusDays(14), "Berangkat dari Hong Kong", "Kwai Tsing Container Terminal");
        sailingLog(wanhai, now.minusDays(1), "Tiba di Pelabuhan", "Tanjung Priok, Jakarta");
        Store.Sailing meratus = sailing(st, "MERATUS MALINO", "", "MRTU1122334", "PORT KLANG, MALAYSIA",
                "TANJUNG PERAK, SURABAYA", now.plusDays(3), now.plusDays(9));
        sailingLog(meratus, now.minusDays(1), "Booking Dikonfirmasi", "Port Klang");

        st.bannerUrl = st.saveFile("banner", "banner.png", "image/png", PNG);

        // --- Budi's orders, oldest first ---
        String passport = st.saveFile("seed_passport", "passport.png", "image/png", PNG);

        Store.Order o1 = order(st, budi.id, "KOREA SELATAN", "MEDIUM", 2, now.minusDays(40), budi);
        fillPickup(o1, budi, passport, "Pakaian, makanan ringan, kosmetik");
        receiverSurabaya(o1);
        o1.sprinterId = sprinter.id;
        o1.driverId = driver.id;
        o1.fleetCategory = "driver";
        o1.paid = true;
        o1.vesselName = "KMTC JAKARTA";
        o1.containerNumber = "KMTU7300112";
        o1.arrivalDate = now.minusDays(18).format(Store.TS);
        o1.eta = now.minusDays(18).format(Store.TS);
        o1.weightKg = 41.5;
        LocalDateTime t = now.minusDays(40);
        earlySteps(st, o1, t, true);
        o1.pickupPhotoImage = st.saveFile("seed_pickup", "pickup.png", "image/png", PNG);
        o1.pickupLocation = "35.2285,128.8894";
        o1.paymentProof = st.saveFile("seed_payment", "payment.png", "image/png", PNG);
        step(st, o1, t.plusDays(10), "Menunggu Verifikasi Pelunasan", "Bukti pelunasan diunggah pelanggan.", "Aplikasi eCargo", "gudang");
        step(st, o1, t.plusDays(10).plusHours(4), "Lunas", "Pelunasan terverifikasi.", "Gudang eCargo Gimhae", "gudang");
        step(st, o1, t.plusDays(12), "Proses Pelayaran", "Kontainer KMTU7300112 berangkat.", "Pelabuhan Busan", "container");
        step(st, o1, t.plusDays(22), "Kedatangan Indonesia", "Kontainer tiba di pelabuhan tujuan.", "Tanjung Perak, Surabaya", "container");
        step(st, o1, t.plusDays(23), "Proses Customs", "Pemeriksaan bea cukai.", "Tanjung Perak, Surabaya", "cargo");
        step(st, o1, t.plusDays(25), "Release Customs", "Barang keluar dari kawasan pabean.", "Tanjung Perak, Surabaya", "cargo");
        step(st, o1, t.plusDays(26), "Driver Ditugaskan", "Driver Dodi Driver ditugaskan untuk pengantaran.", "Gudang eCargo Surabaya", "driver");
        step(st, o1, t.plusDays(27), "Sedang Diantar", "Paket dibawa driver menuju alamat penerima.", "Surabaya", "driver");
        o1.podProof = st.saveFile("seed_pod", "pod.png", "image/png", PNG);
        o1.podTimestamp = t.plusDays(27).plusHours(5).format(Store.TS);
        o1.driverLocation = "-7.2756,112.7519";
        step(st, o1, t.plusDays(27).plusHours(5), "Selesai", "Paket diterima oleh Siti Rahayu.", "Gubeng, Surabaya", "driver");

        Store.Order o2 = order(st, budi.id, "KOREA SELATAN", "LARGE", 1, now.minusDays(20), budi);
        fillPickup(o2, budi, passport, "Peralatan dapur, pakaian bekas layak pakai");
        receiverSurabaya(o2);
        o2.sprinterId = sprinter.id;
        o2.fleetCategory = "sprinter";
        o2.paid = true;
        o2.sailingId = kmtc.id;
        o2.vesselName = kmtc.vesselName;
        o2.containerNumber = kmtc.containerNumber;
        o2.eta = kmtc.eta.format(Store.TS);
        o2.weightKg = 28.4;
        t = now.minusDays(20);
        earlySteps(st, o2, t, true);
        o2.pickupPhotoImage = st.saveFile("seed_pickup", "pickup.png", "image/png", PNG);
        o2.pickupLocation = "35.2290,128.8901";
        o2.paymentProof = st.saveFile("seed_payment", "payment.png", "image/png", PNG);
        step(st, o2, t.plusDays(10), "Menunggu Verifikasi Pelunasan", "Bukti pelunasan diunggah pelanggan.", "Aplikasi eCargo", "gudang");
        step(st, o2, t.plusDays(10).plusHours(3), "Lunas", "Pelunasan terverifikasi.", "Gudang eCargo Gimhae", "gudang");
        step(st, o2, t.plusDays(12), "Loading", "Paket dimuat ke kontainer " + kmtc.containerNumber + ".", "Pelabuhan Busan", "container");
        step(st, o2, t.plusDays(14), "Proses Pelayaran", "Kapal " + kmtc.vesselName + " berangkat menuju Surabaya.", "Pelabuhan Busan", "container");

        Store.Order o3 = order(st, budi.id, "HONGKONG", "SMALL", 1, now.minusDays(12), budi);
        o3.clientAlamat = "Flat 12B, Block 3, Mei Foo Sun Chuen, Kowloon, Hong Kong";
        fillPickup(o3, budi, passport, "Mainan anak, susu formula");
        o3.pickupAlamatPengirim = o3.clientAlamat;
        o3.pickupMapsCoords = "22.3375, 114.1376";
        receiverMalang(o3);
        o3.sprinterId = sprinter.id;
        o3.fleetCategory = "sprinter";
        o3.weightKg = 19.2;
        earlySteps(st, o3, now.minusDays(12), true);
        o3.pickupPhotoImage = st.saveFile("seed_pickup", "pickup.png", "image/png", PNG);
        o3.pickupLocation = "22.3375,114.1376";

        Store.Order o4 = order(st, budi.id, "KOREA SELATAN", "SMALL", 1, now.minusDays(6), budi);
        fillPickup(o4, budi, passport, "Oleh-oleh dan pakaian");
        receiverSurabaya(o4);
        earlySteps(st, o4, now.minusDays(6), false);

        Store.Order o5 = order(st, budi.id, "MALAYSIA", "MINI", 2, now.minusDays(4), budi);
        o5.clientAlamat = "No. 8, Jalan Klang Lama, 58000 Kuala Lumpur, Malaysia";
        t = now.minusDays(4);
        step(st, o5, t, "Menunggu Pembayaran", "Pesanan dibuat melalui aplikasi. Silakan lakukan pembayaran deposit.", "Aplikasi eCargo", "gudang");
        o5.depositProof = st.saveFile("seed_deposit", "deposit.png", "image/png", PNG);
        step(st, o5, t.plusHours(2), "Menunggu Verifikasi Deposit", "Bukti deposit diunggah pelanggan.", "Aplikasi eCargo", "gudang");
        step(st, o5, t.plusHours(6), "Deposit Masuk", "Deposit terverifikasi.", "Gudang eCargo Kuala Lumpur", "gudang");
        step(st, o5, t.plusDays(1), "Pesanan Dikirim", "Box kosong dikirim ke alamat pengirim.", "Gudang eCargo Kuala Lumpur", "gudang");

        Store.Order o6 = order(st, budi.id, "KOREA SELATAN", "MEDIUM", 1, now.minusDays(2), budi);
        step(st, o6, now.minusDays(2), "Menunggu Pembayaran", "Pesanan dibuat melalui aplikasi. Silakan lakukan pembayaran deposit.", "Aplikasi eCargo", "gudang");
        o6.depositProof = st.saveFile("seed_deposit", "deposit.png", "image/png", PNG);
        step(st, o6, now.minusDays(2).plusHours(1), "Menunggu Verifikasi Deposit", "Bukti deposit diunggah pelanggan.", "Aplikasi eCargo", "gudang");

        Store.Order o7 = order(st, budi.id, "KOREA SELATAN", "LARGE", 1, now.minusHours(5), budi);
        step(st, o7, now.minusHours(5), "Menunggu Pembayaran", "Pesanan dibuat melalui aplikasi. Silakan lakukan pembayaran deposit.", "Aplikasi eCargo", "gudang");

        // --- an order that no account has claimed yet ---
        Store.Order o8 = st.newOrder(null, "HONGKONG", now.minusDays(3).format(Store.TS));
        o8.clientNama = "Budi Santoso";
        o8.clientPhone = "081234567890";
        o8.clientAlamat = "Flat 7A, Tower 2, Lohas Park, Tseung Kwan O, Hong Kong";
        o8.boxUkuran = "SMALL";
        o8.boxJumlah = 1;
        o8.totalPrice = st.boxPriceIdr("HONGKONG", "SMALL") * o8.boxJumlah;
        o8.weightKg = Store.boxVolumetricKg("SMALL");
        o8.category = "Barang Pribadi";
        step(st, o8, now.minusDays(3), "Menunggu Pembayaran", "Pesanan dibuat oleh admin melalui WhatsApp.", "Admin eCargo", "gudang");

        // --- wallet ---
        Store.TopUp topUp = new Store.TopUp();
        topUp.seq = st.nextFinanceSeq++;
        topUp.requestId = "TU-" + String.format("%04d", st.nextTopUpId++);
        topUp.userId = budi.id;
        topUp.amount = 2_000_000;
        topUp.status = "Verified";
        topUp.createdAt = now.minusDays(25).format(Store.TS);
        topUp.expiresAt = now.minusDays(24).format(Store.TS);
        topUp.proof = st.saveFile("seed_topup", "topup.png", "image/png", PNG);
        st.topUps.add(topUp);
        Store.Withdrawal wd = new Store.Withdrawal();
        wd.seq = st.nextFinanceSeq++;
        wd.id = "WD-" + String.format("%04d", st.nextWithdrawId++);
        wd.userId = budi.id;
        wd.amount = 500_000;
        wd.bankName = "BCA";
        wd.accountNo = "1234567890";
        wd.accountHolder = "BUDI SANTOSO";
        wd.status = "Completed";
        wd.createdAt = now.minusDays(15).format(Store.TS);
        st.withdrawals.add(wd);
        Store.BankAccount bank = new Store.BankAccount();
        bank.id = st.nextBankId++;
        bank.userId = budi.id;
        bank.bankName = "BCA";
        bank.accountNumber = "1234567890";
        bank.accountHolder = "BUDI SANTOSO";
        st.bankAccounts.add(bank);

        // --- announcements, newest last ---
        Store.Announcement a1 = announcement(st, "Fitur Baru: Asisten eCargo",
                "Tanyakan status paket, tarif dan pajak langsung kepada Asisten eCargo di aplikasi.", "info",
                now.minusDays(10), "");
        a1.readBy.add(budi.id);
        Store.Announcement a2 = announcement(st, "Jadwal Kapal " + kmtc.vesselName,
                "Dalam Pelayaran\nKapal menuju Tanjung Perak, Surabaya.\nPerkiraan tiba sesuai jadwal.", "shipping",
                now.minusDays(6), "Busan - Surabaya");
        a2.arrival = kmtc.eta;
        announcement(st, "Promo Box LARGE Diskon 10%",
                "Promo Akhir Tahun\nDiskon 10% untuk box LARGE dari Korea Selatan.\nBerlaku sampai akhir bulan.", "promo",
                now.minusDays(3), "Korea Selatan");
        announcement(st, "Gudang Gimhae Libur",
                "Gudang Gimhae tutup pada hari libur nasional Korea. Penjemputan dijadwalkan ulang ke hari kerja berikutnya.", "warning",
                now.minusDays(1), "Gimhae, Korea Selatan");

        // --- testimonials, newest last ---
        testimonial(st, "Agus Prasetyo", "ECMY879874", 4, "Pelayanan ramah, hanya proses customs agak lama.", now.minusDays(20));
        testimonial(st, "Dewi Lestari", "ECHK879912", 5, "Box dari Hong Kong sampai utuh, adminnya responsif.", now.minusDays(12));
        testimonial(st, budi.name, o1.trackingNumber, 5, "Paket sampai dengan aman dan cepat. Terima kasih eCargo!", now.minusDays(8));

        // --- complaints ---
        Store.Complaint c1 = complaint(st, budi, "Salah input alamat penerima",
                "Alamat penerima pesanan " + o1.orderNumber + " salah nomor rumah, seharusnya No. 12.", "Selesai", now.minusDays(30));
        complaintReply(c1, st, "admin", "Alamat penerima sudah kami perbarui menjadi Jl. Airlangga No. 12. Terima kasih.", now.minusDays(30).plusHours(3), 1);
        complaintReply(c1, st, "user", "Terima kasih, Admin.", now.minusDays(29), 1);
        Store.Complaint c2 = complaint(st, budi, "Paket " + o2.orderNumber + " belum ada update",
                "Sudah beberapa hari status paket saya belum berubah. Mohon dicek.", "Proses", now.minusDays(5));
        complaintReply(c2, st, "admin", "Halo Kak Budi, paket sedang dalam pelayaran dengan kapal " + kmtc.vesselName
                + " dan diperkirakan tiba di Surabaya sesuai jadwal.", now.minusDays(5).plusHours(2), 1);
        complaintReply(c2, st, "user", "Baik, terima kasih infonya.", now.minusDays(4), 0);

        // --- inbox ---
        Store.InboxThread welcome = inbox(st, budi, "Selamat Datang di eCargo",
                "Akun Anda sudah aktif. Selamat mengirim paket bersama eCargo!", "Selesai", now.minusDays(200), 1);
        st.addInboxReply(welcome, "SYSTEM", welcome.message, welcome.createdAt).isRead = 1;
        Store.InboxThread deposit = inbox(st, budi, "Verifikasi Deposit " + o6.orderNumber,
                "Bukti deposit untuk pesanan " + o6.orderNumber + " sudah kami terima dan sedang diverifikasi.", "Dibalas",
                now.minusDays(2).plusHours(1), 0);
        st.addInboxReply(deposit, "SYSTEM", deposit.message, deposit.createdAt).isRead = 1;
        st.addInboxReply(deposit, "USER", "Mohon dipercepat ya, terima kasih.", now.minusDays(2).plusHours(3).format(Store.TS)).isRead = 1;
        st.addInboxReply(deposit, "ADMIN", "Baik Kak, verifikasi paling lambat 1x24 jam.", now.minusDays(1).format(Store.TS)).isRead = 1;

        // --- app history, oldest first ---
        appVersion(st, "7.2.3", "Perbaikan Stabilitas", "- Perbaikan crash saat membuka riwayat pesanan\n- Peningkatan kecepatan pelacakan", now.minusDays(120));
        appVersion(st, "7.4.0", "Dompet eCargo", "- Top up dan tarik saldo\n- Kelola rekening bank\n- Riwayat transaksi", now.minusDays(60));
        appVersion(st, "7.5.1", "Asisten & Pelacakan", "- Asisten eCargo bisa melacak paket\n- Unggah bukti pembayaran lebih cepat\n- Perbaikan tampilan timeline", now.minusDays(15));
    }

    private static Store.User user(Store st, String name, String email, String password, String role, String phone,
                                   String memberId, LocalDateTime joined) {
        Store.User u = new Store.User();
        u.id = st.nextUserId++;
        u.name = name;
        u.email = email;
        u.password = password;
        u.role = role;
        u.phone = phone;
        u.memberId = memberId;
        u.joinedAt = joined.format(Store.TS);
        st.users.add(u);
        return u;
    }

    private static void rate(Store st, String country, String currency, String name, double value) {
        Store.Rate r = new Store.Rate();
        r.countryCode = country;
        r.currency = currency;
        r.name = name;
        r.rupiahValue = value;
        r.updatedAt = st.ratesUpdatedAt;
        st.rates.add(r);
    }

    private static Store.Sailing sailing(Store st, String vessel, String imo, String container, String origin,
                                         String destination, LocalDateTime etd, LocalDateTime eta) {
        Store.Sailing s = new Store.Sailing();
        s.id = st.sailings.size() + 1;
        s.vesselName = vessel;
        s.imoNumber = imo;
        s.containerNumber = container;
        s.origin = origin;
        s.destination = destination;
        s.etd = etd;
        s.eta = eta;
        st.sailings.add(s);
        return s;
    }

    private static void sailingLog(Store.Sailing s, LocalDateTime time, String status, String location) {
        Store.SailingLog log = new Store.SailingLog();
        log.timestamp = time.format(Store.TS);
        log.status = status;
        log.location = location;
        s.logs.add(0, log);
    }

    private static Store.Order order(Store st, int userId, String negara, String size, int count, LocalDateTime created,
                                     Store.User client) {
        Store.Order o = st.newOrder(userId, negara, created.format(Store.TS));
        o.clientNama = client.name;
        o.clientPhone = client.phone;
        o.clientAlamat = client.addressOrigin;
        o.boxUkuran = size;
        o.boxJumlah = count;
        o.totalPrice = st.boxPriceIdr(negara, size) * count;
        o.weightKg = Store.boxVolumetricKg(size) * count;
        o.category = "Barang Pribadi";
        return o;
    }

    private static void fillPickup(Store.Order o, Store.User client, String passportUrl, String manifest) {
        o.pickupPassport = "C4512873";
        o.pickupFotoPassport = passportUrl;
        o.pickupMapsCoords = "35.2285, 128.8894";
        o.pickupNamaPengirim = client.name;
        o.pickupPhonePengirim = client.phone;
        o.pickupAlamatPengirim = client.addressOrigin;
        o.pickupManifest = manifest;
        o.category = manifest;
    }

    private static void receiverSurabaya(Store.Order o) {
        o.penerimaNama = "Siti Rahayu";
        o.penerimaPhone = "081298765432";
        o.penerimaKtp = "3578014506880002";
        o.penerimaProvinsi = "JAWA TIMUR";
        o.penerimaKabupaten = "SURABAYA";
        o.penerimaKecamatan = "GUBENG";
        o.penerimaDesa = "AIRLANGGA";
        o.penerimaKodepos = "60286";
        o.penerimaAlamatDetail = "Jl. Airlangga No. 12, RT 03/RW 05";
    }

    private static void receiverMalang(Store.Order o) {
        o.penerimaNama = "Sri Wahyuni";
        o.penerimaPhone = "085233344455";
        o.penerimaKtp = "3507124107900003";
        o.penerimaProvinsi = "JAWA TIMUR";
        o.penerimaKabupaten = "MALANG";
        o.penerimaKecamatan = "LAWANG";
        o.penerimaDesa = "BEDALI";
        o.penerimaKodepos = "65215";
        o.penerimaAlamatDetail = "Jl. Thamrin No. 8";
    }

    /**
     * The steps every order goes through up to the pickup request, and when picked up is true the
     * sprinter's steps up to "Sudah Dijemput".
     */
    private static void earlySteps(Store st, Store.Order o, LocalDateTime t, boolean pickedUp) {
        String warehouse = "Gudang eCargo " + ("HONGKONG".equals(o.negaraAsal) ? "Hong Kong" : "Gimhae");
        step(st, o, t, "Menunggu Pembayaran", "Pesanan dibuat melalui aplikasi. Silakan lakukan pembayaran deposit.", "Aplikasi eCargo", "gudang");
        o.depositProof = st.saveFile("seed_deposit", "deposit.png", "image/png", PNG);
        step(st, o, t.plusHours(3), "Menunggu Verifikasi Deposit", "Bukti deposit diunggah pelanggan.", "Aplikasi eCargo", "gudang");
        step(st, o, t.plusHours(8), "Deposit Masuk", "Deposit terverifikasi.", warehouse, "gudang");
        step(st, o, t.plusDays(1), "Pesanan Dikirim", "Box kosong dikirim ke alamat pengirim.", warehouse, "gudang");
        o.boxReceivedProof = st.saveFile("seed_box", "box.png", "image/png", PNG);
        step(st, o, t.plusDays(3), "Pesanan diterima.", "Pelanggan mengonfirmasi box sudah diterima.", "Alamat Pengirim", "gudang");
        step(st, o, t.plusDays(4), "Permintaan Jemput", "Permintaan penjemputan dikirim melalui aplikasi.", "Alamat Pengirim", "gudang");
        if (!pickedUp) return;
        step(st, o, t.plusDays(4).plusHours(2), "Sprinter Ditugaskan", "Sprinter Sigit Sprinter ditugaskan.", warehouse, "gudang");
        step(st, o, t.plusDays(5), "Proses Penjemputan", "Sprinter menuju lokasi penjemputan.", "Alamat Pengirim", "gudang");
        step(st, o, t.plusDays(5).plusHours(2), "Sudah Dijemput", "Paket sudah dijemput sprinter. Silakan lakukan pelunasan.", warehouse, "gudang");
    }

    private static void step(Store st, Store.Order o, LocalDateTime time, String status, String remarks, String location,
                             String source) {
        st.addStepAt(o, time.format(Store.TS), status, remarks, location, source);
    }

    private static Store.Announcement announcement(Store st, String title, String content, String type,
                                                   LocalDateTime created, String location) {
        Store.Announcement a = new Store.Announcement();
        a.id = st.announcements.size() + 1;
        a.title = title;
        a.content = content;
        a.type = type;
        a.createdAt = created;
        a.location = location;
        st.announcements.add(a);
        return a;
    }

    private static void testimonial(Store st, String name, String resi, int rating, String message, LocalDateTime created) {
        Store.Testimonial t = new Store.Testimonial();
        t.name = name;
        t.resi = resi;
        t.rating = rating;
        t.message = message;
        t.createdAt = created;
        st.testimonials.add(t);
    }

    private static Store.Complaint complaint(Store st, Store.User user, String subject, String message, String status,
                                             LocalDateTime created) {
        Store.Complaint c = new Store.Complaint();
        c.ticketId = st.nextTicketId++;
        c.userId = user.id;
        c.whatsapp = user.phone;
        c.subject = subject;
        c.message = message;
        c.status = status;
        c.createdAt = created.format(Store.TS);
        st.complaints.add(c);
        return c;
    }

    private static void complaintReply(Store.Complaint c, Store st, String userType, String message, LocalDateTime time, int read) {
        Store.ComplaintReply r = st.addComplaintReply(c, userType, message);
        r.repliedAt = time.format(Store.TS);
        r.isRead = read;
    }

    private static Store.InboxThread inbox(Store st, Store.User user, String subject, String message, String status,
                                           LocalDateTime created, int isRead) {
        Store.InboxThread t = new Store.InboxThread();
        t.id = st.nextInboxId++;
        t.userId = user.id;
        t.subject = subject;
        t.message = message;
        t.status = status;
        t.createdAt = created.format(Store.TS);
        t.isRead = isRead;
        st.inbox.add(t);
        return t;
    }

    private static void appVersion(Store st, String version, String title, String notes, LocalDateTime created) {
        Store.AppVersion v = new Store.AppVersion();
        v.versionName = version;
        v.title = title;
        v.notes = notes;
        v.createdAt = created.format(Store.TS);
        st.appVersions.add(v);
    }
}
