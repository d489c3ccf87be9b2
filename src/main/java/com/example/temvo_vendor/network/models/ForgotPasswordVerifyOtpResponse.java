package com.example.temvo_vendor.network.models;

/**
 * Same shape as VerifyOtpResponse: status 200 and data.status "SUCCESS" for a right code.
 */
public class ForgotPasswordVerifyOtpResponse {
    private int status;
    private String message;
    private VerifyData data;

    public ForgotPasswordVerifyOtpResponse() {}

    // Getters
    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public VerifyData getData() { return data; }

    public static class VerifyData {
        private String status;

        public String getStatus() { return status; }
    }
}
