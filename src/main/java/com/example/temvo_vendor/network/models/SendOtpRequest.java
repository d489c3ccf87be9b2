/*
 * Holds one phone string; with no setters, only the one-argument constructor sets it.
 */
package com.example.temvo_vendor.network.models;

public class SendOtpRequest {
    private String phone;

    public SendOtpRequest() {}

    public SendOtpRequest(String phone) {
        this.phone = phone;
    }

    // Getters
    public String getPhone() { return phone; }
}
