/*
 * Binds the transaction status dialog layout to typed references: two Buttons, one ImageView and
 * four TextViews. inflate builds the tree from R.layout.dialog_transaction_status and passes its
 * root to bind. bind finds each view by ID and constructs the binding only when all seven are
 * present.
 */
package com.example.temvo_vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.temvo_vendor.R;

/**
 * Each public field is non-null once bind returns, so callers can set text, icons and click
 * listeners without null checks.
 */
public final class DialogTransactionStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnViewTransactions;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final TextView tvActionMessage;

  @NonNull
  public final TextView tvReasonValue;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvStatusValue;

  /**
   * Private, so bind is the only way in and no instance holds a null view.
   */
  private DialogTransactionStatusBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnViewTransactions, @NonNull ImageView ivStatusIcon,
      @NonNull TextView tvActionMessage, @NonNull TextView tvReasonValue,
      @NonNull TextView tvStatusTitle, @NonNull TextView tvStatusValue) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnViewTransactions = btnViewTransactions;
    this.ivStatusIcon = ivStatusIcon;
    this.tvActionMessage = tvActionMessage;
    this.tvReasonValue = tvReasonValue;
    this.tvStatusTitle = tvStatusTitle;
    this.tvStatusValue = tvStatusValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransactionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransactionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_transaction_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransactionStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being looked for, so a break reports the first absent view. For
    // example, if ivStatusIcon and tvStatusValue are both absent, the error names ivStatusIcon
    // because it is checked earlier.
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

      id = R.id.ivStatusIcon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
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

      id = R.id.tvStatusTitle;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvStatusValue;
      TextView tvStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after all lookups
      // succeed.
      return new DialogTransactionStatusBinding((LinearLayout) rootView, btnClose,
          btnViewTransactions, ivStatusIcon, tvActionMessage, tvReasonValue, tvStatusTitle,
          tvStatusValue);
    }
    // The message carries the resource name, not the raw integer, so a failure reads as
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
