/*
 * Binds OrderListModel rows into the item_recent_order layout and turns each order's free-text
 * status into a label and color by keyword matching. onBindViewHolder fills the text fields first,
 * then decides whether the invoice footer shows and what a tap on it does. The footer either opens
 * OrderDetailActivity, for pending or settlement states, or opens InvoiceWebViewActivity with a
 * print URL that carries the token from SessionManager. Tapping the row itself always opens the
 * detail screen through openDetail. setData swaps the backing list and redraws every row.
 */
package com.ralvilor.ecargo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.data.model.OrderListModel;
import com.ralvilor.ecargo.ui.finance.InvoiceWebViewActivity;
import com.ralvilor.ecargo.ui.home.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderListViewHolder> {

    private final Context context;
    /**
     * Never null after the constructor or setData, because both replace null with an empty list,
     * so getItemCount and onBindViewHolder use it without checks.
     */
    private List<OrderListModel> orderList;
    /**
     * Read only inside the invoice footer's click handler, to fetch the token for the print URL at
     * the moment of the tap.
     */
    private SessionManager sessionManager;

    public OrderListAdapter(Context context, List<OrderListModel> orderList) {
        this.context = context;
        this.orderList = (orderList != null) ? orderList : new ArrayList<>();
        this.sessionManager = new SessionManager(context);
    }

    public void setData(List<OrderListModel> newList) {
        // A null list becomes an empty one, as in the constructor.
        this.orderList = (newList != null) ? newList : new ArrayList<>();
        // Redraws every row, since the new list may differ at any position; no per-item diff is
        // computed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OrderListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recent_order, parent, false);
        return new OrderListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderListViewHolder holder, int position) {
        // RecyclerView passes positions from 0 to getItemCount() - 1, so this index is inside the
        // current list.
        OrderListModel order = orderList.get(position);

        // 1. Bind Data Standar
        holder.tvOrderNumber.setText(order.getOrderNumber());
        // A null date or size each falls back to "-". For example, a null date with size "M" shows
        // "- • M".
        String dateAndSize = (order.getCreatedAt() != null ? order.getCreatedAt() : "-") + " \u2022 " + (order.getBoxUkuran() != null ? order.getBoxUkuran() : "-");
        holder.tvDateAndSize.setText(dateAndSize);

        // 2. Bind Alamat
        String address = order.getConsigneeAddress();
        // The literal "-" counts as no address, the same as null or empty.
        if (address != null && !address.isEmpty() && !address.equals("-")) {
            // Anything longer than 35 characters keeps its first 35 plus "...". A 40-character
            // address shows 38 characters after the "Tujuan: " prefix.
            if (address.length() > 35) address = address.substring(0, 35) + "...";
            holder.tvAddress.setText("Tujuan: " + address);
        } else {
            holder.tvAddress.setText("Alamat: Tidak tersedia");
        }

        // ============================================
        // 3. LOGIKA STATUS TEXT & WARNA
        // ============================================
        String status = (order.getOrderStatus() != null) ? order.getOrderStatus() : "";
        // The label equals the raw status except in the request/process branch below.
        String displayStatus = status;

        int colorGray = ContextCompat.getColor(context, R.color.colorGray);
        int colorSuccess = ContextCompat.getColor(context, R.color.colorSuccess);
        int colorActive = ContextCompat.getColor(context, R.color.colorActive);
        int colorDanger = ContextCompat.getColor(context, R.color.colorDanger);
        int colorWarning = Color.parseColor("#FF9800");

        // Gray is the fallback when no keyword matches, including the empty string that stands in
        // for a null status.
        int statusTextColor = colorGray;

        // The branches are tried in order and the first match wins. A status containing both
        // "Selesai" and "Proses" gets colorSuccess.
        if (status.contains("Selesai") || status.contains("Sudah Dijemput") || status.contains("Diterima") || status.contains("Lunas")) {
            statusTextColor = colorSuccess;
        } else if (status.contains("Permintaan") || status.contains("Proses")) {
            // Only the word itself is shortened, so "Permintaan Jemput" shows as "Req Jemput". A
            // "Proses" status without that word keeps its text but still turns colorActive.
            displayStatus = status.replace("Permintaan", "Req");
            statusTextColor = colorActive;
        } else if (status.contains("Menunggu Pembayaran") || status.contains("Unpaid")) {
            statusTextColor = colorDanger;
        } else if (status.contains("Deposit") || status.contains("Verifikasi")) {
            statusTextColor = colorWarning;
        }

        holder.tvStatus.setText(displayStatus);
        holder.tvStatus.setTextColor(statusTextColor);

        // ============================================
        // 4. LOGIKA FOOTER INVOICE
        // ============================================

        // Cek apakah ada tagihan (Total > 0)
        boolean showInvoiceFooter = order.getTotalPrice() > 0;
        // findViewById returns null when the layout lacks the view, so the whole footer block is
        // skipped in that case.
        if (holder.btnInvoiceFooter != null) {

            // Cek status Pending Payment
            boolean isPending = status.contains("Menunggu") || status.contains("Belum");

            // The footer shows with a bill or a pending status. With total 0 and "Menunggu
            // Verifikasi", it shows in the default "Lihat Detail" mode, because A, B and C all
            // fail and the tap opens the detail screen.
            if (showInvoiceFooter || isPending) {
                holder.btnInvoiceFooter.setVisibility(View.VISIBLE);

                // Default UI (Aktif)
                holder.tvInvoiceText.setText("Lihat Detail");
                // Every style is reset on each bind because holders are reused; the branches below
                // only override it.
                holder.tvInvoiceText.setTextColor(colorActive);
                holder.ivInvoiceIcon.setColorFilter(colorActive);
                holder.btnInvoiceFooter.setBackgroundColor(Color.parseColor("#E3F2FD"));

                // Default Logic: Buka Detail Order
                final boolean[] isInvoiceAction = {false};

                // Kondisi A: Invoice Utama Belum Lunas (Pending)
                if (status.contains("Menunggu Pembayaran") || status.contains("Belum")) {
                    holder.tvInvoiceText.setText("Bayar Tagihan");
                    holder.tvInvoiceText.setTextColor(colorDanger);
                    holder.ivInvoiceIcon.setColorFilter(colorDanger);
                    holder.btnInvoiceFooter.setBackgroundColor(Color.parseColor("#FFEBEE"));
                    isInvoiceAction[0] = false; // Bukan Print Invoice, tapi Buka Detail untuk bayar

                } // Kondisi B: Status Pelunasan
                else if (status.contains("Pelunasan")) {
                    // Teks Tombol Berubah
                    holder.tvInvoiceText.setText("Upload Pelunasan");
                    holder.tvInvoiceText.setTextColor(colorWarning); // Oranye
                    holder.ivInvoiceIcon.setColorFilter(colorWarning);
                    holder.btnInvoiceFooter.setBackgroundColor(Color.parseColor("#FFF3E0")); // Background Oranye Muda

                    isInvoiceAction[0] = false; // Bukan Print Invoice, tapi Buka Detail untuk Upload
                    // Kondisi C: Ada Tagihan (Total > 0) -> Print Invoice
                } else if (showInvoiceFooter) {
                    holder.tvInvoiceText.setText("Lihat Invoice");
                    holder.tvInvoiceText.setTextColor(colorSuccess);
                    holder.ivInvoiceIcon.setColorFilter(colorSuccess);
                    holder.btnInvoiceFooter.setBackgroundColor(Color.parseColor("#E8F5E9"));
                    isInvoiceAction[0] = true;
                }

                // Set Listener Klik
                holder.btnInvoiceFooter.setOnClickListener(v -> {
                    if (isInvoiceAction[0]) {
                        // Buka Link Cetak Invoice (WebView)
                        String cleanToken = sessionManager.getCleanToken();
                        // Built at click time from the order id and the token current at that
                        // moment.
                        String url = "https://cargo-portal.example/mobile/print_invoice.php?id=" + order.getId() + "&auth_token=" + cleanToken;

                        Intent intent = new Intent(context, InvoiceWebViewActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    } else {
                        // Buka Halaman Detail Order (Untuk Bayar/Cek Status)
                        openDetail(order);
                    }
                });

            } else {
                // GONE removes the footer from layout, so the listener left from an earlier bind
                // cannot be tapped.
                holder.btnInvoiceFooter.setVisibility(View.GONE);
            }
        }

        // Klik Item Utama
        holder.itemView.setOnClickListener(v -> openDetail(order));
    }

    /**
     * Shared by the row tap and the non-invoice footer taps. The id is sent as a String, so id 42
     * becomes "42", and the order number goes alongside it.
     */
    private void openDetail(OrderListModel order) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("ORDER_ID", String.valueOf(order.getId()));
        intent.putExtra("ORDER_NUMBER", order.getOrderNumber());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Looks each child view up once per inflated row. The footer fields stay null when the layout
     * has no such ids.
     */
    static class OrderListViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNumber, tvDateAndSize, tvStatus, tvAddress;
        LinearLayout btnInvoiceFooter;
        TextView tvInvoiceText;
        ImageView ivInvoiceIcon;

        public OrderListViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderNumber = itemView.findViewById(R.id.tvOrderNumber);
            tvDateAndSize = itemView.findViewById(R.id.tvDateAndSize);
            tvStatus = itemView.findViewById(R.id.tvOrderStatus);
            tvAddress = itemView.findViewById(R.id.tvAddress);

            btnInvoiceFooter = itemView.findViewById(R.id.btnInvoiceFooter);
            tvInvoiceText = itemView.findViewById(R.id.tvInvoiceText);
            ivInvoiceIcon = itemView.findViewById(R.id.ivInvoiceIcon);
        }
    }
}
