/*
 * Read-only reply carrying an int status code and a message string; it has no setters.
 */
package com.example.temvo_vendor.network.models;

public class SetPinResponse {
    private int status;
    private String message;

    public SetPinResponse() {}

    // Getters
    public int getStatus() { return status; }
    public String getMessage() { return message; }
}
