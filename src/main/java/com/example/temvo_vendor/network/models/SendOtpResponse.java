package com.example.temvo_vendor.network.models;

/**
 * status is the code carried in the body; callers treat only 200 as sent.
 */
public class SendOtpResponse {
    private int status;
    private String message;

    public SendOtpResponse() {}

    // Getters
    public int getStatus() { return status; }
    public String getMessage() { return message; }
}
