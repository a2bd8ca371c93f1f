// Stand-in of the eCargo server (the real server can't be had here).
// This file: routes for announcements, the user's inbox, complaint tickets, testimonials and the
// assistant (chat_engine.php), which answers from the message and the data held rather than from a
// language model.
package com.ralvilor.ecargo.backend;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MessageRoutes {

    private MessageRoutes() {
    }

    private static final DateTimeFormatter ANNOUNCEMENT_DATE = DateTimeFormatter.ofPattern("dd MMM yyyy, HH:mm", new Locale("id", "ID"));
    private static final DateTimeFormatter TESTIMONY_DATE = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);

    static void register(BackendServer server) {
        Store st = server.store();

        // --- announcements: the list is public; with a valid token it is marked read for that user ---
        server.api("api/get_announcements.php", req -> {
            Store.User u = st.tokenUser(req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = st.announcements.size() - 1; i >= 0; i--) {
                Store.Announcement a = st.announcements.get(i);
                String countdown = "";
                if (a.arrival != null) {
                    long days = Store.daysUntil(a.arrival);
                    countdown = days <= 0 ? "ARRIVED" : days + " Hari Lagi";
                }
                list.add(Resp.obj("id", String.valueOf(a.id), "title", a.title, "content", a.content, "type", a.type,
                        "image_url", a.imageUrl, "date", a.createdAt.format(ANNOUNCEMENT_DATE), "countdown", countdown,
                        "is_read", u != null && a.readBy.contains(u.id) ? 1 : 0, "location", a.location));
                if (u != null) a.readBy.add(u.id);
            }
            return Resp.ok(list.isEmpty() ? "Belum ada pengumuman." : "Daftar pengumuman.", list);
        });

        // --- inbox ---
        server.api("api/get_user_inbox.php", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            Store.User u = st.requestUser(req);
            if (u == null) return list;
            for (int i = st.inbox.size() - 1; i >= 0; i--) {
                Store.InboxThread t = st.inbox.get(i);
                if (t.userId != u.id) continue;
                list.add(Resp.obj("id", t.id, "subject", t.subject, "message", t.message, "created_at", t.createdAt,
                        "is_read", t.isRead, "status", t.status));
            }
            return list;
        });

        server.api("api/mark_inbox_read.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            Store.InboxThread t = ownThread(st, u, req.text("inbox_id"));
            if (t == null) return Resp.fail("Pesan tidak ditemukan.");
            t.isRead = 1;
            return Resp.ok("Pesan ditandai sudah dibaca.");
        });

        server.api("api/get_inbox_detail.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            Store.InboxThread t = ownThread(st, u, req.text("inbox_id"));
            if (t == null) return Resp.fail("Pesan tidak ditemukan.");
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Store.InboxReply r : t.replies) {
                replies.add(Resp.obj("id", r.id, "pengirim", r.pengirim, "pesan", r.pesan, "timestamp", r.timestamp,
                        "is_read", r.isRead));
            }
            return Resp.ok("Detail pesan.", Resp.obj("id", t.id, "subject", t.subject, "status", t.status,
                    "created_at", t.createdAt, "replies", replies));
        });

        server.api("api/action_reply_inbox.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            Store.InboxThread t = ownThread(st, u, req.text("inbox_id"));
            if (t == null) return Resp.fail("Pesan tidak ditemukan.");
            String message = req.text("message");
            if (message.isEmpty()) return Resp.fail("Pesan tidak boleh kosong.");
            Store.InboxReply r = st.addInboxReply(t, "USER", message, Store.now());
            return Resp.ok("Pesan terkirim.", Resp.obj("id", r.id, "pengirim", r.pengirim, "pesan", r.pesan,
                    "timestamp", r.timestamp, "is_read", r.isRead));
        });

        // --- complaints ---
        server.api("api/get-all-aduan.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = st.complaints.size() - 1; i >= 0; i--) {
                Store.Complaint c = st.complaints.get(i);
                if (c.userId != u.id) continue;
                list.add(Resp.obj("ticket_id", c.ticketId, "subject", c.subject, "created_at", c.createdAt, "status", c.status));
            }
            return Resp.ok(list.isEmpty() ? "Belum ada aduan." : "Daftar aduan.", list);
        });

        server.api("api/action-submit-complaint.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            String phone = req.text("whatsapp_number");
            String subject = req.text("subject");
            String message = req.text("message");
            if (phone.isEmpty() || subject.isEmpty() || message.isEmpty()) return Resp.fail("Mohon isi Nomor WA, Subjek, dan Pesan.");
            Store.Complaint c = new Store.Complaint();
            c.ticketId = st.nextTicketId++;
            c.userId = u.id;
            c.whatsapp = phone;
            c.subject = subject;
            c.message = message;
            c.status = "Open";
            c.createdAt = Store.now();
            st.complaints.add(c);
            Map<String, Object> answer = Resp.ok("Tiket aduan #" + c.ticketId + " berhasil dikirim. Tim kami akan segera merespons.");
            answer.put("data", Resp.obj("ticket_id", c.ticketId));
            return answer;
        });

        server.api("api/get_aduan_detail.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            Store.Complaint c = ownComplaint(st, u, req.text("ticket_id"));
            if (c == null) return Resp.fail("Tiket aduan tidak ditemukan.");
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Store.ComplaintReply r : c.replies) {
                replies.add(Resp.obj("id", r.id, "user_type", r.userType, "reply_message", r.message,
                        "replied_at", r.repliedAt, "is_read", r.isRead));
            }
            return Resp.ok("Detail aduan.", Resp.obj("id", c.ticketId, "subject", c.subject, "message", c.message,
                    "status", c.status, "created_at", c.createdAt, "admin_response", c.adminResponse, "replies", replies));
        });

        server.api("api/action-reply-ticket.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            Store.Complaint c = ownComplaint(st, u, req.text("ticket_id"));
            if (c == null) return Resp.fail("Tiket aduan tidak ditemukan.");
            String message = req.text("message");
            if (message.isEmpty()) return Resp.fail("Pesan tidak boleh kosong.");
            Store.ComplaintReply r = st.addComplaintReply(c, "user", message);
            return Resp.ok("Balasan terkirim.", Resp.obj("id", r.id, "replied_at", r.repliedAt));
        });

        // --- testimonials ---
        server.api("api/get-all-testimonials.php", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = st.testimonials.size() - 1; i >= 0; i--) {
                Store.Testimonial t = st.testimonials.get(i);
                list.add(Resp.obj("name", t.name, "resi", t.resi, "rating", t.rating, "message", t.message,
                        "date", t.createdAt.format(TESTIMONY_DATE)));
            }
            return Resp.ok(list.isEmpty() ? "Belum ada testimoni." : "Daftar testimoni.", list);
        });

        server.api("api/action-submit-testimony.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            String resi = req.text("resi");
            String message = req.text("message");
            Store.Order o = st.findOrder(resi);
            if (o == null) return Resp.fail("Resi tidak ditemukan.");
            int rating;
            try {
                rating = (int) Double.parseDouble(req.text("rating"));
            } catch (NumberFormatException e) {
                rating = 0;
            }
            if (rating < 1 || rating > 5) return Resp.fail("Rating harus antara 1 sampai 5.");
            if (message.isEmpty()) return Resp.fail("Ulasan wajib diisi.");
            Store.Testimonial t = new Store.Testimonial();
            t.name = u.name;
            t.resi = resi.toUpperCase(Locale.ROOT);
            t.rating = rating;
            t.message = message;
            t.createdAt = java.time.LocalDateTime.now();
            st.testimonials.add(t);
            return Resp.ok("Terima kasih! Testimoni Anda sudah kami terima.");
        });

        // --- assistant (no auth: AssistantActivity sends only its own api_token field) ---
        server.api("api/assistant/chat_engine.php", req -> {
            String message = req.text("message");
            if (message.isEmpty()) return Resp.fail("Pesan tidak boleh kosong.");
            Map<String, Object> answer = Resp.ok("Balasan asisten.");
            answer.put("reply", assistantReply(st, st.tokenUser(req), message));
            return answer;
        });
    }

    private static Store.InboxThread ownThread(Store st, Store.User u, String id) {
        try {
            Store.InboxThread t = st.inboxThread(Integer.parseInt(id));
            return t != null && t.userId == u.id ? t : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Store.Complaint ownComplaint(Store st, Store.User u, String id) {
        try {
            Store.Complaint c = st.complaint(Integer.parseInt(id));
            return c != null && c.userId == u.id ? c : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The assistant's Markdown answer, built from the message and the data held. */
    static String assistantReply(Store st, Store.User user, String message) {
        String lower = message.toLowerCase(Locale.ROOT);
        StringBuilder sb = new StringBuilder();
        java.util.Set<Store.Order> named = new java.util.HashSet<>();
        for (String word : message.split("[^A-Za-z0-9-]+")) {
            Store.Order o = st.findOrder(word);
            if (o == null || word.matches("\\d+") || !named.add(o)) continue;
            Store.Step last = o.history.isEmpty() ? null : o.history.get(0);
            String destination = o.penerimaKabupaten.isEmpty() ? "INDONESIA" : o.penerimaKabupaten + ", INDONESIA";
            sb.append("**Status paket ").append(o.orderNumber).append("**\n\n")
                    .append("- No. Resi: `").append(o.trackingNumber).append("`\n")
                    .append("- Status terkini: **").append(o.status).append("**\n")
                    .append("- Rute: ").append(o.negaraAsal.isEmpty() ? "-" : o.negaraAsal).append(" → ").append(destination).append('\n');
            if (!o.vesselName.isEmpty()) {
                sb.append("- Kapal: ").append(o.vesselName).append(" (kontainer ").append(o.containerNumber).append(")\n");
            }
            if (last != null) {
                sb.append("- Update terakhir: ").append(last.timestamp).append(" — ").append(last.remarks).append('\n');
            }
            sb.append('\n');
        }
        if (sb.length() > 0) return sb.toString().trim();

        if (lower.contains("tarif") || lower.contains("ongkir") || lower.contains("biaya kirim")) {
            return "**Cek Tarif eCargo**\n\n"
                    + "Tarif dihitung per box dari negara asal (Korea Selatan, Hong Kong, Malaysia):\n\n"
                    + "- Ukuran box: MINI, SMALL, MEDIUM, LARGE atau ukuran khusus (berat volume = P × L × T / 6000)\n"
                    + "- Contoh: box MEDIUM dari Korea Selatan ke Pulau Jawa **" + Resp.num(Store.boxPriceKrw("KR", "MEDIUM"))
                    + " KRW** (±" + Resp.rupiah(Store.boxPriceKrw("KR", "MEDIUM") * st.rate("KRW").rupiahValue) + ")\n"
                    + "- Tujuan luar Jawa dikenakan biaya tambahan per kg\n\n"
                    + "Gunakan menu **Cek Tarif** untuk estimasi lengkap.";
        }
        if (lower.contains("pajak") || lower.contains("bea") || lower.contains("customs")) {
            return "**Estimasi Pajak Impor**\n\n"
                    + "- Bea masuk: 7,5% dari nilai pabean (CIF)\n"
                    + "- PPN: 11% dari CIF + bea masuk\n"
                    + "- PPh: 10% untuk barang baru, 7,5% untuk barang bekas\n"
                    + "- Kurs pajak saat ini: " + Resp.rupiah(st.rate("USD").rupiahValue) + " per USD\n\n"
                    + "Masukkan nilai FOB di menu **Cek Pajak** untuk rinciannya.";
        }
        if (lower.contains("ecargo") || lower.contains("tentang")) {
            return "**Tentang eCargo**\n\n"
                    + "eCargo melayani pengiriman paket dari Korea Selatan, Hong Kong dan Malaysia ke seluruh Indonesia: "
                    + "pemesanan box, penjemputan, pelayaran, customs hingga diantar ke alamat penerima.\n\n"
                    + "Hubungi kami lewat menu **Aduan** bila ada kendala.";
        }
        StringBuilder help = new StringBuilder("Halo! Saya **Asisten eCargo**. Saya bisa membantu:\n\n"
                + "- Melacak paket: ketik nomor order atau nomor resi (contoh: `ORD1001`)\n"
                + "- Info **tarif** pengiriman\n"
                + "- Info **pajak** impor\n"
                + "- Info tentang **eCargo**");
        if (user != null) {
            List<Store.Order> orders = st.ordersOf(user.id);
            if (!orders.isEmpty()) {
                help.append("\n\nPesanan terbaru Anda:\n");
                for (Store.Order o : orders.subList(0, Math.min(3, orders.size()))) {
                    help.append("\n- `").append(o.orderNumber).append("`: ").append(o.status);
                }
            }
        }
        return help.toString();
    }
}
