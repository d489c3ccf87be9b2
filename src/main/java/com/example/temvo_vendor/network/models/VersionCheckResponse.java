/*
 * Reply describing the current release: a status and message on top, and VersionData with name,
 * integer code, decimal version, release notes and a mandatory flag.
 */
package com.example.temvo_vendor.network.models;

/**
 * The current POS app release. Compare versionDecimal with ApiConfig.getVersionDecimal().
 */
public class VersionCheckResponse {
    private int status;
    private String message;
    private VersionData data;

    public VersionCheckResponse() {}

    // Getters
    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public VersionData getData() { return data; }

    public static class VersionData {
        private String versionName;
        private int versionCode;
        /**
         * Compared as a number, e.g. a server value of 1.3 against a local 1.2 means a newer
         * release exists.
         */
        private double versionDecimal;
        private String releaseNotes;
        private boolean mandatory;

        public String getVersionName() { return versionName; }
        public int getVersionCode() { return versionCode; }
        public double getVersionDecimal() { return versionDecimal; }
        public String getReleaseNotes() { return releaseNotes; }
        public boolean isMandatory() { return mandatory; }
    }
}
