/*
 * Reply carrying one page of wallet transactions. data is a TransactionPage, whose content list
 * holds WalletTransaction records. The paging fields tell a caller whether more pages exist. Each
 * record is read-only and combines references, amount, type, status, descriptive text, party
 * names, a creation time string and a school id.
 */
package com.example.temvo_vendor.network.models;

import java.util.List;

/**
 * One page of a wallet's transactions, newest first.
 */
public class WalletTransactionResponse {
    private int status;
    private String message;
    /**
     * Null when the reply has no data, so check it before reading the page.
     */
    private TransactionPage data;

    public WalletTransactionResponse() {}

    // Getters
    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public TransactionPage getData() { return data; }

    public static class TransactionPage {
        private List<WalletTransaction> content;
        /**
         * True on the final page, so a caller can stop requesting further pages once it is set.
         */
        private boolean last;
        private boolean empty;
        private long totalElements;
        /**
         * number is this page's index and size is the page length; e.g. totalElements 45 with size
         * 20 spans three pages, since 45/20 rounds up to 3.
         */
        private int number;
        private int size;

        public List<WalletTransaction> getContent() { return content; }
        public boolean isLast() { return last; }
        public boolean isEmpty() { return empty; }
        public long getTotalElements() { return totalElements; }
        public int getNumber() { return number; }
        public int getSize() { return size; }
    }

    /**
     * type is e.g. PURCHASE, COMMISSION, TRANSFER, WITHDRAWAL, FUNDING; amount is always positive.
     * createdAt is local time "yyyy-MM-dd'T'HH:mm:ss". Name fields may be null.
     */
    public static class WalletTransaction {
        private long id;
        private String transactionReference;
        private String externalReference;
        /**
         * Direction is not in the sign, so it has to be read from type or from the sender and
         * recipient names.
         */
        private double amount;
        private String type;
        /**
         * Text separate from type; compare by string equality.
         */
        private String status;
        private String transDescription;
        private String provider;
        private String channel;
        private String narration;
        private String userFullName;
        private String senderFullName;
        private String recipientFullName;
        /**
         * Kept as text with no zone attached; parse it with the pattern above before doing date
         * arithmetic.
         */
        private String createdAt;
        private long schoolId;

        public WalletTransaction() {}

        public long getId() { return id; }
        public String getTransactionReference() { return transactionReference; }
        public String getExternalReference() { return externalReference; }
        public double getAmount() { return amount; }
        public String getType() { return type; }
        public String getStatus() { return status; }
        public String getTransDescription() { return transDescription; }
        public String getProvider() { return provider; }
        public String getChannel() { return channel; }
        public String getNarration() { return narration; }
        public String getUserFullName() { return userFullName; }
        public String getSenderFullName() { return senderFullName; }
        public String getRecipientFullName() { return recipientFullName; }
        public String getCreatedAt() { return createdAt; }
        public long getSchoolId() { return schoolId; }
    }
}
