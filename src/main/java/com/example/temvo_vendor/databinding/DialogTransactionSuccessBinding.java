/*
 * Binds the transaction success dialog layout to two Buttons and three TextViews. inflate builds
 * the tree from R.layout.dialog_transaction_success and hands its root to bind. bind finds each
 * view by ID and returns a binding only when all five exist; otherwise it throws.
 */
package com.example.temvo_vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.temvo_vendor.R;

/**
 * Its public fields are fixed at construction and refer to views in the same tree as getRoot.
 */
public final class DialogTransactionSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnViewTransactions;

  @NonNull
  public final TextView tvActionMessage;

  @NonNull
  public final TextView tvReasonValue;

  @NonNull
  public final TextView tvStatusValue;

  /**
   * Private; bind has verified every argument before calling it.
   */
  private DialogTransactionSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnViewTransactions, @NonNull TextView tvActionMessage,
      @NonNull TextView tvReasonValue, @NonNull TextView tvStatusValue) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnViewTransactions = btnViewTransactions;
    this.tvActionMessage = tvActionMessage;
    this.tvReasonValue = tvReasonValue;
    this.tvStatusValue = tvStatusValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransactionSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransactionSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_transaction_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransactionSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order sets which absence is reported. If btnViewTransactions is absent, bind
    // stops at the second step and tvActionMessage is never searched.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnViewTransactions;
      Button btnViewTransactions = ViewBindings.findChildViewById(rootView, id);
      if (btnViewTransactions == null) {
        break missingId;
      }

      id = R.id.tvActionMessage;
      TextView tvActionMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvActionMessage == null) {
        break missingId;
      }

      id = R.id.tvReasonValue;
      TextView tvReasonValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonValue == null) {
        break missingId;
      }

      id = R.id.tvStatusValue;
      TextView tvStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new DialogTransactionSuccessBinding((LinearLayout) rootView, btnClose,
          btnViewTransactions, tvActionMessage, tvReasonValue, tvStatusValue);
    }
    // Reached only through a break from the labeled block, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
