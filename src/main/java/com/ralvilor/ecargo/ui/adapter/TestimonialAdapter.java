/*
 * Binds testimonial entries into item_testimonial rows: name, receipt number, message, rating and
 * date. The date string is reformatted by formatDate, which returns the raw input unchanged
 * whenever it cannot be parsed.
 */
package com.ralvilor.ecargo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.data.model.TestimonialListResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TestimonialAdapter extends RecyclerView.Adapter<TestimonialAdapter.ViewHolder> {

    private Context context;
    private List<TestimonialListResponse.Testimonial> list;

    public TestimonialAdapter(Context context, List<TestimonialListResponse.Testimonial> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_testimonial, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position comes from RecyclerView and stays below list.size().
        TestimonialListResponse.Testimonial item = list.get(position);

        holder.name.setText(item.getName());
        holder.resi.setText(item.getResi());
        holder.message.setText(item.getMessage());
        holder.ratingBar.setRating(item.getRating());

        // Format Date (dd-MM-yyyy HH:mm -> dd MMM yyyy, HH:mm)
        holder.date.setText(formatDate(item.getDate()));
    }

    @Override
    public int getItemCount() {
        // Assumes the list passed to the constructor is non-null.
        return list.size();
    }

    /**
     * Creates new formatters on each call, both using the device's default locale, so month names
     * follow the phone's language. An input of two-digit day, month, four-digit year and a 24-hour
     * time becomes day, short month name, year, a bullet and the time.
     */
    private String formatDate(String inputDate) {
        SimpleDateFormat input = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
        SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy \u2022 HH:mm", Locale.getDefault());

        try {
            // A non-matching string throws ParseException and a null input throws
            // NullPointerException; both land in the catch, which returns the input as given.
            Date d = input.parse(inputDate);
            return output.format(d);
        } catch (Exception e) {
            return inputDate;
        }
    }

    /**
     * Looks up the five child views once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, resi, message, date;
        RatingBar ratingBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txtName);
            resi = itemView.findViewById(R.id.txtResi);
            message = itemView.findViewById(R.id.txtMessage);
            date = itemView.findViewById(R.id.txtDate);
            ratingBar = itemView.findViewById(R.id.ratingBar);
        }
    }
}
