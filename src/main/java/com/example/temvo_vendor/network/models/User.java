/*
 * Read-only profile of the signed-in user. PreferencesManager stores it as JSON and rebuilds it,
 * so username and schoolId still round-trip despite having no getters.
 */
package com.example.temvo_vendor.network.models;

public class User {
    private long id;
    private String username;
    private String firstName;
    private String lastName;
    private String phone;
    private long schoolId;
    private String schoolName;

    public User() {}

    // Getters
    public long getId() { return id; }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getPhone() { return phone; }
    public String getSchoolName() { return schoolName; }
}
