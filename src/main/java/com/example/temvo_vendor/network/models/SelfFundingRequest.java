package com.example.temvo_vendor.network.models;

/**
 * Top-up of the caller's own wallet from mobile money. provider is "MTN", "AIRTELTIGO" or
 * "TELECEL", sent as chosen.
 */
public class SelfFundingRequest {
    private double amount;
    private String phone;
    private String provider;

    public SelfFundingRequest() {}

    public SelfFundingRequest(double amount, String phone, String provider) {
        this.amount = amount;
        this.phone = phone;
        this.provider = provider;
    }

    // Getters
    public double getAmount() { return amount; }
    public String getPhone() { return phone; }
    public String getProvider() { return provider; }
}
