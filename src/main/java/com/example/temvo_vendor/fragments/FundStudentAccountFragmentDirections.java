/*
 * Holds the navigation action from the fund screen to the success screen, without arguments;
 * FundStudentAccountFragment navigates by the same action id with its own Bundle.
 */
package com.example.temvo_vendor.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.temvo_vendor.R;

public class FundStudentAccountFragmentDirections {
  private FundStudentAccountFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionFundStudentToSuccess() {
    return new ActionOnlyNavDirections(R.id.action_fundStudent_to_success);
  }
}
