package com.example.temvo_vendor.network.models;

/**
 * data is the balance itself, a bare number: {"status":200,"data":250.5}.
 */
public class BalanceResponse {
    private int status;
    private String message;
    private double data;

    public BalanceResponse() {}

    // Getters
    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public double getData() { return data; }
}
