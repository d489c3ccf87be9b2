package com.example.temvo_vendor.network.models;

public class TransactionStatusResponse {
    private int status;
    private String message;
    private StatusData data;

    public TransactionStatusResponse() {}

    // Getters
    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public StatusData getData() { return data; }

    /**
     * status is "PENDING" until the payer approves, then "COMPLETED" (or a failure status).
     */
    public static class StatusData {
        private String status;
        private String reason;

        public String getStatus() { return status; }
        public String getReason() { return reason; }
    }
}
