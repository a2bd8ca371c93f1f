// Stand-in of the eCargo server (the real server can't be had here).
// This file: operations routes for admins (dashboard and ops lists, quick actions, sprinter list,
// fleet monitor, complaint chat, order evidence), sprinters (pickup tasks and proof) and drivers
// (delivery tasks and proof of delivery), plus the seeded pickup and delivery tasks.
package com.ralvilor.ecargo.backend;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class OpsRoutes {

    private OpsRoutes() {
    }

    /** A 1×1 PNG that stands for the seeded photos. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    // order statuses each ops page lists (OpsAdapter shows its buttons on these)
    private static final List<String> ORDER_STATUSES = Arrays.asList("New Order", "Menunggu Verifikasi Deposit", "Pesanan Diterima");
    private static final List<String> PICKUP_STATUSES = Arrays.asList("Permintaan Jemput", "Sprinter Ditugaskan", "Proses Penjemputan");
    private static final List<String> PAYMENT_STATUSES = Arrays.asList("Menunggu Pembayaran", "Menunggu Pelunasan", "Deposit Masuk",
            "Menunggu Verifikasi Deposit", "Menunggu Verifikasi Pelunasan");
    private static final List<String> DEPOSIT_STAGE = Arrays.asList("Menunggu Pembayaran", "Deposit Masuk", "Menunggu Verifikasi Deposit");
    private static final List<String> FINAL_STAGE = Arrays.asList("Menunggu Pelunasan", "Menunggu Verifikasi Pelunasan");

    // task stages, as the sprinter and driver screens compare status_text
    static final String SPRINTER_ASSIGNED = "Sprinter Ditugaskan";
    static final String SPRINTER_STARTED = "Proses Penjemputan";
    static final String SPRINTER_DONE = "Sudah Dijemput";
    static final String DRIVER_ASSIGNED = "Driver Ditugaskan";
    static final String DRIVER_STARTED = "Sedang Diantar";
    static final String DRIVER_DONE = "Selesai";

    private static final int FEED_SIZE = 20;

    static void register(BackendServer server) {
        Store st = server.store();
        Gson gson = server.gson();
        seed(st);

        // --- admin: dashboard (no type), ops pages (type) and the order search of the detail screen ---
        server.api("api/ops/get_admin_dashboard.php", req -> {
            Map<String, Object> denied = adminDenied(st, req);
            if (denied != null) return denied;
            String type = req.text("type").toLowerCase(Locale.ROOT);
            if (type.isEmpty()) return dashboard(st);
            List<Map<String, Object>> list = rows(st, type, req.text("search"), req.text("role"), req.text("status"));
            if (list == null) return Resp.fail("Tipe data tidak dikenal: " + type);
            Map<String, Object> answer = Resp.ok(list.isEmpty() ? "Belum ada data." : "Daftar data " + type + ".");
            answer.put("list", list);
            return answer;
        });

        server.api("api/ops/admin-quick-action.php", req -> {
            Map<String, Object> denied = adminDenied(st, req);
            if (denied != null) return denied;
            Store.Order o = st.findOrder(req.text("order_id"));
            if (o == null) return Resp.fail("Pesanan " + req.text("order_id") + " tidak ditemukan.");
            return quickAction(st, o, req.text("action_type"), req.text("sprinter_id"));
        });

        server.api("api/ops/get_sprinter_list.php", req -> {
            Map<String, Object> denied = adminDenied(st, req);
            if (denied != null) return denied;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.User u : st.usersWithRole("sprinter")) {
                list.add(Resp.obj("id", u.id, "name", u.name, "phone", u.phone));
            }
            Map<String, Object> answer = Resp.ok(list.isEmpty() ? "Belum ada sprinter." : "Daftar sprinter.");
            answer.put("list", list);
            return answer;
        });

        server.api("api/ops/get_operasional_monitor.php", req -> {
            Map<String, Object> denied = adminDenied(st, req);
            if (denied != null) return denied;
            String type = req.text("type").toLowerCase(Locale.ROOT);
            if (!type.equals("sprinter") && !type.equals("driver")) return Resp.fail("Tipe armada harus sprinter atau driver.");
            String search = req.text("search").toLowerCase(Locale.ROOT);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Order o : byActivity(st.orders)) {
                Store.User assignee = st.userById(type.equals("sprinter") ? o.sprinterId : o.driverId);
                if (assignee == null) continue;
                Map<String, Object> row = fleetRow(st, o, type, assignee);
                if (search.isEmpty() || rowMatches(row, search)) list.add(row);
            }
            Map<String, Object> answer = Resp.ok(list.isEmpty() ? "Belum ada tugas " + type + "." : "Daftar tugas " + type + ".");
            answer.put("list", list);
            return answer;
        });

        // --- admin: complaint chat ---
        server.api("api/ops/get_chat_detail.php", req -> {
            Map<String, Object> denied = adminDenied(st, req);
            if (denied != null) return denied;
            Store.Complaint c = complaintById(st, req.text("id"));
            if (c == null) return Resp.fail("Tiket aduan tidak ditemukan.");
            Store.User owner = st.userById(c.userId);
            String ownerName = owner == null ? "Pelanggan" : owner.name;
            List<Map<String, Object>> chats = new ArrayList<>();
            chats.add(Resp.obj("id", "0", "message", c.message, "senderName", ownerName, "isAdmin", false, "time", c.createdAt));
            if (c.adminResponse != null && !c.adminResponse.trim().isEmpty()) {
                chats.add(Resp.obj("id", "admin", "message", c.adminResponse.trim(), "senderName", "Admin eCargo", "isAdmin", true,
                        "time", c.createdAt));
            }
            for (Store.ComplaintReply r : c.replies) {
                boolean admin = "admin".equalsIgnoreCase(r.userType);
                chats.add(Resp.obj("id", String.valueOf(r.id), "message", r.message, "senderName", admin ? "Admin eCargo" : ownerName,
                        "isAdmin", admin, "time", r.repliedAt));
            }
            return Resp.ok("Detail tiket.", Resp.obj(
                    "ticketInfo", Resp.obj("id", String.valueOf(c.ticketId), "subject", c.subject, "status", c.status),
                    "chats", chats));
        });

        server.api("api/ops/reply_complaint.php", req -> {
            Map<String, Object> denied = adminDenied(st, req);
            if (denied != null) return denied;
            Store.Complaint c = complaintById(st, req.text("ticket_id"));
            if (c == null) return Resp.fail("Tiket aduan tidak ditemukan.");
            String message = req.text("message");
            if (message.isEmpty()) return Resp.fail("Pesan tidak boleh kosong.");
            String status = req.text("status");
            String newStatus = null;
            if (!status.isEmpty()) {
                for (String s : new String[]{"Open", "Proses", "Selesai"}) {
                    if (s.equalsIgnoreCase(status)) newStatus = s;
                }
                if (newStatus == null) return Resp.fail("Status tiket harus Open, Proses atau Selesai.");
            }
            st.addComplaintReply(c, "admin", message);
            if (newStatus != null) c.status = newStatus;
            return Resp.ok("Balasan terkirim. Status tiket: " + c.status + ".");
        });

        // --- evidence of an order (OpsDetailActivity sends no token) ---
        for (String path : new String[]{"api/ops/view_ops_image.php", "api/ops/view_sprinter_image.php", "api/ops/view_driver_image.php"}) {
            server.api(path, req -> evidence(st, req.text("order_number")));
        }

        // --- sprinter ---
        server.api("api/ops/get_sprinter_dashboard.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            String action = req.text("action");
            List<Map<String, Object>> list = new ArrayList<>();
            if (action.equals("my_tasks")) {
                if (!u.role.equalsIgnoreCase("sprinter")) return Resp.fail("Akun ini bukan akun sprinter.");
                String filter = req.text("filter_status");
                for (Store.Order o : byActivity(st.orders)) {
                    if (o.sprinterId == null || o.sprinterId != u.id) continue;
                    String stage = sprinterStage(o);
                    boolean done = stage.equals(SPRINTER_DONE);
                    if (filter.equals("active") && done || filter.equals("history") && !done) continue;
                    list.add(sprinterTaskRow(st, o, stage));
                }
            } else {
                return Resp.fail("Aksi tidak dikenal: " + action);
            }
            Map<String, Object> answer = Resp.ok(list.isEmpty() ? "Tidak ada tugas." : "Daftar tugas.");
            answer.put("list", list);
            return answer;
        });

        server.api("api/ops/action_start_pickup.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            Store.Order o = st.findOrder(req.text("order_number"));
            if (o == null) return Resp.fail("Pesanan " + req.text("order_number") + " tidak ditemukan.");
            if (o.sprinterId == null || o.sprinterId != u.id) return Resp.fail("Pesanan " + o.orderNumber + " bukan tugas Anda.");
            if (!SPRINTER_ASSIGNED.equalsIgnoreCase(o.status)) {
                return Resp.fail("Tugas " + o.orderNumber + " tidak bisa dimulai (status: " + o.status + ").");
            }
            st.addStep(o, SPRINTER_STARTED, "Sprinter " + u.name + " menuju lokasi penjemputan.", "Alamat Pengirim", "gudang");
            Map<String, Object> answer = Resp.ok("Tugas dimulai. Status: " + SPRINTER_STARTED + ".");
            answer.put("list", new ArrayList<>(List.of(sprinterTaskRow(st, o, SPRINTER_STARTED))));
            return answer;
        });

        // SprinterActivity reads only the HTTP code, so a refusal is a 4xx here
        server.api("api/ops/action_submit_sprinter.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return raw(gson, 401, Resp.fail(Resp.NO_SESSION));
            Store.Order o = st.findOrder(req.text("order_number"));
            if (o == null) return raw(gson, 404, Resp.fail("Pesanan " + req.text("order_number") + " tidak ditemukan."));
            if (o.sprinterId == null || o.sprinterId != u.id) return raw(gson, 403, Resp.fail("Pesanan " + o.orderNumber + " bukan tugas Anda."));
            if (!SPRINTER_STARTED.equalsIgnoreCase(o.status)) {
                return raw(gson, 409, Resp.fail("Penjemputan " + o.orderNumber + " belum dimulai (status: " + o.status + ")."));
            }
            Request.FilePart photo = req.file("pickup_photo");
            if (photo == null) photo = req.file();
            if (photo == null || photo.bytes.length == 0) return raw(gson, 400, Resp.fail("Foto bukti jemput wajib diunggah."));
            o.pickupPhotoImage = st.saveFile("pickup", photo);
            o.pickupLocation = req.text("pickup_location").replace(" ", "");
            st.addStep(o, SPRINTER_DONE, "Paket sudah dijemput sprinter " + u.name + ". Silakan lakukan pelunasan.",
                    warehouse(o), "gudang");
            Map<String, Object> answer = Resp.ok("Bukti jemput tersimpan. Status: " + SPRINTER_DONE + ".");
            answer.put("data", Resp.obj("order_number", o.orderNumber, "pickup_photo_image", o.pickupPhotoImage,
                    "pickup_location", o.pickupLocation));
            return raw(gson, 200, answer);
        });

        // --- driver ---
        server.api("api/ops/get_driver_dashboard.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            if (!req.text("action").equals("my_tasks")) return Resp.fail("Aksi tidak dikenal: " + req.text("action"));
            if (!u.role.equalsIgnoreCase("driver")) return Resp.fail("Akun ini bukan akun driver.");
            String filter = req.text("filter_status");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Order o : byActivity(st.orders)) {
                if (o.driverId == null || o.driverId != u.id) continue;
                String stage = driverStage(o);
                boolean done = stage.equals(DRIVER_DONE);
                if (filter.equals("active") && done || filter.equals("history") && !done) continue;
                list.add(driverTaskRow(st, o, stage));
            }
            Map<String, Object> answer = Resp.ok(list.isEmpty() ? "Tidak ada tugas." : "Daftar tugas.");
            answer.put("list", list);
            return answer;
        });

        server.api("api/ops/action_start_driver.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            Store.Order o = st.findOrder(req.text("order_number"));
            if (o == null) return Resp.fail("Pesanan " + req.text("order_number") + " tidak ditemukan.");
            if (o.driverId == null || o.driverId != u.id) return Resp.fail("Pesanan " + o.orderNumber + " bukan tugas Anda.");
            if (!DRIVER_ASSIGNED.equalsIgnoreCase(o.status)) {
                return Resp.fail("Pengantaran " + o.orderNumber + " tidak bisa dimulai (status: " + o.status + ").");
            }
            st.addStep(o, DRIVER_STARTED, "Paket dibawa driver " + u.name + " menuju alamat penerima.",
                    o.penerimaKabupaten.isEmpty() ? "Gudang eCargo" : o.penerimaKabupaten, "driver");
            Map<String, Object> answer = Resp.ok("Pengantaran dimulai. Status: " + DRIVER_STARTED + ".");
            answer.put("list", new ArrayList<>(List.of(driverTaskRow(st, o, DRIVER_STARTED))));
            return answer;
        });

        // raw body like the sprinter's proof: a refusal is a 4xx
        server.api("api/ops/action_submit_driver.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return raw(gson, 401, Resp.fail(Resp.NO_SESSION));
            Store.Order o = st.findOrder(req.text("order_number"));
            if (o == null) return raw(gson, 404, Resp.fail("Pesanan " + req.text("order_number") + " tidak ditemukan."));
            if (o.driverId == null || o.driverId != u.id) return raw(gson, 403, Resp.fail("Pesanan " + o.orderNumber + " bukan tugas Anda."));
            if (!DRIVER_STARTED.equalsIgnoreCase(o.status)) {
                return raw(gson, 409, Resp.fail("Pengantaran " + o.orderNumber + " belum dimulai (status: " + o.status + ")."));
            }
            Request.FilePart photo = req.file("pod_photo");
            if (photo == null) photo = req.file();
            if (photo == null || photo.bytes.length == 0) return raw(gson, 400, Resp.fail("Foto bukti antar wajib diunggah."));
            o.podProof = st.saveFile("pod", photo);
            o.podTimestamp = Store.now();
            o.driverLocation = req.text("driver_location").replace(" ", "");
            Map<String, Object> answer = Resp.ok("Bukti antar tersimpan. Silakan konfirmasi pengantaran.");
            answer.put("data", Resp.obj("order_number", o.orderNumber, "pod_proof_image", o.podProof, "driver_location", o.driverLocation));
            return raw(gson, 200, answer);
        });

        server.api("api/ops/driver_confirm_antar.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            Store.Order o = st.findOrder(req.text("order_number"));
            if (o == null) return Resp.fail("Pesanan " + req.text("order_number") + " tidak ditemukan.");
            if (o.driverId == null || o.driverId != u.id) return Resp.fail("Pesanan " + o.orderNumber + " bukan tugas Anda.");
            if (!DRIVER_STARTED.equalsIgnoreCase(o.status)) {
                return Resp.fail("Pengantaran " + o.orderNumber + " belum dimulai (status: " + o.status + ").");
            }
            if (o.podProof.isEmpty()) return Resp.fail("Foto bukti antar belum diunggah.");
            String receiver = o.penerimaNama.isEmpty() ? "penerima" : o.penerimaNama;
            st.addStep(o, DRIVER_DONE, "Paket diterima oleh " + receiver + " (Delivered).", deliveryPlace(o), "driver");
            Map<String, Object> answer = Resp.ok("Paket " + o.orderNumber + " terkirim. Status: " + DRIVER_DONE + ".");
            answer.put("list", new ArrayList<>(List.of(driverTaskRow(st, o, DRIVER_DONE))));
            return answer;
        });
    }

    // --- access ---

    /** null when the request carries an admin token, else the failure to answer. */
    private static Map<String, Object> adminDenied(Store st, Request req) {
        Store.User u = st.tokenUser(req);
        if (u == null) return Resp.fail(Resp.NO_SESSION);
        if (!u.role.equalsIgnoreCase("admin")) return Resp.fail("Akses ditolak. Menu ini khusus admin.");
        return null;
    }

    private static Resp.Raw raw(Gson gson, int code, Map<String, Object> body) {
        return new Resp.Raw(code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    // --- admin lists ---

    private static Map<String, Object> dashboard(Store st) {
        List<Map<String, Object>> orders = rows(st, "order", "", "", "");
        List<Map<String, Object>> pickups = rows(st, "pickup", "", "", "");
        List<Map<String, Object>> payments = rows(st, "payment", "", "", "");
        int openComplaints = 0;
        for (Store.Complaint c : st.complaints) if (isOpen(c)) openComplaints++;

        // the feed: every row that waits for an admin, each order once, newest activity first
        List<Map<String, Object>> feed = new ArrayList<>();
        Set<Object> seen = new HashSet<>();
        for (List<Map<String, Object>> part : List.of(orders, pickups, payments)) {
            for (Map<String, Object> row : part) if (seen.add(row.get("id"))) feed.add(row);
        }
        for (Store.Complaint c : st.complaints) {
            if (isOpen(c)) feed.add(complaintRow(st, c));
        }
        feed.sort(Comparator.comparing((Map<String, Object> row) -> (String) row.get("waktu")).reversed());
        if (feed.size() > FEED_SIZE) feed = new ArrayList<>(feed.subList(0, FEED_SIZE));

        Map<String, Object> answer = Resp.ok("Dashboard operasional.");
        answer.put("count_orders", orders.size());
        answer.put("count_pickups", pickups.size());
        answer.put("count_deposits", payments.size());
        answer.put("count_complaints", openComplaints);
        answer.put("count_monitoring", rows(st, "monitoring", "", "", "").size());
        answer.put("count_archived", rows(st, "arsip", "", "", "").size());
        answer.put("list", feed);
        return answer;
    }

    /** Rows of one ops page, newest activity first; null for an unknown type. */
    private static List<Map<String, Object>> rows(Store st, String type, String search, String role, String status) {
        String s = search.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> list = new ArrayList<>();
        if (type.equals("complaint")) {
            List<Store.Complaint> complaints = new ArrayList<>(st.complaints);
            complaints.sort(Comparator.comparing((Store.Complaint c) -> lastActivity(c)).reversed());
            for (Store.Complaint c : complaints) list.add(complaintRow(st, c));
        } else {
            for (Store.Order o : byActivity(st.orders)) {
                boolean listed;
                switch (type) {
                    case "order": listed = hasStatus(o, ORDER_STATUSES); break;
                    case "pickup": listed = hasStatus(o, PICKUP_STATUSES); break;
                    case "payment": listed = hasStatus(o, PAYMENT_STATUSES); break;
                    // an archived order is still found by its exact number, as the order detail looks it up here
                    case "monitoring": listed = !o.archived || !s.isEmpty() && exactKey(o, s); break;
                    case "arsip": listed = o.archived; break;
                    default: return null;
                }
                if (listed) list.add(orderRow(st, o, type));
            }
        }
        List<Map<String, Object>> exact = new ArrayList<>();
        List<Map<String, Object>> rest = new ArrayList<>();
        for (Map<String, Object> row : list) {
            if (!s.isEmpty() && !rowMatches(row, s)) continue;
            if (!role.isEmpty() && (role.equalsIgnoreCase("sprinter") || role.equalsIgnoreCase("driver"))
                    && !role.equalsIgnoreCase(String.valueOf(row.get("fleet_category")))) continue;
            if (!status.isEmpty() && !String.valueOf(row.get("status")).toLowerCase(Locale.ROOT).contains(status.toLowerCase(Locale.ROOT))) continue;
            boolean isExact = !s.isEmpty() && (s.equalsIgnoreCase(String.valueOf(row.get("order_number")))
                    || s.equalsIgnoreCase(String.valueOf(row.get("tracking_number"))));
            (isExact ? exact : rest).add(row);
        }
        exact.addAll(rest);
        return exact;
    }

    private static boolean hasStatus(Store.Order o, List<String> statuses) {
        for (String s : statuses) if (s.equalsIgnoreCase(o.status)) return true;
        return false;
    }

    private static boolean exactKey(Store.Order o, String s) {
        return s.equalsIgnoreCase(o.orderNumber) || s.equalsIgnoreCase(o.trackingNumber);
    }

    private static boolean rowMatches(Map<String, Object> row, String s) {
        for (String key : new String[]{"display_id", "order_number", "tracking_number", "title", "client_nama", "pickup_nama_pengirim",
                "receiver_name"}) {
            Object value = row.get(key);
            if (value != null && value.toString().toLowerCase(Locale.ROOT).contains(s)) return true;
        }
        return false;
    }

    private static boolean isOpen(Store.Complaint c) {
        return !"Selesai".equalsIgnoreCase(c.status) && !"Closed".equalsIgnoreCase(c.status);
    }

    /** The orders, the one with the newest tracking step first. */
    private static List<Store.Order> byActivity(List<Store.Order> orders) {
        List<Store.Order> list = new ArrayList<>(orders);
        list.sort(Comparator.comparing((Store.Order o) -> lastActivity(o)).reversed());
        return list;
    }

    private static String lastActivity(Store.Order o) {
        return o.history.isEmpty() ? o.createdAt : o.history.get(0).timestamp;
    }

    private static String lastActivity(Store.Complaint c) {
        return c.replies.isEmpty() ? c.createdAt : c.replies.get(c.replies.size() - 1).repliedAt;
    }

    private static Store.Complaint complaintById(Store st, String id) {
        try {
            return st.complaint(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // --- rows (CargoItem keys) ---

    /** An order as a CargoItem row of the given page type. */
    static Map<String, Object> orderRow(Store st, Store.Order o, String type) {
        String sender = !o.pickupNamaPengirim.isEmpty() ? o.pickupNamaPengirim : !o.clientNama.isEmpty() ? o.clientNama : "Pelanggan";
        String senderAddress = !o.pickupAlamatPengirim.isEmpty() ? o.pickupAlamatPengirim : o.clientAlamat;
        String dataType = type;
        if (!Arrays.asList("order", "pickup", "payment").contains(type)) {
            dataType = hasStatus(o, PICKUP_STATUSES) ? "pickup" : hasStatus(o, PAYMENT_STATUSES) && !hasStatus(o, ORDER_STATUSES) ? "payment" : "order";
        }
        Map<String, Object> row = Resp.obj(
                "id", o.id,
                "data_type", dataType,
                "display_id", o.orderNumber,
                "order_number", o.orderNumber,
                "tracking_number", o.trackingNumber,
                "title", sender,
                "subtitle", subtitle(st, o, type),
                "status", o.status,
                "status_text", o.status,
                "created_at", o.createdAt,
                "waktu", lastActivity(o),
                "image_url", latestProof(o),
                "telepon", o.clientPhone,
                "client_nama", o.clientNama,
                "client_phone", o.clientPhone,
                "box_jumlah", o.boxJumlah,
                "box_ukuran", o.boxUkuran,
                "jumlah_box", o.boxJumlah + " box" + (o.boxUkuran.isEmpty() ? "" : " " + o.boxUkuran),
                "total_price", String.valueOf(Math.round(o.totalPrice)),
                "currency_code", o.currencyCode,
                "deposit_notes", o.depositNotes,
                "payment_notes", o.paymentNotes,
                "box_received_proof", o.boxReceivedProof,
                "pickup_foto_passport", o.pickupFotoPassport,
                "pickup_photo_image", o.pickupPhotoImage,
                "deposit_proof_image", o.depositProof,
                "payment_proof_image", o.paymentProof,
                "pod_proof_image", o.podProof,
                "pickup_nama_pengirim", sender,
                "pickup_phone_pengirim", !o.pickupPhonePengirim.isEmpty() ? o.pickupPhonePengirim : o.clientPhone,
                "pickup_alamat_pengirim", senderAddress,
                "pickup_maps_coords", o.pickupMapsCoords,
                "receiver_name", o.penerimaNama,
                "receiver_address", o.consigneeAddressLine(),
                "receiver_phone", o.penerimaPhone,
                "consignee_name", o.penerimaNama,
                "consignee_address", o.consigneeAddressLine(),
                "consignee_phone", o.penerimaPhone,
                "consignee_desa", o.penerimaDesa,
                "consignee_kecamatan", o.penerimaKecamatan,
                "consignee_kabupaten", o.penerimaKabupaten,
                "consignee_provinsi", o.penerimaProvinsi,
                "fleet_category", o.fleetCategory);
        double[] point = point(o.pickupMapsCoords);
        if (point != null) {
            row.put("pickup_latitude", point[0]);
            row.put("pickup_longitude", point[1]);
            row.put("pickup_location_coords", point[0] + "," + point[1]);
        }
        return row;
    }

    private static String subtitle(Store st, Store.Order o, String type) {
        String route = (o.negaraAsal.isEmpty() ? "-" : o.negaraAsal) + " → " + (o.penerimaKabupaten.isEmpty() ? "INDONESIA" : o.penerimaKabupaten);
        String address = !o.pickupAlamatPengirim.isEmpty() ? o.pickupAlamatPengirim : o.clientAlamat;
        switch (type) {
            case "pickup": {
                Store.User sprinter = st.userById(o.sprinterId);
                return (sprinter == null ? "" : "Sprinter: " + sprinter.name + " • ") + (address.isEmpty() ? "-" : address);
            }
            case "payment":
                return (hasStatus(o, FINAL_STAGE) ? "Pelunasan" : "Deposit") + " • Total " + Resp.rupiah(o.totalPrice);
            default:
                return route + " • " + o.boxJumlah + " box" + (o.boxUkuran.isEmpty() ? "" : " " + o.boxUkuran);
        }
    }

    /** The proof uploaded last in the order's flow, "" when there is none. */
    private static String latestProof(Store.Order o) {
        String latest = "";
        for (String url : new String[]{o.depositProof, o.boxReceivedProof, o.pickupFotoPassport, o.pickupPhotoImage, o.paymentProof, o.podProof}) {
            if (url != null && !url.isEmpty()) latest = url;
        }
        return latest;
    }

    /** "lat, lon" or "lat,lon" → {lat, lon}; null when it is not a point. */
    private static double[] point(String coords) {
        if (coords == null) return null;
        String[] parts = coords.split(",");
        if (parts.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, Object> complaintRow(Store st, Store.Complaint c) {
        Store.User owner = st.userById(c.userId);
        String ownerName = owner == null ? "Pelanggan" : owner.name;
        String last = c.replies.isEmpty() ? c.message : c.replies.get(c.replies.size() - 1).message;
        if (last.length() > 80) last = last.substring(0, 77) + "...";
        return Resp.obj(
                "id", c.ticketId,
                "data_type", "complaint",
                "display_id", "TIKET #" + c.ticketId,
                "title", c.subject,
                "subtitle", ownerName + ": " + last,
                "status", c.status,
                "status_text", c.status,
                "created_at", c.createdAt,
                "waktu", lastActivity(c),
                "image_url", "",
                "telepon", c.whatsapp,
                "client_nama", ownerName,
                "complaint_subject", c.subject,
                "complaint_message", c.message);
    }

    private static String sprinterStage(Store.Order o) {
        if (SPRINTER_ASSIGNED.equalsIgnoreCase(o.status)) return SPRINTER_ASSIGNED;
        if (SPRINTER_STARTED.equalsIgnoreCase(o.status)) return SPRINTER_STARTED;
        return SPRINTER_DONE;
    }

    private static String driverStage(Store.Order o) {
        if (DRIVER_ASSIGNED.equalsIgnoreCase(o.status)) return DRIVER_ASSIGNED;
        if (DRIVER_STARTED.equalsIgnoreCase(o.status)) return DRIVER_STARTED;
        return DRIVER_DONE;
    }

    private static String stageColor(String stage) {
        if (stage.equals(SPRINTER_ASSIGNED) || stage.equals(DRIVER_ASSIGNED)) return "#1976D2";
        if (stage.equals(SPRINTER_STARTED) || stage.equals(DRIVER_STARTED)) return "#F57C00";
        return "#03BA03";
    }

    private static Map<String, Object> sprinterTaskRow(Store st, Store.Order o, String stage) {
        Map<String, Object> row = orderRow(st, o, "pickup");
        row.put("status", stage);
        row.put("status_text", stage);
        row.put("status_color", stageColor(stage));
        row.put("subtitle", row.get("pickup_alamat_pengirim"));
        return row;
    }

    /** DriverAdapter shows pickup_photo_image on a finished card, so it carries the delivery proof here. */
    private static Map<String, Object> driverTaskRow(Store st, Store.Order o, String stage) {
        Map<String, Object> row = orderRow(st, o, "monitoring");
        row.put("status", stage);
        row.put("status_text", stage);
        row.put("status_color", stageColor(stage));
        row.put("title", o.penerimaNama);
        row.put("subtitle", o.consigneeAddressLine());
        row.put("pickup_photo_image", o.podProof);
        return row;
    }

    /** A row of the fleet monitor: the assignee in the title, the task stage as FleetFragment filters it. */
    private static Map<String, Object> fleetRow(Store st, Store.Order o, String type, Store.User assignee) {
        Map<String, Object> row = orderRow(st, o, "monitoring");
        String status;
        if (type.equals("sprinter")) {
            String stage = sprinterStage(o);
            status = stage.equals(SPRINTER_DONE) ? "Selesai - " + SPRINTER_DONE : stage;
            row.put("subtitle", "Jemput: " + row.get("pickup_nama_pengirim") + " • " + row.get("pickup_alamat_pengirim"));
            row.put("image_url", o.pickupPhotoImage);
        } else {
            status = driverStage(o);
            row.put("subtitle", "Antar: " + (o.penerimaNama.isEmpty() ? "-" : o.penerimaNama) + " • " + o.consigneeAddressLine());
            row.put("image_url", o.podProof);
        }
        row.put("title", assignee.name);
        row.put("status", status);
        row.put("status_text", status);
        row.put("fleet_category", type);
        return row;
    }

    // --- evidence ---

    private static Map<String, Object> evidence(Store st, String orderNumber) {
        Store.Order o = st.findOrder(orderNumber);
        if (o == null) {
            Map<String, Object> answer = Resp.fail("Pesanan " + orderNumber + " tidak ditemukan.");
            answer.put("order_number", orderNumber);
            return answer;
        }
        Map<String, Object> answer = Resp.ok("Bukti foto pesanan " + o.orderNumber + ".");
        answer.put("order_number", o.orderNumber);
        answer.put("evidences", Resp.obj(
                "box_proof", evidenceItem("Bukti Terima Box", o.boxReceivedProof),
                "passport", evidenceItem("Foto Paspor", o.pickupFotoPassport),
                "pickup", evidenceItem("Foto Penjemputan", o.pickupPhotoImage),
                "deposit", evidenceItem("Bukti Deposit", o.depositProof),
                "payment", evidenceItem("Bukti Pelunasan", o.paymentProof),
                "pod", evidenceItem("Bukti Pengantaran (POD)", o.podProof)));
        return answer;
    }

    private static Map<String, Object> evidenceItem(String label, String url) {
        boolean exists = url != null && !url.isEmpty();
        return Resp.obj("label", label, "status", exists ? "Sudah Diunggah" : "Belum Diunggah", "is_exists", exists,
                "filename", exists ? url.substring(url.lastIndexOf('/') + 1) : "", "url", exists ? url : "");
    }

    // --- quick actions ---

    private static Map<String, Object> quickAction(Store st, Store.Order o, String action, String sprinterId) {
        String status = o.status;
        String where = warehouse(o);
        switch (action) {
            case "confirm_order":
                if ("New Order".equalsIgnoreCase(status)) {
                    st.addStep(o, "Menunggu Pembayaran", "Pesanan diterima admin. Silakan lakukan pembayaran deposit.", "Admin eCargo", "gudang");
                    return Resp.ok("Pesanan " + o.orderNumber + " diterima. Menunggu pembayaran deposit.");
                }
                if ("Menunggu Verifikasi Deposit".equalsIgnoreCase(status)) return acceptDeposit(st, o, where);
                break;
            case "reject_order":
                if ("New Order".equalsIgnoreCase(status)) {
                    st.addStep(o, "Batal", "Pesanan ditolak admin.", "Admin eCargo", "gudang");
                    return Resp.ok("Pesanan " + o.orderNumber + " ditolak.");
                }
                if ("Menunggu Verifikasi Deposit".equalsIgnoreCase(status)) return rejectDeposit(st, o);
                break;
            case "confirm_deposit":
                if ("Pesanan Diterima".equalsIgnoreCase(status)) {
                    st.addStep(o, "Pesanan Dikirim", "Box kosong dikirim ke alamat pengirim.", where, "gudang");
                    return Resp.ok("Pesanan " + o.orderNumber + " dikonfirmasi. Box dikirim ke pengirim.");
                }
                break;
            case "reject_deposit":
                if ("Pesanan Diterima".equalsIgnoreCase(status)) return rejectDeposit(st, o);
                break;
            case "accept_payment":
                if (hasStatus(o, DEPOSIT_STAGE)) return acceptDeposit(st, o, where);
                if (hasStatus(o, FINAL_STAGE)) {
                    o.paid = true;
                    st.addStep(o, "Lunas", "Pelunasan terverifikasi.", where, "gudang");
                    return Resp.ok("Pelunasan " + o.orderNumber + " diterima. Status: Lunas.");
                }
                break;
            case "reject_payment":
                if (hasStatus(o, DEPOSIT_STAGE)) return rejectDeposit(st, o);
                if (hasStatus(o, FINAL_STAGE)) {
                    st.addStep(o, "Pelunasan Belum Berhasil", "Bukti pelunasan ditolak admin. Silakan unggah ulang bukti pelunasan.",
                            "Admin eCargo", "gudang");
                    return Resp.ok("Pelunasan " + o.orderNumber + " ditolak.");
                }
                break;
            case "reject_pickup":
                if ("Permintaan Jemput".equalsIgnoreCase(status)) {
                    // back to the stage at which the client's timelines offer "Request Pickup"
                    st.addStep(o, "Pesanan diterima.", "Permintaan jemput ditolak admin. Silakan ajukan ulang permintaan jemput.", "Admin eCargo", "gudang");
                    return Resp.ok("Permintaan jemput " + o.orderNumber + " dibatalkan.");
                }
                break;
            case "assign_sprinter": {
                if (!"Permintaan Jemput".equalsIgnoreCase(status)) break;
                Store.User sprinter = null;
                try {
                    sprinter = st.userById(Integer.parseInt(sprinterId));
                } catch (NumberFormatException ignored) {
                    // no id: answered below
                }
                if (sprinter == null || !sprinter.role.equalsIgnoreCase("sprinter")) return Resp.fail("Sprinter tidak ditemukan.");
                o.sprinterId = sprinter.id;
                o.fleetCategory = "sprinter";
                st.addStep(o, SPRINTER_ASSIGNED, "Sprinter " + sprinter.name + " ditugaskan.", where, "gudang");
                return Resp.ok("Sprinter " + sprinter.name + " ditugaskan untuk " + o.orderNumber + ".");
            }
            case "archive_order":
                if (o.archived) return Resp.fail("Pesanan " + o.orderNumber + " sudah ada di arsip.");
                o.archived = true;
                return Resp.ok("Pesanan " + o.orderNumber + " dipindahkan ke arsip.");
            case "unarchive_order":
                if (!o.archived) return Resp.fail("Pesanan " + o.orderNumber + " tidak ada di arsip.");
                o.archived = false;
                return Resp.ok("Pesanan " + o.orderNumber + " dikeluarkan dari arsip.");
            default:
                return Resp.fail("Aksi tidak dikenal: " + action);
        }
        return Resp.fail("Aksi tidak bisa dilakukan: pesanan " + o.orderNumber + " berstatus " + status + ".");
    }

    private static Map<String, Object> acceptDeposit(Store st, Store.Order o, String where) {
        st.addStep(o, "Pesanan Diterima", "Deposit terverifikasi. Pesanan diterima.", where, "gudang");
        return Resp.ok("Deposit " + o.orderNumber + " terverifikasi. Status: Pesanan Diterima.");
    }

    private static Map<String, Object> rejectDeposit(Store st, Store.Order o) {
        st.addStep(o, "Pembayaran Belum Berhasil", "Bukti deposit ditolak admin. Silakan unggah ulang bukti deposit.", "Admin eCargo", "gudang");
        return Resp.ok("Deposit " + o.orderNumber + " ditolak.");
    }

    private static String warehouse(Store.Order o) {
        switch (Store.originCode(o.negaraAsal)) {
            case "HK": return "Gudang eCargo Hong Kong";
            case "MY": return "Gudang eCargo Kuala Lumpur";
            case "TW": return "Gudang eCargo Taipei";
            default: return "Gudang eCargo Gimhae";
        }
    }

    private static String deliveryPlace(Store.Order o) {
        if (o.penerimaKecamatan.isEmpty()) return o.penerimaKabupaten.isEmpty() ? "Alamat Penerima" : o.penerimaKabupaten;
        return o.penerimaKecamatan + ", " + o.penerimaKabupaten;
    }

    // --- seeded tasks: one pickup for the sprinter, one delivery for the driver ---

    private static void seed(Store st) {
        Store.User budi = st.userByEmail("budi@ecargo.id");
        Store.User sprinter = st.userByEmail("sprinter@ecargo.id");
        Store.User driver = st.userByEmail("driver@ecargo.id");
        if (budi == null || sprinter == null || driver == null) return;
        LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES);

        // waiting for the sprinter
        LocalDateTime t = now.minusDays(7);
        Store.Order a = seedOrder(st, budi, "KOREA SELATAN", "MEDIUM", t);
        a.pickupMapsCoords = "35.2372, 128.8811";
        a.pickupManifest = "Pakaian, kosmetik, makanan ringan";
        a.category = a.pickupManifest;
        a.penerimaNama = "Rina Kartika";
        a.penerimaPhone = "081331234567";
        a.penerimaKtp = "3515084203920001";
        a.penerimaProvinsi = "JAWA TIMUR";
        a.penerimaKabupaten = "SIDOARJO";
        a.penerimaKecamatan = "WARU";
        a.penerimaDesa = "KEPUHKIRIMAN";
        a.penerimaKodepos = "61256";
        a.penerimaAlamatDetail = "Perum Griya Permata Blok C-7";
        untilPickupRequest(st, a, t);
        a.sprinterId = sprinter.id;
        a.fleetCategory = "sprinter";
        step(st, a, now.minusHours(3), SPRINTER_ASSIGNED, "Sprinter " + sprinter.name + " ditugaskan.", warehouse(a), "gudang");

        // arrived in Indonesia, waiting for the driver
        t = now.minusDays(30);
        Store.Order b = seedOrder(st, budi, "KOREA SELATAN", "SMALL", t);
        b.pickupMapsCoords = "35.2285, 128.8894";
        b.pickupManifest = "Oleh-oleh, pakaian anak";
        b.category = b.pickupManifest;
        b.penerimaNama = "Dewi Anggraini";
        b.penerimaPhone = "085645678901";
        b.penerimaKtp = "3525016505910002";
        b.penerimaProvinsi = "JAWA TIMUR";
        b.penerimaKabupaten = "GRESIK";
        b.penerimaKecamatan = "KEBOMAS";
        b.penerimaDesa = "RANDUAGUNG";
        b.penerimaKodepos = "61124";
        b.penerimaAlamatDetail = "Jl. Panglima Sudirman No. 45";
        untilPickupRequest(st, b, t);
        b.sprinterId = sprinter.id;
        step(st, b, t.plusDays(4).plusHours(2), SPRINTER_ASSIGNED, "Sprinter " + sprinter.name + " ditugaskan.", warehouse(b), "gudang");
        step(st, b, t.plusDays(5), SPRINTER_STARTED, "Sprinter " + sprinter.name + " menuju lokasi penjemputan.", "Alamat Pengirim", "gudang");
        b.pickupPhotoImage = st.saveFile("seed_pickup", "pickup.png", "image/png", PNG);
        b.pickupLocation = "35.2285,128.8894";
        step(st, b, t.plusDays(5).plusHours(2), SPRINTER_DONE, "Paket sudah dijemput sprinter " + sprinter.name + ". Silakan lakukan pelunasan.",
                warehouse(b), "gudang");
        b.paymentProof = st.saveFile("seed_payment", "payment.png", "image/png", PNG);
        step(st, b, t.plusDays(6), "Menunggu Verifikasi Pelunasan", "Bukti pelunasan diunggah pelanggan.", "Aplikasi eCargo", "gudang");
        b.paid = true;
        step(st, b, t.plusDays(6).plusHours(4), "Lunas", "Pelunasan terverifikasi.", warehouse(b), "gudang");
        b.vesselName = "KMTC JAKARTA";
        b.containerNumber = "KMTU7300145";
        b.weightKg = 16.8;
        step(st, b, t.plusDays(8), "Proses Pelayaran", "Kontainer " + b.containerNumber + " berangkat.", "Pelabuhan Busan", "container");
        b.arrivalDate = t.plusDays(20).format(Store.TS);
        b.eta = b.arrivalDate;
        step(st, b, t.plusDays(20), "Kedatangan Indonesia", "Kontainer tiba di pelabuhan tujuan.", "Tanjung Perak, Surabaya", "container");
        step(st, b, t.plusDays(22), "Proses Customs", "Pemeriksaan bea cukai.", "Tanjung Perak, Surabaya", "cargo");
        step(st, b, t.plusDays(25), "Release Customs", "Barang keluar dari kawasan pabean.", "Tanjung Perak, Surabaya", "cargo");
        b.driverId = driver.id;
        b.fleetCategory = "driver";
        step(st, b, now.minusHours(2), DRIVER_ASSIGNED, "Driver " + driver.name + " ditugaskan untuk pengantaran.", "Gudang eCargo Surabaya", "driver");
    }

    /** A client order placed in the store's list by its creation time, so client lists stay newest first. */
    private static Store.Order seedOrder(Store st, Store.User client, String negara, String size, LocalDateTime created) {
        Store.Order o = st.newOrder(client.id, negara, created.format(Store.TS));
        st.orders.remove(o);
        int at = st.orders.size();
        while (at > 0 && st.orders.get(at - 1).createdAt.compareTo(o.createdAt) > 0) at--;
        st.orders.add(at, o);
        o.clientNama = client.name;
        o.clientPhone = client.phone;
        o.clientAlamat = client.addressOrigin;
        o.boxUkuran = size;
        o.boxJumlah = 1;
        o.totalPrice = st.boxPriceIdr(negara, size);
        o.weightKg = Store.boxVolumetricKg(size);
        o.pickupPassport = "C4512873";
        o.pickupFotoPassport = st.saveFile("seed_passport", "passport.png", "image/png", PNG);
        o.pickupNamaPengirim = client.name;
        o.pickupPhonePengirim = client.phone;
        o.pickupAlamatPengirim = client.addressOrigin;
        return o;
    }

    /** Steps from the order to the pickup request, with the admin's deposit check of this file. */
    private static void untilPickupRequest(Store st, Store.Order o, LocalDateTime t) {
        step(st, o, t, "Menunggu Pembayaran", "Pesanan dibuat melalui aplikasi. Silakan lakukan pembayaran deposit.", "Aplikasi eCargo", "gudang");
        o.depositProof = st.saveFile("seed_deposit", "deposit.png", "image/png", PNG);
        step(st, o, t.plusHours(2), "Menunggu Verifikasi Deposit", "Bukti deposit diunggah pelanggan.", "Aplikasi eCargo", "gudang");
        step(st, o, t.plusHours(6), "Pesanan Diterima", "Deposit terverifikasi. Pesanan diterima.", warehouse(o), "gudang");
        step(st, o, t.plusDays(1), "Pesanan Dikirim", "Box kosong dikirim ke alamat pengirim.", warehouse(o), "gudang");
        o.boxReceivedProof = st.saveFile("seed_box", "box.png", "image/png", PNG);
        step(st, o, t.plusDays(3), "Pesanan diterima.", "Pelanggan mengonfirmasi box sudah diterima.", "Alamat Pengirim", "gudang");
        step(st, o, t.plusDays(4), "Permintaan Jemput", "Permintaan penjemputan dikirim melalui aplikasi.", "Alamat Pengirim", "gudang");
    }

    private static void step(Store st, Store.Order o, LocalDateTime time, String status, String remarks, String location, String source) {
        st.addStepAt(o, time.format(Store.TS), status, remarks, location, source);
    }
}
