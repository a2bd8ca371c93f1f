/*
 * Lists a user's bank accounts and reports row actions back to the screen through
 * OnBankActionListener. Tapping a row asks to edit that account, and tapping its delete button
 * asks to delete it. The adapter only forwards the chosen account. The actual edit or delete, and
 * any later setData call, are left to the listener's owner.
 */
package com.ralvilor.ecargo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.data.model.UserBankAccountModel;

import java.util.ArrayList;
import java.util.List;

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.BankViewHolder> {

    private final Context context;
    private List<UserBankAccountModel> bankList;
    /**
     * May be null, in which case both clicks do nothing.
     */
    private final OnBankActionListener listener;

    /**
     * Implemented by the hosting screen; each callback receives the account of the clicked row.
     */
    public interface OnBankActionListener {
        void onDelete(UserBankAccountModel bank);
        void onEdit(UserBankAccountModel bank);
    }

    public BankAdapter(Context context, List<UserBankAccountModel> bankList, OnBankActionListener listener) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount can call size directly after
        // construction.
        this.bankList = bankList != null ? bankList : new ArrayList<>();
        this.listener = listener;
    }

    public void setData(List<UserBankAccountModel> newList) {
        this.bankList = newList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_bank_account, parent, false);
        return new BankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BankViewHolder holder, int position) {
        UserBankAccountModel bank = bankList.get(position);

        holder.tvBankName.setText(bank.getBankName());
        holder.tvAccountNumber.setText(bank.getAccountNumber());
        // For account holder "Budi" the line reads "a.n Budi".
        holder.tvAccountHolder.setText("a.n " + bank.getAccountHolder());

        // Both listeners are reset on every bind, so a recycled row always reports the account it
        // currently shows, not the one it held before.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onEdit(bank);
        });

        holder.btnDelete.setOnClickListener(v -> {
            if (listener != null) listener.onDelete(bank);
        });
    }

    @Override
    public int getItemCount() {
        return bankList.size();
    }

    static class BankViewHolder extends RecyclerView.ViewHolder {
        TextView tvBankName, tvAccountNumber, tvAccountHolder;
        ImageButton btnDelete;

        public BankViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBankName = itemView.findViewById(R.id.tvBankName);
            tvAccountNumber = itemView.findViewById(R.id.tvAccountNumber);
            tvAccountHolder = itemView.findViewById(R.id.tvAccountHolder);
            btnDelete = itemView.findViewById(R.id.btnDeleteBank);
        }
    }
}
