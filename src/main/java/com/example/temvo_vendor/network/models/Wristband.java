/*
 * Data model for one wristband record, filled by Gson from JSON or built locally. Each field's
 * @SerializedName equals its own name, so the JSON key stays fixed even if a Java field is
 * renamed. The record links to its student and school by numeric id and by display name. All
 * timestamps stay as raw Strings, with no date parsing.
 */
package com.example.temvo_vendor.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * Model class representing a registered wristband.
 */
public class Wristband {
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
     * This is a primitive long, so a JSON record without this key reads as 0 rather than null. So
     * does an object made through the four-argument constructor. The same holds for id and
     * schoolId, so callers cannot tell a missing id from an id of 0.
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

    /**
     * Held as a String, not a boolean, so the value is kept exactly as it appears in the JSON.
     */
    @SerializedName("parentActivated")
    private String parentActivated;

    /**
     * Stays null when the key is absent from the JSON, because nothing else assigns it besides the
     * setter.
     */
    @SerializedName("revokedAt")
    private String revokedAt;

    /**
     * Default constructor required for JSON deserialization.
     */
    public Wristband() {
    }

    /**
     * Constructor for basic wristband information.
     * 
     * @param serialNumber Wristband serial number
     * @param model Wristband model name
     * @param modelNumber Wristband model number
     * @param status Wristband status
     */
    public Wristband(String serialNumber, String model, String modelNumber, String status) {
        // Only these four fields are set here. The id, studentId and schoolId fields stay 0, and
        // every other String field stays null until a setter or Gson fills it.
        this.serialNumber = serialNumber;
        this.model = model;
        this.modelNumber = modelNumber;
        this.status = status;
    }

    // Getters
    public String getCreatedAt() {
        return createdAt;
    }

    public long getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getParentActivated() {
        return parentActivated;
    }

    public String getRevokedAt() {
        return revokedAt;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getStatus() {
        return status;
    }

    public long getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    // Setters
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public void setParentActivated(String parentActivated) {
        this.parentActivated = parentActivated;
    }

    public void setRevokedAt(String revokedAt) {
        this.revokedAt = revokedAt;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
