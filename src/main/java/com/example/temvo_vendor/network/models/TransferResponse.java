package com.example.temvo_vendor.network.models;

public class TransferResponse {
    private int status;
    private String message;
    private TransferData data;

    public TransferResponse() {}

    // Getters
    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public TransferData getData() { return data; }

    /**
     * The sender's wallet after the transfer: balance is the vendor's new balance, not the
     * recipient's.
     */
    public static class TransferData {
        private long walletId;
        private long userId;
        private double balance;

        public long getWalletId() { return walletId; }
        public long getUserId() { return userId; }
        public double getBalance() { return balance; }
    }
}
