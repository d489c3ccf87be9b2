/*
 * Binds the cashout-success layout to typed fields, so a caller can reach its buttons and text
 * views without repeated lookups. There are two ways in: inflate through either inflate method, or
 * pass an already inflated tree to bind. Both end in bind, which finds every required child by ID
 * and only then calls the private constructor. The result holds the root RelativeLayout and
 * thirteen child references, all final and set once. If any required child is absent, no binding
 * is made and bind throws.
 */
package com.example.temvo_vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.temvo_vendor.R;

/**
 * Implementing ViewBinding lets generic code get the root through getRoot; instances only come
 * from bind, because the constructor is private.
 */
public final class FragmentCashoutSuccessBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBackToDashboard;

  @NonNull
  public final ImageButton btnPrintReceipt;

  @NonNull
  public final ImageButton btnShareReceipt;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvNewWalletBalance;

  @NonNull
  public final TextView tvPreviousBalance;

  @NonNull
  public final TextView tvStudentId;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvSystemCharge;

  @NonNull
  public final TextView tvTotalCharges;

  @NonNull
  public final TextView tvTransactionId;

  @NonNull
  public final TextView tvVendorCharge;

  @NonNull
  public final TextView tvWithdrawalAmount;

  private FragmentCashoutSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnBackToDashboard, @NonNull ImageButton btnPrintReceipt,
      @NonNull ImageButton btnShareReceipt, @NonNull TextView tvDateTime,
      @NonNull TextView tvNewWalletBalance, @NonNull TextView tvPreviousBalance,
      @NonNull TextView tvStudentId, @NonNull TextView tvStudentName,
      @NonNull TextView tvSystemCharge, @NonNull TextView tvTotalCharges,
      @NonNull TextView tvTransactionId, @NonNull TextView tvVendorCharge,
      @NonNull TextView tvWithdrawalAmount) {
    this.rootView = rootView;
    this.btnBackToDashboard = btnBackToDashboard;
    this.btnPrintReceipt = btnPrintReceipt;
    this.btnShareReceipt = btnShareReceipt;
    this.tvDateTime = tvDateTime;
    this.tvNewWalletBalance = tvNewWalletBalance;
    this.tvPreviousBalance = tvPreviousBalance;
    this.tvStudentId = tvStudentId;
    this.tvStudentName = tvStudentName;
    this.tvSystemCharge = tvSystemCharge;
    this.tvTotalCharges = tvTotalCharges;
    this.tvTransactionId = tvTransactionId;
    this.tvVendorCharge = tvVendorCharge;
    this.tvWithdrawalAmount = tvWithdrawalAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashoutSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached, so the caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashoutSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false, so parent only supplies layout parameters
    // here; attaching, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_cashout_success, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added to parent, so a missing child still throws even
    // though the view is already attached.
    return bind(root);
  }

  @NonNull
  public static FragmentCashoutSuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The labelled block lets any failed lookup jump past the return straight to the throw, with
    // id still holding the ID that was not found.
    missingId: {
      // Lookups run in field-name order and stop at the first miss; if both tvDateTime and
      // tvStudentId were absent, only tvDateTime would be named in the error.
      id = R.id.btnBackToDashboard;
      Button btnBackToDashboard = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToDashboard == null) {
        break missingId;
      }

      id = R.id.btnPrintReceipt;
      ImageButton btnPrintReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintReceipt == null) {
        break missingId;
      }

      id = R.id.btnShareReceipt;
      ImageButton btnShareReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnShareReceipt == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvNewWalletBalance;
      TextView tvNewWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvNewWalletBalance == null) {
        break missingId;
      }

      id = R.id.tvPreviousBalance;
      TextView tvPreviousBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousBalance == null) {
        break missingId;
      }

      id = R.id.tvStudentId;
      TextView tvStudentId = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentId == null) {
        break missingId;
      }

      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.tvSystemCharge;
      TextView tvSystemCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemCharge == null) {
        break missingId;
      }

      id = R.id.tvTotalCharges;
      TextView tvTotalCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCharges == null) {
        break missingId;
      }

      id = R.id.tvTransactionId;
      TextView tvTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionId == null) {
        break missingId;
      }

      id = R.id.tvVendorCharge;
      TextView tvVendorCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvVendorCharge == null) {
        break missingId;
      }

      id = R.id.tvWithdrawalAmount;
      TextView tvWithdrawalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalAmount == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a RelativeLayout, so bind only fits
      // roots shaped like this layout.
      return new FragmentCashoutSuccessBinding((RelativeLayout) rootView, btnBackToDashboard,
          btnPrintReceipt, btnShareReceipt, tvDateTime, tvNewWalletBalance, tvPreviousBalance,
          tvStudentId, tvStudentName, tvSystemCharge, tvTotalCharges, tvTransactionId,
          tvVendorCharge, tvWithdrawalAmount);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // tvDateTime gives a message ending in id/tvDateTime.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means a caller never receives a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
