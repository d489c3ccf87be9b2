/*
 * Immutable pair of a wristband serial number and the vendor's user id, both fixed at construction
 * with no setters.
 */
package com.example.temvo_vendor.network.models;

public class WristbandScanRequest {
    private final String serialNumber;
    private final long vendorUserId;

    public WristbandScanRequest(String serialNumber, long vendorUserId) {
        this.serialNumber = serialNumber;
        this.vendorUserId = vendorUserId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public long getVendorUserId() {
        return vendorUserId;
    }
}
