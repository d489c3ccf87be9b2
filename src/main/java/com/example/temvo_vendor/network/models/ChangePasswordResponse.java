/*
 * Holds the int status and message of a password-change answer, read through two getters.
 */
package com.example.temvo_vendor.network.models;

public class ChangePasswordResponse {
    private int status;
    private String message;

    public ChangePasswordResponse() {}

    // Getters
    public int getStatus() { return status; }
    public String getMessage() { return message; }
}
