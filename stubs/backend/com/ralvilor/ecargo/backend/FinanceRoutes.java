// Stand-in of the eCargo server (the real server can't be had here).
// This file: wallet routes: balance, top-up draft and transfer proof, finance history, bank
// accounts and withdrawal requests.
package com.ralvilor.ecargo.backend;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class FinanceRoutes {

    private FinanceRoutes() {
    }

    static final double MIN_WITHDRAW = 50_000;

    static void register(BackendServer server) {
        Store st = server.store();

        server.api("api/finance/get_user_balance.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            return Resp.ok("Saldo ditemukan.", balance(u));
        });

        server.api("api/finance/get_active_topup.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            Store.TopUp t = st.activeTopUp(u.id);
            if (t == null) return Resp.fail("Tidak ada permintaan top up yang aktif.");
            return Resp.ok("Permintaan top up aktif.", topUpData(t));
        });

        server.api("api/finance/action-request-topup.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            double amount;
            try {
                amount = Double.parseDouble(req.text("amount").replace(".", "").replace(",", ""));
            } catch (NumberFormatException e) {
                return Resp.fail("Nominal top up harus berupa angka.");
            }
            if (amount <= 0 || Double.isNaN(amount) || Double.isInfinite(amount)) return Resp.fail("Nominal top up harus lebih dari 0.");
            // a new amount replaces the user's draft that still waits for its proof
            st.topUps.remove(st.activeTopUp(u.id));
            Store.TopUp t = new Store.TopUp();
            t.seq = st.nextFinanceSeq++;
            t.requestId = "TU-" + String.format("%04d", st.nextTopUpId++);
            t.userId = u.id;
            t.amount = Math.round(amount);
            t.status = "Waiting_Photo";
            LocalDateTime now = LocalDateTime.now();
            t.createdAt = now.format(Store.TS);
            t.expiresAt = now.plusHours(24).format(Store.TS);
            st.topUps.add(t);
            return Resp.ok("Permintaan top up berhasil dibuat. Silakan transfer sesuai nominal.", topUpData(t));
        });

        server.api("api/finance/action-photo-topup.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            String requestId = req.text("request_id");
            Store.TopUp t = requestId.isEmpty() ? null : st.topUp(requestId);
            if (t == null || t.userId != u.id) return Resp.fail("Permintaan top up tidak ditemukan.");
            if (!"Waiting_Photo".equals(t.status)) return Resp.fail("Bukti transfer untuk " + t.requestId + " sudah dikirim.");
            Request.FilePart image = req.file("image");
            if (image == null) image = req.file();
            if (image == null || image.bytes.length == 0) return Resp.fail("Foto bukti transfer wajib diunggah.");
            t.proof = st.saveFile("topup", image);
            t.status = "Pending";
            Map<String, Object> data = topUpData(t);
            data.put("proof_url", t.proof);
            return Resp.ok("Bukti transfer berhasil dikirim. Saldo masuk setelah diverifikasi admin.", data);
        });

        server.api("api/finance/get_finance_history.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            // sort key "date|seq" puts the newest first, the later-created one first within a second
            java.util.TreeMap<String, Map<String, Object>> sorted = new java.util.TreeMap<>(Comparator.reverseOrder());
            for (Store.TopUp t : st.topUps) {
                if (t.userId != u.id) continue;
                sorted.put(t.createdAt + "|" + String.format("%08d", t.seq), Resp.obj("id", t.requestId,
                        "description", "Top Up Saldo (" + t.requestId + ")", "date", t.createdAt,
                        "amount", String.valueOf(Math.round(t.amount)), "type", "TopUp", "status", t.status));
            }
            for (Store.Withdrawal w : st.withdrawals) {
                if (w.userId != u.id) continue;
                sorted.put(w.createdAt + "|" + String.format("%08d", w.seq), Resp.obj("id", w.id,
                        "description", "Tarik Saldo ke " + w.bankName + " - " + w.accountNo, "date", w.createdAt,
                        "amount", String.valueOf(Math.round(w.amount)), "type", "Withdraw", "status", w.status));
            }
            List<Map<String, Object>> items = new ArrayList<>(sorted.values());
            return Resp.ok(items.isEmpty() ? "Belum ada transaksi." : "Riwayat transaksi.", items);
        });

        server.api("api/finance/get_user_bank_accounts.php", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            Store.User u = st.requestUser(req);
            if (u == null) return list;
            for (Store.BankAccount b : st.bankAccountsOf(u.id)) list.add(bankItem(b));
            return list;
        });

        server.api("api/finance/action-manage-bank.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            String action = req.text("action").toLowerCase();
            String bankName = req.text("bank_name");
            String number = req.text("account_number");
            String holder = req.text("account_holder");
            Store.BankAccount target = null;
            if (action.equals("edit") || action.equals("delete")) {
                for (Store.BankAccount b : st.bankAccountsOf(u.id)) {
                    if (String.valueOf(b.id).equals(req.text("id"))) target = b;
                }
                if (target == null) return Resp.fail("Rekening tidak ditemukan.");
            }
            switch (action) {
                case "add":
                case "edit":
                    if (bankName.isEmpty() || number.isEmpty() || holder.isEmpty()) return Resp.fail("Semua data wajib diisi.");
                    if (action.equals("add")) {
                        target = new Store.BankAccount();
                        target.id = st.nextBankId++;
                        target.userId = u.id;
                        st.bankAccounts.add(target);
                    }
                    target.bankName = bankName;
                    target.accountNumber = number;
                    target.accountHolder = holder;
                    return Resp.ok(action.equals("add") ? "Rekening berhasil ditambahkan." : "Rekening berhasil diperbarui.",
                            bankItem(target));
                case "delete":
                    st.bankAccounts.remove(target);
                    return Resp.ok("Rekening berhasil dihapus.");
                default:
                    return Resp.fail("Aksi rekening tidak dikenal.");
            }
        });

        server.api("api/finance/action-request-withdraw.php", req -> {
            Store.User u = st.requestUser(req);
            if (u == null) return Resp.fail(Resp.NO_SESSION);
            String amountText = req.text("amount");
            if (!amountText.matches("\\d+")) return Resp.fail("Nominal penarikan harus berupa angka.");
            double amount = Double.parseDouble(amountText);
            if (amount < MIN_WITHDRAW) return Resp.fail("Minimal penarikan Rp 50.000");
            if (amount > u.walletBalance) return Resp.fail("Saldo tidak mencukupi");
            String bankName = req.text("bank_name");
            String accountNo = req.text("account_no");
            String holder = req.text("account_holder");
            if (bankName.isEmpty() || accountNo.isEmpty() || holder.isEmpty()) return Resp.fail("Rekening tujuan wajib dipilih.");
            Store.Withdrawal w = new Store.Withdrawal();
            w.seq = st.nextFinanceSeq++;
            w.id = "WD-" + String.format("%04d", st.nextWithdrawId++);
            w.userId = u.id;
            w.amount = amount;
            w.bankName = bankName;
            w.accountNo = accountNo;
            w.accountHolder = holder;
            w.status = "Pending";
            w.createdAt = Store.now();
            st.withdrawals.add(w);
            u.walletBalance -= amount;
            Map<String, Object> data = balance(u);
            data.put("withdraw_id", w.id);
            data.put("amount", amount);
            return Resp.ok("Permintaan penarikan " + Resp.rupiah(amount) + " berhasil diajukan.", data);
        });
    }

    static Map<String, Object> balance(Store.User u) {
        return Resp.obj("balance_raw", u.walletBalance, "balance_formatted", Resp.rupiah(u.walletBalance));
    }

    private static Map<String, Object> topUpData(Store.TopUp t) {
        return Resp.obj(
                "request_id", t.requestId,
                "amount", t.amount,
                "amount_formatted", Resp.rupiah(t.amount),
                "bank_name", Store.COMPANY_BANK,
                "account_number", Store.COMPANY_ACCOUNT_NUMBER,
                "account_holder", Store.COMPANY_ACCOUNT_HOLDER,
                "created_at", t.createdAt,
                "expires_at", t.expiresAt,
                "status", t.status);
    }

    private static Map<String, Object> bankItem(Store.BankAccount b) {
        return Resp.obj("id", b.id, "bank_name", b.bankName, "account_number", b.accountNumber, "account_holder", b.accountHolder);
    }
}
