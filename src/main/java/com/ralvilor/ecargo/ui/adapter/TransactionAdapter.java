/*
 * Shows finance transactions as rows with a description, a date, a signed and formatted amount,
 * and a status label whose text and color depend on the raw status. Only rows whose status is
 * Waiting_Photo show an upload button, and clicking it passes that row's transaction to the
 * listener given at construction.
 */
package com.ralvilor.ecargo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.data.model.FinanceHistoryResponse;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ViewHolder> {

    /**
     * Held as passed in. getItemCount treats a null list as empty.
     */
    private final List<FinanceHistoryResponse.HistoryItem> transactionList;
    private final Context context;
    /**
     * May be null, so the upload click handler checks it before calling.
     */
    private final OnTransactionClickListener listener; // Interface untuk klik tombol

    // --- INTERFACE LISTENER ---
    public interface OnTransactionClickListener {
        void onUploadBuktiClick(FinanceHistoryResponse.HistoryItem transaction);
    }

    public TransactionAdapter(Context context, List<FinanceHistoryResponse.HistoryItem> list, OnTransactionClickListener listener) {
        this.context = context;
        this.transactionList = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_transaction, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FinanceHistoryResponse.HistoryItem transaction = transactionList.get(position);

        holder.tvDescription.setText(transaction.getDescription());
        holder.tvDate.setText(transaction.getDate());

        // --- LOGIKA NOMINAL & WARNA ---
        double amountVal = 0;
        // Double.parseDouble throws on null or non-numeric text. The exception is ignored, so such
        // an amount displays as Rp 0.
        try {
            amountVal = Double.parseDouble(transaction.getAmount());
        } catch (Exception e) {}

        String formattedAmount = formatCurrency(amountVal);

        // Warna Nominal (Hijau: TopUp, Merah: lainnya)
        if ("TopUp".equalsIgnoreCase(transaction.getType())) {
            // Only the TopUp type, in any letter case, gets a plus sign. Every other type,
            // including null, is shown with a minus.
            holder.tvAmount.setText("+ " + formattedAmount);
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.colorSuccess));
        } else {
            holder.tvAmount.setText("- " + formattedAmount);
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.colorDanger));
        }

        // --- LOGIKA STATUS & TOMBOL UPLOAD ---
        String status = transaction.getStatus();
        // These three defaults are reset on every bind, so a recycled row never keeps another
        // row's button or status color. A null status leaves the text empty and matches no branch
        // below.
        holder.tvStatus.setText(status); // Default set text
        holder.btnUpload.setVisibility(View.GONE); // Default sembunyikan tombol
        holder.tvStatus.setTextColor(Color.GRAY); // Default warna abu

        if ("Waiting_Photo".equalsIgnoreCase(status)) {
            holder.tvStatus.setText("Menunggu Bukti");
            holder.tvStatus.setTextColor(Color.parseColor("#FF9800")); // Oranye

            // TAMPILKAN TOMBOL UPLOAD
            holder.btnUpload.setVisibility(View.VISIBLE);

            // Klik tombol upload -> panggil listener
            holder.btnUpload.setOnClickListener(v -> {
                // The handler captures this bind's transaction, so a reused row reports the item
                // it currently shows.
                if (listener != null) listener.onUploadBuktiClick(transaction);
            });

        } else if ("Pending".equalsIgnoreCase(status)) {
            // Pending keeps the raw status text and only changes its color. An unrecognised status
            // keeps both its raw text and the default gray.
            holder.tvStatus.setTextColor(Color.parseColor("#FFC107")); // Kuning

        } else if ("Verified".equalsIgnoreCase(status) || "Completed".equalsIgnoreCase(status)) {
            // Verified and Completed share one label.
            holder.tvStatus.setText("Berhasil");
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.colorSuccess));

        } else if ("Rejected".equalsIgnoreCase(status)) {
            holder.tvStatus.setText("Ditolak");
            holder.tvStatus.setTextColor(Color.RED);
        }
    }

    @Override
    public int getItemCount() {
        return transactionList != null ? transactionList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDescription, tvDate, tvAmount, tvStatus;
        Button btnUpload;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            btnUpload = itemView.findViewById(R.id.btnUpload);
        }
    }

    /**
     * The pattern prefixes "Rp ", groups thousands and shows no decimals. The Indonesian locale
     * supplies "." as the grouping separator, so 1500000 becomes "Rp 1.500.000".
     */
    private String formatCurrency(double amount) {
        NumberFormat formatter = NumberFormat.getNumberInstance(new Locale("in", "ID"));
        DecimalFormat decimalFormat = (DecimalFormat) formatter;
        decimalFormat.applyPattern("Rp #,##0");
        return decimalFormat.format(amount);
    }
}
