/*
 * Binds a caller-supplied list of Transaction values to item_transaction rows, one row per
 * element. The adapter keeps the caller's list reference rather than a copy of its contents.
 * Changes the owner makes to that list only reach the screen after the owner calls one of the
 * adapter's notify methods, because this class makes none.
 */
package com.example.temvo_vendor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.temvo_vendor.R;

import java.util.List;

/**
 * Rows of the transaction history list (item_transaction): icon, title, time and amount. All
 * values arrive as display text; nothing is formatted here.
 */
public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ViewHolder> {

    /**
     * Fixed row values. icon must be a drawable resource id because it goes straight to
     * setImageResource; the three strings are shown exactly as given.
     */
    public static class Transaction {
        @DrawableRes
        final int icon;
        final String title;
        final String time;
        final String amount;

        public Transaction(@DrawableRes int icon, String title, String time, String amount) {
            this.icon = icon;
            this.title = title;
            this.time = time;
            this.amount = amount;
        }
    }

    private final List<Transaction> transactions;

    public TransactionAdapter(List<Transaction> transactions) {
        this.transactions = transactions;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; inflating against
        // parent still applies its layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_transaction, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Transaction transaction = transactions.get(position);
        holder.ivIcon.setImageResource(transaction.icon);
        holder.tvTitle.setText(transaction.title);
        holder.tvTime.setText(transaction.time);
        holder.tvAmount.setText(transaction.amount);
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Finds the four views once per inflated row, so binding a recycled row only sets new values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvTitle;
        final TextView tvTime;
        final TextView tvAmount;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivTransactionIcon);
            tvTitle = itemView.findViewById(R.id.tvTransactionTitle);
            tvTime = itemView.findViewById(R.id.tvTransactionTime);
            tvAmount = itemView.findViewById(R.id.tvTransactionAmount);
        }
    }
}
