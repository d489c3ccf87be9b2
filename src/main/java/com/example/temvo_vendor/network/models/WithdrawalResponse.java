/*
 * Reply to a withdrawal: status, message and a WithdrawalData record holding the new balance and
 * the transaction reference.
 */
package com.example.temvo_vendor.network.models;

public class WithdrawalResponse {
    private int status;
    private String message;
    private WithdrawalData data;

    public WithdrawalResponse() {}

    // Getters
    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public WithdrawalData getData() { return data; }

    /**
     * balance is the wallet's balance after the withdrawal.
     */
    public static class WithdrawalData {
        private double balance;
        /**
         * Null if the reply omits it.
         */
        private String transactionReference;

        public double getBalance() { return balance; }
        public String getTransactionReference() { return transactionReference; }
    }
}
