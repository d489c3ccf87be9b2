package com.example.temvo_vendor.network.models;

/**
 * Body of the student cash-out (student-withdraw). studentUserId is a Long so it can be left out
 * (null) when the scan gave no user id; reference is optional too.
 */
public class PurchaseRequest {
    private String cardId;
    private double amount;
    private long vendorUserId;
    private Long studentUserId;
    private String pin;
    private String reference;

    public PurchaseRequest() {}

    public PurchaseRequest(String cardId, double amount, long vendorUserId, Long studentUserId, String pin, String reference) {
        this.cardId = cardId;
        this.amount = amount;
        this.vendorUserId = vendorUserId;
        this.studentUserId = studentUserId;
        this.pin = pin;
        this.reference = reference;
    }

    // Getters
    public String getCardId() { return cardId; }
    public double getAmount() { return amount; }
    public long getVendorUserId() { return vendorUserId; }
    public Long getStudentUserId() { return studentUserId; }
    public String getPin() { return pin; }
    public String getReference() { return reference; }
}
