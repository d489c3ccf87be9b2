/*
 * Builds a typed view holder for the fragment_fund_student_success layout: a LinearLayout root and
 * thirteen children, namely one Button, two ImageButtons, one ImageView and nine TextViews.
 * Callers either inflate through one of the two inflate methods or call bind on an existing tree.
 * Every path reaches the private constructor only after bind has found all thirteen IDs. The
 * fields are final, so the binding stays tied to the tree it was built from.
 */
package com.example.temvo_vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.temvo_vendor.R;

/**
 * Depends on the ViewBinding contract only through getRoot; everything else is reached through the
 * public fields.
 */
public final class FragmentFundStudentSuccessBinding implements ViewBinding {
  /**
   * This is the view handed to bind. It is a LinearLayout only because bind casts it before
   * constructing, so the field type and the layout's root element must agree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBackToDashboard;

  /**
   * ImageButton, not Button. A layout element of another class under this ID makes bind throw
   * ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final ImageButton btnPrintReceipt;

  @NonNull
  public final ImageButton btnShareReceipt;

  @NonNull
  public final ImageView ivCheckmark;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDepositAmount;

  @NonNull
  public final TextView tvNewWalletBalance;

  @NonNull
  public final TextView tvPreviousBalance;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvSuccessTitle;

  @NonNull
  public final TextView tvTemvoId;

  @NonNull
  public final TextView tvTransactionId;

  @NonNull
  public final TextView tvTransactionSummary;

  /**
   * Takes one argument per field in the same order bind passes them. Adding a view to the layout
   * means extending this list, the fields and bind together.
   */
  private FragmentFundStudentSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBackToDashboard, @NonNull ImageButton btnPrintReceipt,
      @NonNull ImageButton btnShareReceipt, @NonNull ImageView ivCheckmark,
      @NonNull TextView tvDateTime, @NonNull TextView tvDepositAmount,
      @NonNull TextView tvNewWalletBalance, @NonNull TextView tvPreviousBalance,
      @NonNull TextView tvStudentName, @NonNull TextView tvSuccessTitle, @NonNull TextView tvTemvoId,
      @NonNull TextView tvTransactionId, @NonNull TextView tvTransactionSummary) {
    this.rootView = rootView;
    this.btnBackToDashboard = btnBackToDashboard;
    this.btnPrintReceipt = btnPrintReceipt;
    this.btnShareReceipt = btnShareReceipt;
    this.ivCheckmark = ivCheckmark;
    this.tvDateTime = tvDateTime;
    this.tvDepositAmount = tvDepositAmount;
    this.tvNewWalletBalance = tvNewWalletBalance;
    this.tvPreviousBalance = tvPreviousBalance;
    this.tvStudentName = tvStudentName;
    this.tvSuccessTitle = tvSuccessTitle;
    this.tvTemvoId = tvTemvoId;
    this.tvTransactionId = tvTransactionId;
    this.tvTransactionSummary = tvTransactionSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundStudentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps no container-specific LayoutParams; the caller sets them, or
    // gets them, when it attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFundStudentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root; if it were true
    // the inflater would return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_fund_student_success, parent, false);
    // A true flag with a null parent ends in NullPointerException at addView; attachment happens
    // before bind, so it is done even when a view lookup later fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundStudentSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order. A null result jumps past the return to the throw, with id
    // holding the ID that failed.
    missingId: {
      id = R.id.btnBackToDashboard;
      // The assignment casts the found view to Button; a different view class under this ID throws
      // ClassCastException rather than a missing-view error.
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

      id = R.id.ivCheckmark;
      ImageView ivCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckmark == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvDepositAmount;
      TextView tvDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositAmount == null) {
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

      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.tvSuccessTitle;
      TextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      id = R.id.tvTemvoId;
      TextView tvTemvoId = ViewBindings.findChildViewById(rootView, id);
      if (tvTemvoId == null) {
        break missingId;
      }

      id = R.id.tvTransactionId;
      TextView tvTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionId == null) {
        break missingId;
      }

      id = R.id.tvTransactionSummary;
      TextView tvTransactionSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionSummary == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups returned non-null; the root cast to LinearLayout is
      // the last check.
      return new FragmentFundStudentSuccessBinding((LinearLayout) rootView, btnBackToDashboard,
          btnPrintReceipt, btnShareReceipt, ivCheckmark, tvDateTime, tvDepositAmount,
          tvNewWalletBalance, tvPreviousBalance, tvStudentName, tvSuccessTitle, tvTemvoId,
          tvTransactionId, tvTransactionSummary);
    }
    // Translates the integer in id into its resource name, for example the tvTransactionSummary
    // entry if that was the first ID not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message plus the resource name is the only clue to which view was absent, since the
    // block stops at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
