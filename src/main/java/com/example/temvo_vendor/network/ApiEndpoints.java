/*
 * String constants for the backend's base URLs and relative endpoint paths, grouped by feature.
 * ApiService's annotations and ApiConfig's base URLs carry their own copies of these literals
 * rather than reading them, so editing a constant here does not alter those.
 */
package com.example.temvo_vendor.network;

public final class ApiEndpoints {

    /**
     * Identical to the fallback URLs in ApiConfig.getBaseUrl, trailing slash included.
     */
    public static final String DEV_BASE_URL = "https://dev.backend.example/";
    public static final String PROD_BASE_URL = "https://api.backend.example/";

    // Authentication endpoints
    public static final String LOGIN = "api/v1/auth/login";
    /**
     * Unlike the other paths, these two lack the api/v1/ prefix and match no ApiService method.
     */
    public static final String REGISTER = "auth/register";
    public static final String PROFILE = "user/profile";

    // Forgot Password endpoints
    public static final String FORGOT_PASSWORD_SEND_OTP = "api/v1/auth/forgot-password/send-otp";
    public static final String FORGOT_PASSWORD_VERIFY_OTP = "api/v1/auth/forgot-password/verify-otp";
    public static final String FORGOT_PASSWORD_RESET_PASSWORD = "api/v1/auth/forgot-password/reset-password";

    // Version Check endpoint
    public static final String VERSION_CHECK = "api/v1/versions/pos/current";

    // Wallet endpoints
    public static final String WALLET_BALANCE = "api/v1/wallets/{userId}/balance";
    /**
     * Brace segments such as {userId} and {transactionReference} are Retrofit path placeholders;
     * code using these strings directly has to substitute them before making a request.
     */
    public static final String SET_PIN = "api/v1/wallets/{userId}/set-pin";
    public static final String CHANGE_PASSWORD = "api/v1/users/change-password";
    public static final String TRANSFER = "api/v1/wallets/{userId}/transfer";
    public static final String WALLET_WITHDRAW = "api/v1/wallets/{userId}/withdraw";
    public static final String WALLET_TRANSACTIONS = "api/v1/wallets/{userId}/transactions";
    public static final String SELF_FUNDING = "api/v1/wallets/{userId}/fund";
    public static final String TRANSACTION_STATUS = "api/v1/wallets/{userId}/transactions/{transactionReference}/status";
    public static final String STUDENTS = "api/v1/students/school/{schoolId}";

    // POS Operation endpoints
    public static final String WRISTBAND_SCAN = "api/v1/pos-operation/wristband/scan";
    public static final String WRISTBAND_TRANSACTION = "api/v1/pos-operation/wristband/transaction";
    public static final String STUDENT_WITHDRAW = "api/v1/pos-operation/wallet/student-withdraw";
    /**
     * Registration and the unassigned list sit under api/v1/wristbands, outside the pos-operation
     * prefix used by the scan and transaction paths.
     */
    public static final String WRISTBAND_REGISTRATION = "api/v1/wristbands";
    public static final String UNASSIGNED_WRISTBANDS = "api/v1/wristbands/unassigned";


    // Authentication endpoints
    public static final String SEND_OTP = "api/v1/auth/send-otp";
    public static final String VERIFY_OTP = "api/v1/auth/verify-otp";

    public static final String TERMS_OF_SERVICE = "api/v1/terms";

    /**
     * The private constructor and final class keep this a pure constant holder.
     */
    private ApiEndpoints() {
    }

}
