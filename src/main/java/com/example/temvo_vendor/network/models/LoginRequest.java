/*
 * Pairs a username and password for login. It has no getters, so the values are held only in the
 * two fields.
 */
package com.example.temvo_vendor.network.models;

public class LoginRequest {
    private String username;
    private String password;

    public LoginRequest() {}

    public LoginRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
