/*
 * Payload for charging a wristband. Its @SerializedName annotations fix the JSON keys as amount,
 * serialNumber, studentId, studentPin and vendorId, whatever the Java fields are called.
 */
package com.example.temvo_vendor.network.models;

import com.google.gson.annotations.SerializedName;

public class WristbandTransactionRequest {
    @SerializedName("amount")
    private double amount;

    @SerializedName("serialNumber")
    private String serialNumber;

    /**
     * Typed as a String while vendorId is a long, so in JSON this id is written as a quoted string
     * and the vendor id as a bare number.
     */
    @SerializedName("studentId")
    private String studentId;

    @SerializedName("studentPin")
    private String studentPin;

    @SerializedName("vendorId")
    private long vendorId;

    // Constructor
    public WristbandTransactionRequest(String serialNumber, long vendorId, double amount, String studentId, String studentPin) {
        // The parameters run serialNumber, vendorId, amount, studentId, studentPin, which is not
        // the field order. Because studentId and studentPin are both Strings, passing them swapped
        // still compiles.
        this.serialNumber = serialNumber;
        this.vendorId = vendorId;
        this.amount = amount;
        this.studentId = studentId; // Keep as String
        this.studentPin = studentPin;
    }

    // Getters
    public double getAmount() {
        return amount;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentPin() {
        return studentPin;
    }

    public long getVendorId() {
        return vendorId;
    }

    // Setters
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentPin(String studentPin) {
        this.studentPin = studentPin;
    }

    public void setVendorId(long vendorId) {
        this.vendorId = vendorId;
    }
}
