/*
 * Binds the bottom_sheet_self_funding layout to a Button, two EditText, an ImageView, a Spinner
 * and a TextView, plus scrollViewSelfFunding, which is the ScrollView root itself rather than a
 * looked-up child. inflate hands the inflated root to bind, which finds the six children by id in
 * order and throws a NullPointerException naming the first missing one.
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

public final class BottomSheetSelfFundingBinding implements ViewBinding {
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
   * Same instance as rootView and getRoot, set by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final ScrollView scrollViewSelfFunding;

  @NonNull
  public final Spinner spinnerProvider;

  @NonNull
  public final TextView tvBalance;

  /**
   * Private; bind passes the root twice, as rootView and as scrollViewSelfFunding, after every
   * lookup has returned a view.
   */
  private BottomSheetSelfFundingBinding(@NonNull ScrollView rootView, @NonNull Button btnSubmit,
      @NonNull EditText etAmount, @NonNull EditText etPhoneNumber, @NonNull ImageView ivBack,
      @NonNull ScrollView scrollViewSelfFunding, @NonNull Spinner spinnerProvider,
      @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etAmount = etAmount;
    this.etPhoneNumber = etPhoneNumber;
    this.ivBack = ivBack;
    this.scrollViewSelfFunding = scrollViewSelfFunding;
    this.spinnerProvider = spinnerProvider;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSelfFundingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSelfFundingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind; a supplied parent still
    // provides layout params, and addView attaches the root only when asked.
    View root = inflater.inflate(R.layout.bottom_sheet_self_funding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSelfFundingBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order sets which id the error names: with btnSubmit and tvBalance both absent, only
      // btnSubmit is reported.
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

      // The cast comes after the first four lookups, so a root that is not a ScrollView fails here
      // with ClassCastException and the spinnerProvider and tvBalance lookups never run.
      ScrollView scrollViewSelfFunding = (ScrollView) rootView;

      id = R.id.spinnerProvider;
      Spinner spinnerProvider = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProvider == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      return new BottomSheetSelfFundingBinding((ScrollView) rootView, btnSubmit, etAmount,
          etPhoneNumber, ivBack, scrollViewSelfFunding, spinnerProvider, tvBalance);
    }
    // id holds the id of the lookup that returned null, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
