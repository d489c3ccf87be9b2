package com.example.temvo_vendor.network.models;

/**
 * serialNumber is the tag id as concatenated unsigned decimal bytes, uid the same id in hex.
 */
public class WristbandRegistrationRequest {
    private String serialNumber;
    private String status;
    private String model;
    private String uid;

    public WristbandRegistrationRequest() {}

    public WristbandRegistrationRequest(String serialNumber, String status, String model, String uid) {
        this.serialNumber = serialNumber;
        this.status = status;
        this.model = model;
        this.uid = uid;
    }

    // Getters
    public String getSerialNumber() { return serialNumber; }
    public String getStatus() { return status; }
    public String getModel() { return model; }
    public String getUid() { return uid; }
}
