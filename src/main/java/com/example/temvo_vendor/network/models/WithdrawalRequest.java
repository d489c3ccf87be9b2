/*
 * Mutable holder for a withdrawal's amount, channel and PIN. It can be built empty and filled
 * through setters, or filled in one step through the three-argument constructor.
 */
package com.example.temvo_vendor.network.models;

public class WithdrawalRequest {
    private double amount;
    private String channel;
    /**
     * Kept as a String, so any leading zeros in the PIN are kept as entered.
     */
    private String pin;

    public WithdrawalRequest() {}

    public WithdrawalRequest(double amount, String channel, String pin) {
        this.amount = amount;
        this.channel = channel;
        this.pin = pin;
    }

    // Getters
    public double getAmount() { return amount; }
    public String getChannel() { return channel; }
    public String getPin() { return pin; }

    // Setters
    public void setAmount(double amount) { this.amount = amount; }
    public void setChannel(String channel) { this.channel = channel; }
    public void setPin(String pin) { this.pin = pin; }
}
