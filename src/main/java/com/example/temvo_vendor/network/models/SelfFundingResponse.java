package com.example.temvo_vendor.network.models;

/**
 * The top-up starts PENDING. reddeResponse.reason tells the payer what to dial (a "*...#" USSD
 * code) and clientReference is the key for the status lookup.
 */
public class SelfFundingResponse {
    private int status;
    private String message;
    private FundingData data;

    public SelfFundingResponse() {}

    // Getters
    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public FundingData getData() { return data; }

    public static class FundingData {
        private ReddeResponse reddeResponse;

        public ReddeResponse getReddeResponse() { return reddeResponse; }
    }

    public static class ReddeResponse {
        private String status;
        private String reason;
        private String clientReference;

        public String getStatus() { return status; }
        public String getReason() { return reason; }
        public String getClientReference() { return clientReference; }
    }
}
