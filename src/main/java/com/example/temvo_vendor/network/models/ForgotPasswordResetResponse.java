/*
 * Holds the int status and message returned for a forgot-password reset, with getters only.
 */
package com.example.temvo_vendor.network.models;

public class ForgotPasswordResetResponse {
    private int status;
    private String message;

    public ForgotPasswordResetResponse() {}

    // Getters
    public int getStatus() { return status; }
    public String getMessage() { return message; }
}
