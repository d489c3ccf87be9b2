package com.example.temvo_vendor.network.models;

/**
 * Body of a non-2xx answer, e.g. {"message":"Invalid PIN","errorCode":"INVALID_PIN"}. errorCode is
 * null when the server sends none.
 */
public class ErrorResponse {
    private int status;
    private String message;
    private String errorCode;

    public ErrorResponse() {}

    public ErrorResponse(String message, String errorCode) {
        this.message = message;
        this.errorCode = errorCode;
    }

    // Getters
    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public String getErrorCode() { return errorCode; }
}
