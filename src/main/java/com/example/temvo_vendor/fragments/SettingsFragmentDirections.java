/*
 * Builds navigation directions for the settings screen's two outgoing actions, neither carrying
 * arguments. Each factory wraps the same action ids that SettingsFragment uses directly, and the
 * private constructor blocks instances.
 */
package com.example.temvo_vendor.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.temvo_vendor.R;

public class SettingsFragmentDirections {
  private SettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSettingsToChangePassword() {
    return new ActionOnlyNavDirections(R.id.action_settings_to_changePassword);
  }

  @NonNull
  public static NavDirections actionSettingsToAboutTemvo() {
    return new ActionOnlyNavDirections(R.id.action_settings_to_aboutTemvo);
  }
}
