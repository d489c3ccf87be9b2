/*
 * Binds the purchase success layout's views into typed fields, so callers reach each view without
 * looking it up by id. Both inflate overloads inflate R.layout.fragment_purchase_success and pass
 * the root to bind. bind looks up thirteen child views by id in a fixed order and builds the
 * object only when every one is found. Otherwise it throws and names the first id it could not
 * find. getRoot hands back the root that bind cast to ScrollView, so the layout's root must be a
 * ScrollView.
 */
package com.example.temvo_vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.temvo_vendor.R;

public final class FragmentPurchaseSuccessBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows the interface's View to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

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
  public final TextView tvPurchaseAmount;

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

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked that none of
   * the views is null.
   */
  private FragmentPurchaseSuccessBinding(@NonNull ScrollView rootView,
      @NonNull Button btnBackToDashboard, @NonNull ImageButton btnPrintReceipt,
      @NonNull ImageButton btnShareReceipt, @NonNull TextView tvDateTime,
      @NonNull TextView tvNewWalletBalance, @NonNull TextView tvPreviousBalance,
      @NonNull TextView tvPurchaseAmount, @NonNull TextView tvStudentId,
      @NonNull TextView tvStudentName, @NonNull TextView tvSystemCharge,
      @NonNull TextView tvTotalCharges, @NonNull TextView tvTransactionId,
      @NonNull TextView tvVendorCharge) {
    this.rootView = rootView;
    this.btnBackToDashboard = btnBackToDashboard;
    this.btnPrintReceipt = btnPrintReceipt;
    this.btnShareReceipt = btnShareReceipt;
    this.tvDateTime = tvDateTime;
    this.tvNewWalletBalance = tvNewWalletBalance;
    this.tvPreviousBalance = tvPreviousBalance;
    this.tvPurchaseAmount = tvPurchaseAmount;
    this.tvStudentId = tvStudentId;
    this.tvStudentName = tvStudentName;
    this.tvSystemCharge = tvSystemCharge;
    this.tvTotalCharges = tvTotalCharges;
    this.tvTransactionId = tvTransactionId;
    this.tvVendorCharge = tvVendorCharge;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build LayoutParams for the root's layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, and the view is added by hand below, so the value
    // returned is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_purchase_success, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so a missing view throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseSuccessBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its resource id in id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing; if btnPrintReceipt
      // and tvDateTime are both absent, the message names btnPrintReceipt.
      id = R.id.btnBackToDashboard;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id fails with ClassCastException rather than returning null.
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

      id = R.id.tvPurchaseAmount;
      TextView tvPurchaseAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseAmount == null) {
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

      // Only reached when all thirteen lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a ScrollView.
      return new FragmentPurchaseSuccessBinding((ScrollView) rootView, btnBackToDashboard,
          btnPrintReceipt, btnShareReceipt, tvDateTime, tvNewWalletBalance, tvPreviousBalance,
          tvPurchaseAmount, tvStudentId, tvStudentName, tvSystemCharge, tvTotalCharges,
          tvTransactionId, tvVendorCharge);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // tvVendorCharge is reported as something like com.example.temvo_vendor:id/tvVendorCharge.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so inflate and bind need no throws clause and the failure surfaces
    // at the caller's inflation point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
