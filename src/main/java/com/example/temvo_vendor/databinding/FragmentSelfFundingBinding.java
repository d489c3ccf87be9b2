/*
 * Binds the self-funding form's six views into typed fields under a ScrollView root. inflate
 * inflates R.layout.fragment_self_funding and calls bind, which checks each id in turn and builds
 * the object only when all six views exist. The first missing id ends the search, and bind throws
 * naming that id.
 */
package com.example.temvo_vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.temvo_vendor.R;

public final class FragmentSelfFundingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageView ivBack;

  /**
   * A Spinner, so any selection in it comes from whatever adapter the using code sets on it.
   */
  @NonNull
  public final Spinner spinnerProvider;

  @NonNull
  public final TextView tvBalance;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private FragmentSelfFundingBinding(@NonNull ScrollView rootView, @NonNull Button btnSubmit,
      @NonNull EditText etAmount, @NonNull EditText etPhoneNumber, @NonNull ImageView ivBack,
      @NonNull Spinner spinnerProvider, @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etAmount = etAmount;
    this.etPhoneNumber = etPhoneNumber;
    this.ivBack = ivBack;
    this.spinnerProvider = spinnerProvider;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfFundingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfFundingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand when asked, so the returned view is always the layout
    // root; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_self_funding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfFundingBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its resource id in id.
    int id;
    missingId: {
      // Lookups run in declaration order, so if btnSubmit and etAmount are both missing, btnSubmit
      // is reported.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.spinnerProvider;
      // The assignment casts to Spinner, so a view of another class under this id throws
      // ClassCastException.
      Spinner spinnerProvider = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProvider == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast fails if the layout root is not a
      // ScrollView.
      return new FragmentSelfFundingBinding((ScrollView) rootView, btnSubmit, etAmount,
          etPhoneNumber, ivBack, spinnerProvider, tvBalance);
    }
    // Turns the failing id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
