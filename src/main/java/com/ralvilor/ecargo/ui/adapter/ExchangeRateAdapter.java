/*
 * Shows currency exchange rates. Each row has the currency name, the rate formatted as rupiah and
 * a flag image. The flag is found by resource name from the country code at bind time. setData
 * replaces the list and redraws every row.
 */
package com.ralvilor.ecargo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.data.model.ExchangeRateModel;

import java.text.DecimalFormat;
import java.util.List;

public class ExchangeRateAdapter extends RecyclerView.Adapter<ExchangeRateAdapter.RateViewHolder> {

    private final Context context;
    private List<ExchangeRateModel> rateList;

    // Formatter untuk Rupiah
    private final DecimalFormat rupiahFormat = new DecimalFormat("Rp #,###.00");

    public ExchangeRateAdapter(Context context, List<ExchangeRateModel> rateList) {
        this.context = context;
        this.rateList = rateList;
    }

    /**
     * The new list is held by reference and the whole list is rebound, with no diff of old and new
     * rows.
     */
    public void setData(List<ExchangeRateModel> newRateList) {
        this.rateList = newRateList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_exchange_rate, parent, false);
        return new RateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RateViewHolder holder, int position) {
        ExchangeRateModel rate = rateList.get(position);

        // Set Teks
        holder.tvCurrencyName.setText(rate.getCurrencyName());
        // The pattern always prints two decimals and groups thousands, with separator characters
        // taken from the default locale. For example, 15750.5 becomes "Rp 15,750.50" in an English
        // locale.
        holder.tvExchangeRate.setText(rupiahFormat.format(rate.getExchangeRate()));

        // Set Gambar Bendera Dinamis
        // Mencari file logo berdasarkan country code (misal: 'us', 'sg')
        if (rate.getCountryCode() != null) {
            // A code such as "SG" is lower-cased into the name ic_flag_sg and looked up among this
            // app's drawables. getIdentifier returns 0 when no drawable with that name exists.
            int flagResId = context.getResources().getIdentifier(
                    "ic_flag_" + rate.getCountryCode().toLowerCase(),
                    "drawable", context.getPackageName());

            if (flagResId != 0) {
                holder.imgFlag.setImageResource(flagResId);
            } else {
                // Kosongkan gambar jika bendera tidak ditemukan
                holder.imgFlag.setImageResource(0);
            }
        } else {
            // No country code: a reused row drops the previous currency's flag.
            holder.imgFlag.setImageResource(0);
        }
    }

    @Override
    public int getItemCount() {
        return rateList.size();
    }

    static class RateViewHolder extends RecyclerView.ViewHolder {
        ImageView imgFlag;
        TextView tvCurrencyName, tvExchangeRate;

        public RateViewHolder(@NonNull View itemView) {
            super(itemView);
            imgFlag = itemView.findViewById(R.id.imgFlag);
            tvCurrencyName = itemView.findViewById(R.id.tvCurrencyName);
            tvExchangeRate = itemView.findViewById(R.id.tvExchangeRate);
        }
    }
}
