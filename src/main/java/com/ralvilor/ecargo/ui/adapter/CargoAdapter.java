/*
 * Shows cargo shipments as rows with the tracking number, status, receiver name and address, plus
 * a process button. The button only shows a short toast naming the tracking number.
 * updateCargoList swaps in a new list and redraws all rows.
 */
package com.ralvilor.ecargo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.data.model.CargoItem;

import java.util.List;

public class CargoAdapter extends RecyclerView.Adapter<CargoAdapter.CargoViewHolder> {

    private Context context;
    /**
     * Replaced by reference in updateCargoList; a null list counts as zero rows.
     */
    private List<CargoItem> cargoList;

    public CargoAdapter(Context context, List<CargoItem> cargoList) {
        this.context = context;
        this.cargoList = cargoList;
    }

    public void updateCargoList(List<CargoItem> newList) {
        this.cargoList = newList;
        notifyDataSetChanged();
    }

    @Override
    public CargoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cargo, parent, false);
        return new CargoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CargoViewHolder holder, int position) {
        CargoItem item = cargoList.get(position);

        holder.tvResi.setText(item.getTrackingNumber());
        holder.tvStatus.setText(item.getStatus());
        // The consignee name is shown after a fixed "Penerima: " label, while the address line is
        // shown without a label.
        holder.tvReceiver.setText("Penerima: " + item.getConsigneeName());
        holder.tvAddress.setText(item.getConsigneeAddress());

        // The listener is set again on each bind, so a reused row toasts the tracking number of
        // the item it currently shows.
        holder.btnProcess.setOnClickListener(v -> {
            Toast.makeText(context, "Buka Tugas: " + item.getTrackingNumber(), Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public int getItemCount() {
        return cargoList != null ? cargoList.size() : 0;
    }

    public static class CargoViewHolder extends RecyclerView.ViewHolder {
        TextView tvResi, tvStatus, tvReceiver, tvAddress;
        Button btnProcess;

        public CargoViewHolder(View itemView) {
            super(itemView);
            tvResi = itemView.findViewById(R.id.tvCargoResi);
            tvStatus = itemView.findViewById(R.id.tvCargoStatus);
            tvReceiver = itemView.findViewById(R.id.tvCargoReceiver);
            tvAddress = itemView.findViewById(R.id.tvCargoAddress);
            btnProcess = itemView.findViewById(R.id.btnProcessCargo);
        }
    }
}
