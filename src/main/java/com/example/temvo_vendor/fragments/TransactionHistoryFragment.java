/*
 * Shows a transaction history list. On view creation it wires the back arrow to the activity's
 * back handling and fills a RecyclerView with seven fixed cash-in rows. Each row has the same
 * icon, label and time, and its amount is formatted by MoneyFormatter.formatGHC before being
 * handed to TransactionAdapter.
 */
package com.example.temvo_vendor.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.temvo_vendor.R;
import com.example.temvo_vendor.adapters.TransactionAdapter;
import com.example.temvo_vendor.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

public class TransactionHistoryFragment extends Fragment {
    public TransactionHistoryFragment() { super(R.layout.fragment_transaction_history); }

    @Override
    public void onViewCreated(@NonNull View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // This goes through the activity's own back handling rather than a navigation action, so
        // it returns to whatever screen came before.
        root.findViewById(R.id.ivBack).setOnClickListener(view -> requireActivity().onBackPressed());
        root.findViewById(R.id.btnPrint).setOnClickListener(view -> { });

        RecyclerView rv = root.findViewById(R.id.rvTransactions);
        // LinearLayoutManager defaults to a vertical list.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list is rebuilt each time the view is created, for example after a rotation, so
        // there is no saved list state to restore.
        List<TransactionAdapter.Transaction> txs = new ArrayList<>();
        txs.add(new TransactionAdapter.Transaction(R.drawable.cash_in, "Cash-in", "09:37 am", MoneyFormatter.formatGHC(300.0)));
        txs.add(new TransactionAdapter.Transaction(R.drawable.cash_in, "Cash-in", "09:37 am", MoneyFormatter.formatGHC(450.0)));
        txs.add(new TransactionAdapter.Transaction(R.drawable.cash_in, "Cash-in", "09:37 am", MoneyFormatter.formatGHC(89.0)));
        txs.add(new TransactionAdapter.Transaction(R.drawable.cash_in, "Cash-in", "09:37 am", MoneyFormatter.formatGHC(877.0)));
        txs.add(new TransactionAdapter.Transaction(R.drawable.cash_in, "Cash-in", "09:37 am", MoneyFormatter.formatGHC(400.0)));
        txs.add(new TransactionAdapter.Transaction(R.drawable.cash_in, "Cash-in", "09:37 am", MoneyFormatter.formatGHC(300.0)));
        txs.add(new TransactionAdapter.Transaction(R.drawable.cash_in, "Cash-in", "09:37 am", MoneyFormatter.formatGHC(300.0)));
        // The adapter receives the finished list of seven rows, all built before it is attached.
        TransactionAdapter adapter = new TransactionAdapter(txs);
        rv.setAdapter(adapter);
    }
}
