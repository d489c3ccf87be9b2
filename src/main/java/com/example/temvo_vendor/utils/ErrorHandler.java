/*
 * Turns exceptions from network and API calls into short messages for the user.
 * getNetworkErrorMessage checks in turn the HTTP status of a Retrofit HttpException, then the
 * exception class, then keywords in the lowercased message, and returns the caller's default when
 * nothing matches. The toast methods and getLoginErrorMessage build on it, so changing one of its
 * strings also changes what they show. isSessionExpired applies its own test, which counts 403 as
 * expired and checks the message only when the exception is not an HttpException.
 * handleSessionExpiration hands the work to a new SessionManager on each call.
 */
package com.example.temvo_vendor.utils;

import android.content.Context;
import android.widget.Toast;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Utility class for handling network and API errors gracefully
 */
public class ErrorHandler {

    /**
     * Handles network and API errors and returns user-friendly messages
     */
    public static String getNetworkErrorMessage(Exception e, String defaultMessage) {
        // Only 401, 403, 404, 429 and codes of 500 or more return here. A 400 or 409 leaves both
        // the switch and the range check and goes on to the class and message checks.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int statusCode = httpException.code();
            
            switch (statusCode) {
                case 401:
                    return "Session expired. Please log in again.";
                case 403:
                    return "Access denied. Your session may have expired.";
                case 404:
                    return "Service not found. Please try again later.";
                case 429:
                    return "Too many requests. Please wait before trying again.";
            }
            // Covers the whole 5xx range and above, so 500, 502 and 503 all get the same text.
            if (statusCode >= 500) {
                return "Server error. Please try again later.";
            }
        }
        // Other HTTP codes fall through to the message checks below
        if (e instanceof SocketTimeoutException) {
            // SocketTimeoutException and UnknownHostException both extend IOException, so these
            // two tests must stay ahead of the general IOException branch or they would get its
            // generic text.
            return "Network timeout. Please check your connection.";
        } else if (e instanceof UnknownHostException) {
            return "No network connection. Please check your internet.";
        } else if (e instanceof IOException) {
            return "Network error. Please check your connection.";
        } else if (e.getMessage() != null) {
            // The message is lowercased so the keyword tests ignore case. The first match wins:
            // "Connection timeout" hits "timeout" before "connection", and "host unreachable,
            // connection reset" gets the network-error text because "connection" is tested before
            // "host". A null e fails every instanceof test and then throws at getMessage, so
            // callers must pass a non-null exception.
            String message = e.getMessage().toLowerCase();
            if (message.contains("timeout")) {
                return "Network timeout. Please check your connection.";
            } else if (message.contains("network") || message.contains("connection")) {
                return "Network error. Please check your connection.";
            } else if (message.contains("host") || message.contains("unreachable")) {
                return "No network connection. Please check your internet.";
            } else if (message.contains("session expired") || message.contains("unauthorized")) {
                return "Session expired. Please log in again.";
            }
        }
        // Returned unchanged, including null if the caller passed null.
        return defaultMessage;
    }

    /**
     * Shows a toast with network error message
     */
    public static void showNetworkErrorToast(Context context, Exception e, String defaultMessage) {
        String errorMessage = getNetworkErrorMessage(e, defaultMessage);
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * Gets the error message for login failures
     */
    public static String getLoginErrorMessage(Exception e) {
        // The default passed here is the same literal tested below. Equality therefore means no
        // specific rule matched, e.g. an HTTP 400. Any other result is prefixed, so a
        // SocketTimeoutException gives "Login failed: Network timeout. Please check your
        // connection."
        String baseMessage = getNetworkErrorMessage(e, "Login failed");
        if (baseMessage.equals("Login failed")) {
            return "Login failed: Please check your credentials and try again.";
        }
        return "Login failed: " + baseMessage;
    }

    /**
     * Shows a login error toast
     */
    public static void showLoginErrorToast(Context context, Exception e) {
        String errorMessage = getLoginErrorMessage(e);
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * Checks if an error indicates a session expiration
     */
    public static boolean isSessionExpired(Exception e) {
        // For an HttpException only the status decides: 401 and 403 give true, anything else gives
        // false, and the message is not read.
        if (e instanceof HttpException) {
            int statusCode = ((HttpException) e).code();
            return statusCode == 401 || statusCode == 403;
        } else if (e.getMessage() != null) {
            // A message counts if it contains any of the four substrings. The digits are matched
            // anywhere in the text, not only as a status code.
            String message = e.getMessage().toLowerCase();
            return message.contains("session expired") || 
                   message.contains("unauthorized") || 
                   message.contains("401") || 
                   message.contains("403");
        }
        return false;
    }

    /**
     * Handles session expiration through the session manager
     */
    public static void handleSessionExpiration(Context context) {
        // A new SessionManager is built from the given context on every call, so no state is kept
        // in this class between calls.
        SessionManager sessionManager = new SessionManager(context);
        sessionManager.handleSessionExpiration(true);
    }
}
