/*
 * Binds the settings screen's seven views into typed fields under a LinearLayout root. inflate
 * inflates R.layout.fragment_settings, adds the root to parent only when asked, and passes it to
 * bind. bind finds each view by id in order and builds the object through the private constructor
 * only when none is missing. The first missing view ends the search with an exception naming its
 * id.
 */
package com.example.temvo_vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.temvo_vendor.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout, as are the other three btn fields, so callers get LinearLayout instances
   * and not Buttons.
   */
  @NonNull
  public final LinearLayout btnAbout;

  @NonNull
  public final LinearLayout btnChangePassword;

  @NonNull
  public final LinearLayout btnChangePin;

  @NonNull
  public final LinearLayout btnTermsOfService;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final TextView tvSettingsTitle;

  /**
   * Private, so bind is the only source of instances and every field is non-null.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAbout,
      @NonNull LinearLayout btnChangePassword, @NonNull LinearLayout btnChangePin,
      @NonNull LinearLayout btnTermsOfService, @NonNull ImageView ivBack,
      @NonNull ImageView ivHelp, @NonNull TextView tvSettingsTitle) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnChangePassword = btnChangePassword;
    this.btnChangePin = btnChangePin;
    this.btnTermsOfService = btnTermsOfService;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.tvSettingsTitle = tvSettingsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's layout_ attributes without LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so the method returns the layout root;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its resource id in id.
    int id;
    missingId: {
      // Lookup order decides the reported id; if btnAbout and ivHelp are both missing, btnAbout is
      // named.
      id = R.id.btnAbout;
      // The generic result is cast to LinearLayout on assignment, so a view of another class under
      // this id throws ClassCastException.
      LinearLayout btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btnChangePassword;
      LinearLayout btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btnChangePin;
      LinearLayout btnChangePin = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePin == null) {
        break missingId;
      }

      id = R.id.btnTermsOfService;
      LinearLayout btnTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsOfService == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.tvSettingsTitle;
      TextView tvSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast fails if the inflated root is
      // not a LinearLayout.
      return new FragmentSettingsBinding((LinearLayout) rootView, btnAbout, btnChangePassword,
          btnChangePin, btnTermsOfService, ivBack, ivHelp, tvSettingsTitle);
    }
    // Converts the numeric id into its package:type/entry name, for example
    // com.example.temvo_vendor:id/tvSettingsTitle, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
