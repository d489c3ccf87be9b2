/*
 * Envelope for the result of a wristband charge. It holds a top-level message, path, numeric
 * status and timestamp, with the payment details in a nested data object. The convenience getters
 * reach into that object and fall back to 0, null or false when it is null, so callers can read
 * results without checking for null.
 */
package com.example.temvo_vendor.network.models;

import com.google.gson.annotations.SerializedName;

public class WristbandTransactionResponse {

    @SerializedName("data")
    private TransactionData data;

    @SerializedName("message")
    private String message;

    @SerializedName("path")
    private String path;

    /**
     * Primitive int, so a response without a status key reads as 0.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("timestamp")
    private String timestamp;

    // Getters
    public TransactionData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getPath() {
        return path;
    }

    public int getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * From TransactionData object
     */
    public double getNewBalance() {
        // Returns 0 when data is null, so a missing data object looks the same as a real zero
        // balance; check getData() != null when the difference matters. For example, {"data":
        // null} gives 0 here and false from isSuccess().
        return data != null ? data.getNewBalance() : 0;
    }

    public String getTransactionId() {
        // Returns null rather than throwing when data is absent; getTransactionMessage uses the
        // same fallback.
        return data != null ? data.getTransactionId() : null;
    }

    public String getTransactionMessage() {
        // Reads the message inside data, which is separate from the top-level message returned by
        // getMessage().
        return data != null ? data.getMessage() : null;
    }

    public double getVendorCharge() {
        return data != null ? data.getVendorCharge() : 0;
    }

    /**
     * The "success" field is nested inside the "data" object.
     */
    public boolean isSuccess() {
        // The short-circuit && means a null data yields false without calling data.isSuccess(), so
        // a response with no data object always counts as failed.
        return data != null && data.isSuccess();
    }

    public double getSystemCharge() {
        return data != null ? data.getSystemCharge() : 0;
    }

    // Setters
    public void setData(TransactionData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The main nested class to represent the JSON structure within the "data" property.
     */
    public static class TransactionData {
        @SerializedName("message")
        private String message;

        @SerializedName("newBalance")
        private double newBalance;

        /**
         * Primitive boolean, so it defaults to false when the key is missing and an incomplete
         * data object reads as unsuccessful.
         */
        @SerializedName("success")
        private boolean success;

        /**
         * Only the two charge keys are snake_case (system_charge, vendor_charge); the other keys
         * are camelCase. The annotation maps each onto a camelCase field, so these strings must
         * match the JSON exactly, or the charges silently stay 0.
         */
        @SerializedName("system_charge")
        private double systemCharge;

        @SerializedName("transactionId")
        private String transactionId;

        @SerializedName("vendor_charge")
        private double vendorCharge;

        // Getters
        public String getMessage() {
            return message;
        }

        public double getNewBalance() {
            return newBalance;
        }

        public double getSystemCharge() {
            return systemCharge;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public double getVendorCharge() {
            return vendorCharge;
        }

        public boolean isSuccess() {
            return success;
        }

        // Setters
        public void setMessage(String message) {
            this.message = message;
        }

        public void setNewBalance(double newBalance) {
            this.newBalance = newBalance;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setSystemCharge(double systemCharge) {
            this.systemCharge = systemCharge;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public void setVendorCharge(double vendorCharge) {
            this.vendorCharge = vendorCharge;
        }
    }
}
