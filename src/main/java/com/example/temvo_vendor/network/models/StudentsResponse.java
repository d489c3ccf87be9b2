/*
 * Reply made of a status code, a message and a list of Student records; each Student is read-only
 * and carries its id, its owning user id, names, school id, wristband serial and image URL.
 */
package com.example.temvo_vendor.network.models;

import java.util.List;

public class StudentsResponse {
    private int status;
    private String message;
    /**
     * Stays null when the reply has no data, so check it before iterating.
     */
    private List<Student> data;

    public StudentsResponse() {}

    // Getters
    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public List<Student> getData() { return data; }

    /**
     * id is the student id shown as "TemVo-<id>"; userId owns the wallet.
     */
    public static class Student {
        /**
         * Ids are longs, so values beyond the int range are kept intact.
         */
        private long id;
        private long userId;
        private String firstName;
        private String lastName;
        private long schoolId;
        private String wristbandSerial;
        private String imageUrl;

        public long getId() { return id; }
        public long getUserId() { return userId; }
        public String getFirstName() { return firstName; }
        public String getLastName() { return lastName; }
        public long getSchoolId() { return schoolId; }
        public String getWristbandSerial() { return wristbandSerial; }
        public String getImageUrl() { return imageUrl; }
    }
}
