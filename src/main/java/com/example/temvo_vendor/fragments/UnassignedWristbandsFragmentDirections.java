/*
 * Builds the navigation action from the unassigned wristbands screen back to the dashboard, as a
 * NavDirections that carries only the action id.
 */
package com.example.temvo_vendor.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.temvo_vendor.R;

public class UnassignedWristbandsFragmentDirections {
    private UnassignedWristbandsFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionUnassignedWristbandsToDashboard() {
        return new ActionOnlyNavDirections(R.id.action_unassignedWristbands_to_dashboard);
    }
}
