/*
 * Read-only copy of the wristband record returned after registration, using the same JSON keys as
 * the general wristband model. It has no setters and no explicit constructor, so its values come
 * only from Gson writing the private fields by reflection.
 */
package com.example.temvo_vendor.network.models;

import com.google.gson.annotations.SerializedName;

public class WristbandRegistrationResponse {
    @SerializedName("id")
    private long id;

    @SerializedName("serialNumber")
    private String serialNumber;

    @SerializedName("model")
    private String model;

    @SerializedName("modelNumber")
    private String modelNumber;

    @SerializedName("status")
    private String status;

    /**
     * Keys missing from the JSON leave the long fields at 0 and the String fields at null. A
     * studentId or schoolId of 0 therefore cannot be told apart from an absent one.
     */
    @SerializedName("studentId")
    private long studentId;

    @SerializedName("studentName")
    private String studentName;

    @SerializedName("schoolId")
    private long schoolId;

    @SerializedName("schoolName")
    private String schoolName;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("parentActivated")
    private String parentActivated;

    @SerializedName("revokedAt")
    private String revokedAt;

    // Getters
    public long getId() { return id; }
    public String getSerialNumber() { return serialNumber; }
    public String getModel() { return model; }
    public String getModelNumber() { return modelNumber; }
    public String getStatus() { return status; }
    public long getStudentId() { return studentId; }
    public String getStudentName() { return studentName; }
    public long getSchoolId() { return schoolId; }
    public String getSchoolName() { return schoolName; }
    public String getCreatedAt() { return createdAt; }
    public String getUpdatedAt() { return updatedAt; }
    public String getParentActivated() { return parentActivated; }
    public String getRevokedAt() { return revokedAt; }
}
