/*
 * Immutable scan result holding the student's id, name and balance, plus a user id and an image
 * URL. There is no no-arg constructor, so every value must be supplied up front.
 */
package com.example.temvo_vendor.network.models;

public class WristbandScanResponse {
    private final long studentId;
    private final String studentName;
    private final double balance;
    private final long userId;
    private final String imageUrl;
    /**
     * This field has the same type as its enclosing class, so one instance can wrap a second.
     * Callers read the values from whichever level carries them: the outer object or getData().
     */
    private final WristbandScanResponse data;

    public WristbandScanResponse(long studentId, String studentName, double balance, long userId, String imageUrl, WristbandScanResponse data) {
        this.studentId = studentId;
        this.studentName = studentName;
        this.balance = balance;
        this.userId = userId;
        this.imageUrl = imageUrl;
        this.data = data;
    }

    public double getBalance() {
        return balance;
    }

    public WristbandScanResponse getData() {
        return data;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public long getUserId() {
        return userId;
    }
}
