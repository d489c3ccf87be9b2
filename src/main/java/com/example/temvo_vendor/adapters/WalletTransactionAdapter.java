/*
 * Keeps its own list of wallet transactions, which grows page by page through addTransactions and
 * is emptied by clearTransactions; each of these methods tells RecyclerView what changed.
 * onBindViewHolder fills a row from one transaction. It falls back to the type when the
 * description is blank, shortens the timestamp with formatDate and formats the amount through
 * MoneyFormatter.formatGHS. A tap on a row hands that row's transaction to the listener given at
 * construction, and nothing happens if that listener is null.
 */
package com.example.temvo_vendor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.temvo_vendor.R;
import com.example.temvo_vendor.network.models.WalletTransactionResponse;
import com.example.temvo_vendor.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the wallet transaction report (item_wallet_transaction): description, type, date,
 * amount and status. Pages are appended with addTransactions; a tap on a row goes to the listener.
 */
public class WalletTransactionAdapter extends RecyclerView.Adapter<WalletTransactionAdapter.ViewHolder> {

    public interface OnTransactionClickListener {
        void onTransactionClick(WalletTransactionResponse.WalletTransaction transaction);
    }

    /**
     * Owned by the adapter and changed only through clearTransactions and addTransactions, so the
     * notify calls made there match the list's contents.
     */
    private final List<WalletTransactionResponse.WalletTransaction> transactions = new ArrayList<>();
    private final OnTransactionClickListener listener;

    public WalletTransactionAdapter(OnTransactionClickListener listener) {
        this.listener = listener;
    }

    public void clearTransactions() {
        transactions.clear();
        notifyDataSetChanged();
    }

    public void addTransactions(List<WalletTransactionResponse.WalletTransaction> newTransactions) {
        if (newTransactions == null || newTransactions.isEmpty()) {
            return;
        }
        // start is the old size. Appending 3 items to a list of 10 reports an insertion at
        // positions 10 to 12 instead of redrawing the whole list.
        int start = transactions.size();
        transactions.addAll(newTransactions);
        notifyItemRangeInserted(start, newTransactions.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wallet_transaction, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WalletTransactionResponse.WalletTransaction transaction = transactions.get(position);

        String description = transaction.getTransDescription();
        // A null, empty or whitespace-only description shows the type instead, so the title line
        // is not left blank.
        if (description == null || description.trim().isEmpty()) {
            description = transaction.getType();
        }
        holder.tvDescription.setText(description);
        holder.tvType.setText(transaction.getType());
        holder.tvDate.setText(formatDate(transaction.getCreatedAt()));
        holder.tvAmount.setText(MoneyFormatter.formatGHS(transaction.getAmount()));
        holder.tvStatus.setText(transaction.getStatus());

        // The lambda captures this row's transaction, so each rebind replaces the listener and a
        // recycled row never reports an earlier item.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTransactionClick(transaction);
            }
        });
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Shortens an ISO timestamp such as "2024-05-01T14:30:12.345" to "2024-05-01 14:30". Other
     * text is shown as it is; the detail dialog shows the full date.
     */
    private static String formatDate(String createdAt) {
        if (createdAt == null) {
            return "";
        }
        // Strings of 16 characters or fewer are returned whole with every T turned into a space;
        // for example, "2024-05-01" comes back unchanged.
        String date = createdAt.replace('T', ' ');
        return date.length() > 16 ? date.substring(0, 16) : date;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvDescription;
        final TextView tvType;
        final TextView tvDate;
        final TextView tvAmount;
        final TextView tvStatus;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDescription = itemView.findViewById(R.id.tvTransactionDescription);
            tvType = itemView.findViewById(R.id.tvTransactionType);
            tvDate = itemView.findViewById(R.id.tvTransactionDate);
            tvAmount = itemView.findViewById(R.id.tvTransactionAmount);
            tvStatus = itemView.findViewById(R.id.tvTransactionStatus);
        }
    }
}
