/*
 * Holds a single pin string; with no setters, only the constructor sets it.
 */
package com.example.temvo_vendor.network.models;

public class SetPinRequest {
    private String pin;

    public SetPinRequest() {}

    public SetPinRequest(String pin) {
        this.pin = pin;
    }

    // Getters
    public String getPin() { return pin; }
}
