package com.example.temvo_vendor.network.models;

/**
 * A right code gives status 200 and data.status "SUCCESS"; a wrong one status 400 and
 * data.status "FAILED".
 */
public class VerifyOtpResponse {
    private int status;
    private String message;
    private VerifyData data;

    public VerifyOtpResponse() {}

    // Getters
    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public VerifyData getData() { return data; }

    public static class VerifyData {
        private String status;

        public String getStatus() { return status; }
    }
}
