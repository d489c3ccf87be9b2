package com.example.temvo_vendor.network.models;

/**
 * otp must be the code already accepted by forgot-password/verify-otp for this phone.
 */
public class ForgotPasswordResetRequest {
    private String phone;
    private String otp;
    private String newPassword;

    public ForgotPasswordResetRequest() {}

    public ForgotPasswordResetRequest(String phone, String otp, String newPassword) {
        this.phone = phone;
        this.otp = otp;
        this.newPassword = newPassword;
    }

    // Getters
    public String getPhone() { return phone; }
    public String getOtp() { return otp; }
    public String getNewPassword() { return newPassword; }
}
