/*
 * Wraps an inflated bottom_sheet_withdraw_options layout and exposes its four option rows as final
 * LinearLayout fields. Both inflate overloads funnel into bind, which resolves the rows by ID in a
 * fixed order and throws on the first one missing, so a returned instance always holds all four.
 */
package com.example.temvo_vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.temvo_vendor.R;

public final class BottomSheetWithdrawOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout optionGoHome;

  @NonNull
  public final LinearLayout optionTemvoToBank;

  @NonNull
  public final LinearLayout optionTemvoToMomo;

  @NonNull
  public final LinearLayout optionTemvoToTemvo;

  /**
   * Only bind calls this, after each row has been found.
   */
  private BottomSheetWithdrawOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionGoHome, @NonNull LinearLayout optionTemvoToBank,
      @NonNull LinearLayout optionTemvoToMomo, @NonNull LinearLayout optionTemvoToTemvo) {
    this.rootView = rootView;
    this.optionGoHome = optionGoHome;
    this.optionTemvoToBank = optionTemvoToBank;
    this.optionTemvoToMomo = optionTemvoToMomo;
    this.optionTemvoToTemvo = optionTemvoToTemvo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetWithdrawOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetWithdrawOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is attached by addView below
    // instead, and bind runs in both cases.
    View root = inflater.inflate(R.layout.bottom_sheet_withdraw_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetWithdrawOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view, which is then reported below.
    int id;
    // If optionTemvoToMomo were missing, the first two lookups pass, id is left at that row's ID,
    // and the last row is never searched.
    missingId: {
      id = R.id.optionGoHome;
      LinearLayout optionGoHome = ViewBindings.findChildViewById(rootView, id);
      if (optionGoHome == null) {
        break missingId;
      }

      id = R.id.optionTemvoToBank;
      LinearLayout optionTemvoToBank = ViewBindings.findChildViewById(rootView, id);
      if (optionTemvoToBank == null) {
        break missingId;
      }

      id = R.id.optionTemvoToMomo;
      LinearLayout optionTemvoToMomo = ViewBindings.findChildViewById(rootView, id);
      if (optionTemvoToMomo == null) {
        break missingId;
      }

      id = R.id.optionTemvoToTemvo;
      LinearLayout optionTemvoToTemvo = ViewBindings.findChildViewById(rootView, id);
      if (optionTemvoToTemvo == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a LinearLayout; otherwise a
      // ClassCastException is thrown here.
      return new BottomSheetWithdrawOptionsBinding((LinearLayout) rootView, optionGoHome,
          optionTemvoToBank, optionTemvoToMomo, optionTemvoToTemvo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name is thrown instead of returning null, so
    // callers never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
