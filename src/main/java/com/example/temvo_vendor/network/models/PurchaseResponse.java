package com.example.temvo_vendor.network.models;

/**
 * Answer of the student cash-out. status is a String here ("success"), unlike the int status of
 * the other envelopes. The charges are camelCase, unlike WristbandTransactionResponse.
 */
public class PurchaseResponse {
    private String status;
    private String message;
    private PurchaseData data;

    public PurchaseResponse() {}

    // Getters
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public PurchaseData getData() { return data; }

    public static class PurchaseData {
        private double vendorCharge;
        private double systemCharge;
        private double newBalance;
        private String transactionId;

        public double getVendorCharge() { return vendorCharge; }
        public double getSystemCharge() { return systemCharge; }
        public double getNewBalance() { return newBalance; }
        public String getTransactionId() { return transactionId; }
    }
}
