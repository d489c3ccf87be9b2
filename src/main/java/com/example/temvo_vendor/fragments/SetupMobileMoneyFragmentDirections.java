/*
 * Provides one static factory for the action from the mobile money setup screen to the dashboard,
 * with no arguments. The private constructor blocks instances.
 */
package com.example.temvo_vendor.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.temvo_vendor.R;

public class SetupMobileMoneyFragmentDirections {
  private SetupMobileMoneyFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSetupMobileMoneyToDashboard() {
    return new ActionOnlyNavDirections(R.id.action_setupMobileMoney_to_dashboard);
  }
}
