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
import com.ralvilor.ecargo.data.model.InvoiceModel;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * Each row shows the number, amount, due date and paid or unpaid state. Only unpaid rows show the
 * pay button.
 */
public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.InvoiceViewHolder> {

    private final Context context;
    private List<InvoiceModel> invoiceList;
    // Format angka tanpa desimal
    private final NumberFormat rupiahFormat;
    private final OnInvoiceClickListener listener;

    // Interface untuk menangani klik pada item dan tombol bayar
    public interface OnInvoiceClickListener {
        void onInvoiceClick(InvoiceModel invoice);
        void onPayNowClick(InvoiceModel invoice);
    }

    /**
     * Amounts use Indonesian grouping with no decimals, e.g. 1250000 becomes "1.250.000".
     * DecimalFormat rounds half-even by default, so 1500.5 becomes "1.500".
     */
    public InvoiceAdapter(Context context, List<InvoiceModel> invoiceList, OnInvoiceClickListener listener) {
        this.context = context;
        this.invoiceList = invoiceList;
        // Pola angka lokal tanpa desimal
        this.rupiahFormat = NumberFormat.getNumberInstance(new Locale("in", "ID"));
        ((DecimalFormat) rupiahFormat).applyPattern("#,##0");
        this.listener = listener;
    }

    // Ganti data dan refresh tampilan
    public void setData(List<InvoiceModel> newInvoiceList) {
        this.invoiceList = newInvoiceList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public InvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invoice, parent, false);
        return new InvoiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceViewHolder holder, int position) {
        InvoiceModel invoice = invoiceList.get(position);

        // --- 1. SET DATA TEXT ---

        // -- Tampilkan Nomor Invoice atau Nomor Order --
        String displayId;
        // A null invoice number falls back to the order number. If both are null, string
        // concatenation shows "#null".
        if (invoice.getInvoiceNumber() != null) {
            displayId = invoice.getInvoiceNumber();
        } else {
            displayId = invoice.getOrderNumber();
        }
        holder.tvInvoiceNumber.setText("#" + displayId);
        // ---------------------------------------------------------

        holder.tvInvoiceAmount.setText("Rp " + formatRupiah(invoice.getAmount()));
        holder.tvDueDate.setText("Jatuh Tempo: " + invoice.getDueDate());

        // --- 2. LOGIKA WARNA & AKSI ---
        String status = (invoice.getStatus() != null) ? invoice.getStatus().toLowerCase() : "";
        // A null status becomes "", which lands in the unpaid branch. Any status without the paid
        // keywords is payable.
        boolean isPayable = false; // Default false (Aman/Lunas)

        String statusText;

        // "belum lunas" and "unpaid" contain the paid keywords but are unpaid wordings.
        if ((status.contains("lunas") && !status.contains("belum")) || (status.contains("paid") && !status.contains("unpaid"))
                || status.contains("selesai")) {
            // --- KONDISI LUNAS ---
            statusText = "LUNAS";
            // Hijau
            holder.tvInvoiceStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.colorSuccess));
            // Tombol Hilang
            holder.btnPayNow.setVisibility(View.GONE);
        } else {
            // --- KONDISI BELUM LUNAS ---
            statusText = "BELUM LUNAS";
            // Merah
            holder.tvInvoiceStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.colorDanger));

            // Tombol Muncul
            holder.btnPayNow.setVisibility(View.VISIBLE);
            isPayable = true; // Aktifkan flag untuk listener
        }

        // Ganti teks status menjadi "LUNAS" atau "BELUM LUNAS"
        holder.tvInvoiceStatus.setText(statusText);
        // White text is used on both the green and the red background.
        holder.tvInvoiceStatus.setTextColor(Color.WHITE);
        // --- AKHIR LOGIKA WARNA ---


        // --- 3. SET CLICK LISTENER ---

        // Set listener untuk tombol Bayar Sekarang (hanya jika bisa dibayar)
        if (isPayable) {
            // A paid row keeps any pay listener left by an earlier bind, but its button is GONE,
            // so it cannot be tapped.
            holder.btnPayNow.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPayNowClick(invoice);
                }
            });
        }

        // Set listener untuk klik item utama
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onInvoiceClick(invoice);
            }
        });


        // --- 4. WARNA NOMINAL (Warna teks ini tetap sesuai status) ---
        holder.tvInvoiceAmount.setTextColor(ContextCompat.getColor(context,
                isPayable ? R.color.colorDanger : R.color.colorSuccess));
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters this has no null check, so the constructor and setData must
        // never be given null.
        return invoiceList.size();
    }

    // Fungsi Helper untuk format Rupiah
    private String formatRupiah(double amount) {
        // Memformat tanpa desimal
        return rupiahFormat.format(amount);
    }

    // ViewHolder
    static class InvoiceViewHolder extends RecyclerView.ViewHolder {
        final TextView tvInvoiceNumber, tvInvoiceAmount, tvInvoiceStatus, tvDueDate;
        final Button btnPayNow;

        public InvoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            tvInvoiceNumber = itemView.findViewById(R.id.tvInvoiceNumber);
            tvInvoiceAmount = itemView.findViewById(R.id.tvInvoiceAmount);
            tvInvoiceStatus = itemView.findViewById(R.id.tvInvoiceStatus);
            tvDueDate = itemView.findViewById(R.id.tvDueDate);
            btnPayNow = itemView.findViewById(R.id.btnPayNow);
        }
    }
}
