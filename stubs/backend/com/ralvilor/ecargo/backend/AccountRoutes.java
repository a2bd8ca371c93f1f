// Stand-in of the eCargo server (the real server can't be had here).
// This file: routes for login and registration, profile and password, referral, the home and
// account dashboards, notification badge and app history.
package com.ralvilor.ecargo.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static final double AFFILIATE_RATE = 2.5;

    static void register(BackendServer server) {
        Store st = server.store();

        // --- auth ---
        server.api("api/action-auth-login.php", req -> {
            String email = req.text("email");
            String password = req.param("password") == null ? "" : req.param("password");
            if (email.isEmpty() || password.isEmpty()) return Resp.fail("Email dan password wajib diisi.");
            Store.User u = st.userByEmail(email);
            if (u == null || !u.password.equals(password)) return Resp.fail("Email atau password salah");
            return loginAnswer(st, u, "Login berhasil. Selamat datang, " + u.name + "!");
        });

        server.api("api/action-auth-register.php", req -> {
            String name = req.text("name");
            String email = req.text("email");
            String password = req.param("password") == null ? "" : req.param("password");
            String phone = req.text("phone");
            if (name.isEmpty() || email.isEmpty() || password.isEmpty() || phone.isEmpty()) {
                return Resp.fail("Nama, email, password dan nomor HP wajib diisi.");
            }
            if (!email.contains("@")) return Resp.fail("Format email tidak valid.");
            if (st.userByEmail(email) != null) return Resp.fail("Email sudah terdaftar. Silakan login.");
            Store.User u = newUser(st, name, email, password, phone);
            return loginAnswer(st, u, "Registrasi berhasil. Selamat datang, " + u.name + "!");
        });


        // --- profile ---
        server.api("api/get_user_profile.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            return Resp.ok("Profil ditemukan.", profileData(u));
        });

        server.api("api/action-update-profile.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            String name = req.text("display_name");
            String email = req.text("email");
            if (name.isEmpty() || email.isEmpty()) return Resp.fail("Nama dan email wajib diisi.");
            if (!email.contains("@")) return Resp.fail("Format email tidak valid.");
            Store.User other = st.userByEmail(email);
            if (other != null && other != u) return Resp.fail("Email sudah dipakai akun lain.");
            u.name = name;
            u.email = email;
            u.phone = req.text("phone_number");
            u.addressOrigin = req.text("address_origin");
            u.provinsi = req.text("provinsi");
            u.kabupaten = req.text("kabupaten");
            u.kecamatan = req.text("kecamatan");
            u.desa = req.text("desa");
            u.kodepos = req.text("kodepos");
            u.addressDetail = req.text("address_detail");
            return Resp.ok("Profil berhasil diperbarui.", profileData(u));
        });

        server.api("api/action-change-password.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            String oldPass = req.param("old_password") == null ? "" : req.param("old_password");
            String newPass = req.param("new_password") == null ? "" : req.param("new_password");
            if (oldPass.isEmpty() || newPass.isEmpty()) return Resp.fail("Password lama dan password baru wajib diisi.");
            if (!u.password.equals(oldPass)) return Resp.fail("Password lama salah.");
            u.password = newPass;
            return Resp.ok("Password berhasil diubah.");
        });

        // --- referral ---
        server.api("api/get_referral_data.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            List<Map<String, Object>> downlines = new ArrayList<>();
            for (Store.User d : st.users) {
                if (d.referredBy == null || d.referredBy != u.id) continue;
                double total = 0;
                for (Store.Order o : st.ordersOf(d.id)) total += o.totalPrice;
                downlines.add(Resp.obj("id", d.id, "name", d.name, "join_date", d.joinedAt,
                        "total_transaction", total, "commission_generated", Math.round(total * AFFILIATE_RATE / 100.0)));
            }
            String code = u.referralCode;
            return Resp.ok("Data referral ditemukan.", Resp.obj(
                    "referral_code", code,
                    "affiliate_rate", AFFILIATE_RATE,
                    "referral_link", code.isEmpty() ? "" : "https://cargo-portal.example/daftar.php?ref=" + code,
                    "total_downline", downlines.size(),
                    "downlines", downlines));
        });

        server.api("api/action-generate-referral-code.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            if (u.referralCode.isEmpty()) {
                String prefix = u.name.split("\\s+")[0].toUpperCase(Locale.ROOT).replaceAll("[^A-Z]", "");
                if (prefix.length() > 6) prefix = prefix.substring(0, 6);
                if (prefix.isEmpty()) prefix = "ECARGO";
                String code;
                do {
                    code = prefix + st.randomDigits(4);
                } while (referralOwner(st, code) != null);
                u.referralCode = code;
            }
            return Resp.ok("Kode referral berhasil dibuat.", Resp.obj("referral_code", u.referralCode));
        });

        // --- home / account ---
        server.api("get_home_data.php", req -> {
            Map<String, String> kurs = new LinkedHashMap<>();
            Map<String, String> flags = new LinkedHashMap<>();
            for (String cur : new String[]{"USD", "MYR", "HKD", "KRW"}) {
                Store.Rate r = st.rate(cur);
                kurs.put(cur, "Rp " + Resp.dec(r.rupiahValue));
                flags.put(cur, flag(r.countryCode));
            }
            Map<String, Object> answer = Resp.ok("Data beranda.");
            answer.put("update_time", st.ratesUpdatedAt);
            answer.put("kurs", kurs);
            answer.put("banner_url", st.bannerUrl);
            answer.put("flags", flags);
            return answer;
        });

        server.api("api/get_client_dashboard.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            List<Store.Order> orders = st.ordersOf(u.id);
            List<Map<String, Object>> recent = new ArrayList<>();
            for (Store.Order o : orders.subList(0, Math.min(5, orders.size()))) {
                recent.add(Resp.obj("id", o.id, "order_number", o.orderNumber, "created_at", o.createdAt,
                        "box_ukuran", o.boxUkuran, "order_status", o.status, "total_price", o.totalPrice,
                        "consignee_address", o.consigneeAddressLine()));
            }
            Map<String, Object> answer = Resp.ok("Dashboard ditemukan.");
            answer.put("userName", u.name);
            answer.put("memberId", u.memberId);
            answer.put("balance", u.walletBalance);
            answer.put("tier", tier(orders.size()));
            answer.put("recentOrders", recent);
            answer.put("exchangeRates", exchangeRates(st));
            return answer;
        });

        server.api("api/check_notification_status.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            int announcements = 0;
            for (Store.Announcement a : st.announcements) if (!a.readBy.contains(u.id)) announcements++;
            int inbox = 0;
            for (Store.InboxThread t : st.inbox) if (t.userId == u.id && t.isRead == 0) inbox++;
            Map<String, Object> answer = Resp.ok("Status notifikasi.");
            answer.put("has_unread", announcements + inbox > 0);
            answer.put("unread_count", announcements + inbox);
            answer.put("unread_announcements", announcements);
            answer.put("unread_inbox", inbox);
            return answer;
        });

        server.api("api/get_app_history.php", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = st.appVersions.size() - 1; i >= 0; i--) {
                Store.AppVersion v = st.appVersions.get(i);
                list.add(Resp.obj("version_name", v.versionName, "update_title", v.title, "release_notes", v.notes,
                        "is_latest", i == st.appVersions.size() - 1 ? 1 : 0, "created_at", v.createdAt));
            }
            return Resp.ok("Riwayat pembaruan aplikasi.", list);
        });



    }


    static Store.User newUser(Store st, String name, String email, String password, String phone) {
        Store.User u = new Store.User();
        u.id = st.nextUserId++;
        u.name = name;
        u.email = email;
        u.password = password;
        u.role = "user";
        u.phone = phone;
        u.memberId = "ECM-" + (250000 + u.id);
        u.joinedAt = Store.now();
        st.users.add(u);
        return u;
    }

    private static Map<String, Object> loginAnswer(Store st, Store.User u, String message) {
        String token = st.issueToken(u);
        return Resp.ok(message, Resp.obj(
                "user_id", String.valueOf(u.id),
                "name", u.name,
                "email", u.email,
                "role", u.role,
                "token", token,
                "photo", u.photo,
                "member_id", u.memberId));
    }

    static Map<String, Object> profileData(Store.User u) {
        return Resp.obj(
                "user_id", String.valueOf(u.id),
                "display_name", u.name,
                "email", u.email,
                "role", u.role,
                "member_id", u.memberId,
                "phone_number", u.phone,
                "address_origin", u.addressOrigin,
                "provinsi", u.provinsi,
                "kabupaten", u.kabupaten,
                "kecamatan", u.kecamatan,
                "desa", u.desa,
                "kodepos", u.kodepos,
                "address_detail", u.addressDetail,
                "wallet_balance", u.walletBalance);
    }

    private static Store.User referralOwner(Store st, String code) {
        for (Store.User u : st.users) if (u.referralCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    /** Classic below 3 orders, Silver below 10, else Gold. */
    static String tier(int orderCount) {
        if (orderCount >= 10) return "Gold";
        if (orderCount >= 3) return "Silver";
        return "Classic";
    }

    static List<Map<String, Object>> exchangeRates(Store st) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Rate r : st.rates) {
            list.add(Resp.obj("country_code", r.countryCode, "currency_name", r.name, "rupiah_value", r.rupiahValue,
                    "updated_at", r.updatedAt));
        }
        return list;
    }

    private static String flag(String countryCode) {
        StringBuilder sb = new StringBuilder();
        for (char c : countryCode.toCharArray()) sb.appendCodePoint(0x1F1E6 + (c - 'A'));
        return sb.toString();
    }
}
