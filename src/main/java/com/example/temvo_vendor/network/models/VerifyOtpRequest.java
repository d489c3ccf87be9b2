/*
 * Holds an otp string and a phone string, both fixed at construction because there are no setters.
 */
package com.example.temvo_vendor.network.models;

/**
 * Argument order is otp, then phone.
 */
public class VerifyOtpRequest {
    private String otp;
    private String phone;

    public VerifyOtpRequest() {}

    /**
     * Both parameters are Strings, so swapped arguments still compile.
     */
    public VerifyOtpRequest(String otp, String phone) {
        this.otp = otp;
        this.phone = phone;
    }

    // Getters
    public String getOtp() { return otp; }
    public String getPhone() { return phone; }
}
