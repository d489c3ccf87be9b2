/*
 * Holds the login answer: a message and a LoginData with the access token, the user and a
 * first-time-login flag. The status field has no getter; the other values are read through
 * getters.
 */
package com.example.temvo_vendor.network.models;

import com.example.temvo_vendor.network.AccessToken;

public class LoginResponse {
    private int status;
    private String message;
    private LoginData data;

    public LoginResponse() {}

    // Getters
    public String getMessage() { return message; }
    public LoginData getData() { return data; }

    public static class LoginData {
        private AccessToken accessToken;
        private User user;
        private boolean firstTimeLogin;

        public AccessToken getAccessToken() { return accessToken; }
        public User getUser() { return user; }
        public boolean isFirstTimeLogin() { return firstTimeLogin; }
    }
}
