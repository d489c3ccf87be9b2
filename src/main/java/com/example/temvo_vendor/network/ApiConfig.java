/*
 * Static settings read by ApiClient: base URL, logging switch, timeout and version constants, with
 * one mutable flag choosing development or production.
 */
package com.example.temvo_vendor.network;

import android.util.Log;

public class ApiConfig {

    private static final String TAG = "ApiConfig";

    private ApiConfig() {
    }

    private static boolean isDevelopment;

    static {
        // Runs at class initialization, which happens before any setDevelopmentMode call takes
        // effect, so this line logs false.
        Log.d(TAG, "Initializing ApiConfig - Development Mode: " + isDevelopment);
        Log.d(TAG, "Build Type: LIVE");
        Log.d(TAG, "Version Code: 2");
        Log.d(TAG, "Version Name: 2.0.0");
        Log.d(TAG, "Version Decimal: 2.0");
        Log.d(TAG, "Base URL: " + getBaseUrl());
    }

    /**
     * Retrofit requires a base URL ending in "/", so a value supplied through the property must
     * keep the trailing slash.
     */
    public static String getBaseUrl() {
        // The system property "temvo.api.baseUrl" points the app at another server (e.g. the local stand-in)
        return System.getProperty("temvo.api.baseUrl", isDevelopment ? "https://dev.backend.example/" : "https://api.backend.example/");
    }

    public static boolean isDebugLoggingEnabled() {
        return isDevelopment; // enable only in dev
    }

    public static int getMaxRetries() {
        return 3;
    }

    public static long getTimeout() {
        return 30; // seconds
    }

    public static void setDevelopmentMode(boolean development) {
        isDevelopment = development;
    }

    public static boolean isDevelopmentMode() {
        return isDevelopment;
    }

    public static double getVersionDecimal() {
        return 2.0;
    }
}
