package com.example.temvo_vendor.network.models;

import java.util.List;

/**
 * Unpaged form of the wallet transactions: data is the whole list for the asked range.
 */
public class TransactionsResponse {
    private int status;
    private String message;
    private List<WalletTransactionResponse.WalletTransaction> data;

    public TransactionsResponse() {}

    // Getters
    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public List<WalletTransactionResponse.WalletTransaction> getData() { return data; }
}
