/*
 * Gives typed access to the change-password layout: its save button, three password fields, a back
 * image and three toggle images. Inflation through either inflate method ends in bind, and bind
 * can also be given an existing tree. bind looks up all eight children by ID and builds the
 * binding only when each one exists. Otherwise it throws naming the first missing ID. The object
 * keeps only these final references plus the ScrollView root.
 */
package com.example.temvo_vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.temvo_vendor.R;

/**
 * The constructor is private, so a binding can only be obtained through bind or the inflate
 * methods that call it.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSaveChanges;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etCurrentPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivConfirmPasswordToggle;

  @NonNull
  public final ImageView ivCurrentPasswordToggle;

  @NonNull
  public final ImageView ivNewPasswordToggle;

  /**
   * Reached only from bind, after all eight lookups succeeded, so no field is ever null.
   */
  private FragmentChangePasswordBinding(@NonNull ScrollView rootView,
      @NonNull Button btnSaveChanges, @NonNull EditText etConfirmPassword,
      @NonNull EditText etCurrentPassword, @NonNull EditText etNewPassword,
      @NonNull ImageView ivBack, @NonNull ImageView ivConfirmPasswordToggle,
      @NonNull ImageView ivCurrentPasswordToggle, @NonNull ImageView ivNewPasswordToggle) {
    this.rootView = rootView;
    this.btnSaveChanges = btnSaveChanges;
    this.etConfirmPassword = etConfirmPassword;
    this.etCurrentPassword = etCurrentPassword;
    this.etNewPassword = etNewPassword;
    this.ivBack = ivBack;
    this.ivConfirmPasswordToggle = ivConfirmPasswordToggle;
    this.ivCurrentPasswordToggle = ivCurrentPasswordToggle;
    this.ivNewPasswordToggle = ivNewPasswordToggle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id holding the
    // lookup that failed.
    missingId: {
      // Checks go alphabetically by field name; if etNewPassword and ivBack were both absent, only
      // etNewPassword is reported.
      id = R.id.btnSaveChanges;
      Button btnSaveChanges = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveChanges == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etCurrentPassword;
      EditText etCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivConfirmPasswordToggle;
      ImageView ivConfirmPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmPasswordToggle == null) {
        break missingId;
      }

      id = R.id.ivCurrentPasswordToggle;
      ImageView ivCurrentPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentPasswordToggle == null) {
        break missingId;
      }

      id = R.id.ivNewPasswordToggle;
      ImageView ivNewPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPasswordToggle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new FragmentChangePasswordBinding((ScrollView) rootView, btnSaveChanges,
          etConfirmPassword, etCurrentPassword, etNewPassword, ivBack, ivConfirmPasswordToggle,
          ivCurrentPasswordToggle, ivNewPasswordToggle);
    }
    // The numeric id is turned into its readable resource name for the message, such as one ending
    // in id/ivBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
