/*
 * Immutable holder for a token, its type and its creation and expiry times, set once by the
 * constructor; the times stay raw strings with no parsing or expiry check.
 */
package com.example.temvo_vendor.network;

public class AccessToken {
    private final String createdDate;
    private final String expiresOn;
    private final String token;
    private final String tokenType;

    /**
     * Argument order is token, type, created, expires, which differs from the field order above.
     */
    public AccessToken(String token, String tokenType, String createdDate, String expiresOn) {
        this.token = token;
        this.tokenType = tokenType;
        this.createdDate = createdDate;
        this.expiresOn = expiresOn;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getExpiresOn() {
        return expiresOn;
    }

    public String getToken() {
        return token;
    }

    public String getTokenType() {
        return tokenType;
    }
}
