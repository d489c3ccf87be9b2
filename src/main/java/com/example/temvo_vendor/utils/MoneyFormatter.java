/*
 * Three static formatters that differ only in their prefix: GHC, GHS or the cedi sign.
 */
package com.example.temvo_vendor.utils;

import java.util.Locale;

/**
 * Formats Ghana cedi amounts for display, e.g. "GHC 1,250.50".
 */
public class MoneyFormatter {

    public static String formatGHC(double amount) {
        // Locale.US fixes comma grouping and a dot decimal whatever the device locale; e.g.
        // 1234567.891 gives "GHC 1,234,567.89".
        return String.format(Locale.US, "GHC %,.2f", amount);
    }

    public static String formatGHS(double amount) {
        return String.format(Locale.US, "GHS %,.2f", amount);
    }

    public static String formatGHCedis(double amount) {
        return String.format(Locale.US, "GH\u20B5 %,.2f", amount);
    }
}
