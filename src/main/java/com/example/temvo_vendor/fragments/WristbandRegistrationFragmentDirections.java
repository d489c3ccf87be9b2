/*
 * Typed navigation helpers for the registration screen: each static factory wraps one action ID in
 * an argument-free ActionOnlyNavDirections, and the private constructor keeps the class from being
 * instantiated.
 */
package com.example.temvo_vendor.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.temvo_vendor.R;

public class WristbandRegistrationFragmentDirections {
  private WristbandRegistrationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionWristbandRegistrationToDashboard() {
    return new ActionOnlyNavDirections(R.id.action_wristbandRegistration_to_dashboard);
  }

  @NonNull
  public static NavDirections actionWristbandRegistrationToUnassignedWristbands() {
    return new ActionOnlyNavDirections(R.id.action_wristbandRegistration_to_unassignedWristbands);
  }
}
