/*
 * Provides an argument-free navigation action from the student balance screen to the dashboard.
 * The private constructor prevents instantiation.
 */
package com.example.temvo_vendor.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.temvo_vendor.R;

public class StudentBalanceFragmentDirections {
    private StudentBalanceFragmentDirections() {}

    @NonNull
    public static NavDirections actionStudentBalanceToDashboard() {
        return new ActionOnlyNavDirections(R.id.action_studentBalance_to_dashboard);
    }
}
