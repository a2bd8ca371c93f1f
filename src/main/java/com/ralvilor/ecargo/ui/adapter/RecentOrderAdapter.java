/*
 * Shows recent orders in the item_recent_order row layout, with a status label and color picked by
 * keyword matching. The invoice footer appears only when the order's total price is above zero.
 * For unpaid-looking statuses the footer opens OrderDetailActivity; otherwise it opens
 * InvoiceWebViewActivity with a print URL built from the order id and the SessionManager token.
 * Tapping the row opens OrderListActivity with the order number as an automatic search query, not
 * the detail screen.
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
import com.ralvilor.ecargo.data.model.RecentOrderModel;
import com.ralvilor.ecargo.ui.finance.InvoiceWebViewActivity;
import com.ralvilor.ecargo.ui.home.OrderDetailActivity;
import com.ralvilor.ecargo.ui.home.OrderListActivity;

import java.util.ArrayList;
import java.util.List;

public class RecentOrderAdapter extends RecyclerView.Adapter<RecentOrderAdapter.OrderViewHolder> {

    private final Context context;
    /**
     * The constructor replaces null with an empty list; setData stores whatever list it is given.
     */
    private List<RecentOrderModel> orderList;
    /**
     * Used only when the footer is tapped for a paid order, to read the token for the invoice URL.
     */
    private SessionManager sessionManager;

    public RecentOrderAdapter(Context context, List<RecentOrderModel> orderList) {
        this.context = context;
        this.orderList = (orderList != null) ? orderList : new ArrayList<>();
        this.sessionManager = new SessionManager(context); // Inisialisasi Session
    }

    public void setData(List<RecentOrderModel> newOrderList) {
        this.orderList = newOrderList;
        // Redraws every row, since any position may have changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recent_order, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        // The position comes from RecyclerView and stays below getItemCount().
        RecentOrderModel order = orderList.get(position);

        // 1. Bind Data
        holder.tvOrderNumber.setText(order.getOrderNumber());

        String dateStr = (order.getCreatedAt() != null ? order.getCreatedAt() : "-");
        String sizeStr = (order.getBoxUkuran() != null ? order.getBoxUkuran() : "-");
        // Each missing part becomes "-". A null date with size "L" shows "- • L".
        holder.tvDateAndSize.setText(dateStr + " \u2022 " + sizeStr);

        String address = order.getConsigneeAddress();
        if (address != null && !address.isEmpty() && !address.equals("-")) {
            // The limit here is 30 characters, so a 31-character address shows its first 30 plus
            // "...".
            if (address.length() > 30) address = address.substring(0, 30) + "...";
            holder.tvAddress.setText("Tujuan: " + address);
        } else {
            holder.tvAddress.setText("Alamat: Tidak tersedia");
        }

        // Status Logic
        String status = (order.getOrderStatus() != null) ? order.getOrderStatus() : "";
        String displayStatus = status;
        int colorGray = ContextCompat.getColor(context, R.color.colorGray);
        int colorSuccess = ContextCompat.getColor(context, R.color.colorSuccess);
        int colorActive = ContextCompat.getColor(context, R.color.colorActive);
        int colorDanger = ContextCompat.getColor(context, R.color.colorDanger);

        // Gray stays when no keyword matches, including a null status read as "". The branches are
        // tried in order and the first match wins.
        int statusTextColor = colorGray;
        if (status.contains("Selesai") || status.contains("Sudah Dijemput") || status.contains("Diterima") || status.contains("Lunas")) {
            statusTextColor = colorSuccess;
        } else if (status.contains("Permintaan") || status.contains("Proses")) {
            // Only the word "Permintaan" is replaced. A plain "Proses" status keeps its text but
            // turns colorActive.
            displayStatus = status.replace("Permintaan", "Req");
            statusTextColor = colorActive;
        } else if (status.contains("Menunggu Pembayaran") || status.contains("Unpaid")) {
            statusTextColor = colorDanger;
        } else if (status.contains("Deposit") || status.contains("Verifikasi")) {
            statusTextColor = Color.parseColor("#FF9800");
        }
        holder.tvStatus.setText(displayStatus);
        holder.tvStatus.setTextColor(statusTextColor);

        // 2. Logic Tombol Invoice
        boolean hasBill = order.getTotalPrice() > 0;

        if (holder.btnInvoiceFooter != null) {
            // Unlike OrderListAdapter, a pending status alone does not show the footer. A
            // "Menunggu Pembayaran" order with total 0 gets no footer here.
            if (hasBill) {
                holder.btnInvoiceFooter.setVisibility(View.VISIBLE);

                // Matches "Menunggu" or "Belum" anywhere, so "Menunggu Verifikasi" also counts as
                // unpaid and gets the pay styling.
                boolean isUnpaid = status.contains("Menunggu") || status.contains("Belum");

                if (isUnpaid) {
                    holder.tvInvoiceText.setText("Bayar Tagihan");
                    holder.tvInvoiceText.setTextColor(colorDanger);
                    holder.ivInvoiceIcon.setColorFilter(colorDanger);
                    holder.btnInvoiceFooter.setBackgroundColor(Color.parseColor("#FFF3F3"));
                } else {
                    holder.tvInvoiceText.setText("Lihat Invoice");
                    holder.tvInvoiceText.setTextColor(colorSuccess);
                    holder.ivInvoiceIcon.setColorFilter(colorSuccess);
                    holder.btnInvoiceFooter.setBackgroundColor(Color.parseColor("#F1F8E9"));
                }

                // Logic Klik
                holder.btnInvoiceFooter.setOnClickListener(v -> {
                    if (isUnpaid) {
                        // Jika belum bayar, buka Detail Order
                        Intent intent = new Intent(context, OrderDetailActivity.class);
                        intent.putExtra("ORDER_ID", String.valueOf(order.getId()));
                        intent.putExtra("ORDER_NUMBER", order.getOrderNumber());
                        context.startActivity(intent);
                    } else {
                        // Jika sudah bayar, buka Invoice via WebView
                        String cleanToken = sessionManager.getCleanToken();
                        // The token is read at click time, so it is the one current when the user
                        // taps.
                        String url = "https://cargo-portal.example/mobile/print_invoice.php?id=" + order.getId() + "&auth_token=" + cleanToken;
                        Intent intent = new Intent(context, InvoiceWebViewActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                });

            } else {
                // The footer is hidden for zero or negative totals and takes no space in the row.
                holder.btnInvoiceFooter.setVisibility(View.GONE);
            }
        }

        // Klik Seluruh Item
        holder.itemView.setOnClickListener(v -> {
            // The row tap leads to the full order list, passing this order number under
            // AUTO_SEARCH_QUERY.
            Intent intent = new Intent(context, OrderListActivity.class);
            intent.putExtra("AUTO_SEARCH_QUERY", order.getOrderNumber());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Looks the row's views up once per inflated row. The footer fields stay null when the layout
     * has no such ids.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNumber, tvDateAndSize, tvStatus, tvAddress;
        LinearLayout btnInvoiceFooter;
        TextView tvInvoiceText;
        ImageView ivInvoiceIcon;

        public OrderViewHolder(@NonNull View itemView) {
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
