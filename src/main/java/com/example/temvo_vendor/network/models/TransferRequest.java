package com.example.temvo_vendor.network.models;

/**
 * Moves money from the vendor's wallet (the path's user id) to recipientUserId. pin is the
 * vendor's wallet PIN.
 */
public class TransferRequest {
    private long recipientUserId;
    private double amount;
    private String type;
    private String pin;

    public TransferRequest() {}

    public TransferRequest(long recipientUserId, double amount, String type, String pin) {
        this.recipientUserId = recipientUserId;
        this.amount = amount;
        this.type = type;
        this.pin = pin;
    }

    // Getters
    public long getRecipientUserId() { return recipientUserId; }
    public double getAmount() { return amount; }
    public String getType() { return type; }
    public String getPin() { return pin; }
}
