/*
 * Binds the transaction detail dialog layout to typed view references. inflate builds the tree
 * from R.layout.dialog_transaction_detail and passes its root to bind. bind looks up one ImageView
 * and fourteen TextViews by ID, then hands them, with the root cast to LinearLayout, to the
 * private constructor. The constructor is reached only after every lookup succeeds, so each public
 * field of a returned instance refers to a view inside that root. getRoot returns that root for
 * the caller to display.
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

/**
 * Holds direct references to the dialog's views, so callers need no findViewById calls of their
 * own; instances come only from bind.
 */
public final class DialogTransactionDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the concrete LinearLayout rather than
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.ivClose inside the root's tree; bind refuses to build an instance without it.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvModalAmount;

  @NonNull
  public final TextView tvModalChannel;

  @NonNull
  public final TextView tvModalCreatedDate;

  @NonNull
  public final TextView tvModalDescription;

  @NonNull
  public final TextView tvModalExternalRef;

  @NonNull
  public final TextView tvModalNarration;

  @NonNull
  public final TextView tvModalProvider;

  @NonNull
  public final TextView tvModalRecipientFullName;

  @NonNull
  public final TextView tvModalSchoolId;

  @NonNull
  public final TextView tvModalSenderFullName;

  @NonNull
  public final TextView tvModalStatus;

  @NonNull
  public final TextView tvModalTransactionRef;

  @NonNull
  public final TextView tvModalType;

  @NonNull
  public final TextView tvModalUserFullName;

  /**
   * Private so that every instance passes through bind, which has already checked each argument
   * for null.
   */
  private DialogTransactionDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvModalAmount, @NonNull TextView tvModalChannel,
      @NonNull TextView tvModalCreatedDate, @NonNull TextView tvModalDescription,
      @NonNull TextView tvModalExternalRef, @NonNull TextView tvModalNarration,
      @NonNull TextView tvModalProvider, @NonNull TextView tvModalRecipientFullName,
      @NonNull TextView tvModalSchoolId, @NonNull TextView tvModalSenderFullName,
      @NonNull TextView tvModalStatus, @NonNull TextView tvModalTransactionRef,
      @NonNull TextView tvModalType, @NonNull TextView tvModalUserFullName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvModalAmount = tvModalAmount;
    this.tvModalChannel = tvModalChannel;
    this.tvModalCreatedDate = tvModalCreatedDate;
    this.tvModalDescription = tvModalDescription;
    this.tvModalExternalRef = tvModalExternalRef;
    this.tvModalNarration = tvModalNarration;
    this.tvModalProvider = tvModalProvider;
    this.tvModalRecipientFullName = tvModalRecipientFullName;
    this.tvModalSchoolId = tvModalSchoolId;
    this.tvModalSenderFullName = tvModalSenderFullName;
    this.tvModalStatus = tvModalStatus;
    this.tvModalTransactionRef = tvModalTransactionRef;
    this.tvModalType = tvModalType;
    this.tvModalUserFullName = tvModalUserFullName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_transaction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransactionDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id on the first absent
    // view in this order. For example, if only tvModalNarration is absent, the earlier six lookups
    // succeed and id ends as R.id.tvModalNarration.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvModalAmount;
      TextView tvModalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvModalAmount == null) {
        break missingId;
      }

      id = R.id.tvModalChannel;
      TextView tvModalChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvModalChannel == null) {
        break missingId;
      }

      id = R.id.tvModalCreatedDate;
      TextView tvModalCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvModalCreatedDate == null) {
        break missingId;
      }

      id = R.id.tvModalDescription;
      TextView tvModalDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvModalDescription == null) {
        break missingId;
      }

      id = R.id.tvModalExternalRef;
      TextView tvModalExternalRef = ViewBindings.findChildViewById(rootView, id);
      if (tvModalExternalRef == null) {
        break missingId;
      }

      id = R.id.tvModalNarration;
      TextView tvModalNarration = ViewBindings.findChildViewById(rootView, id);
      if (tvModalNarration == null) {
        break missingId;
      }

      id = R.id.tvModalProvider;
      TextView tvModalProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvModalProvider == null) {
        break missingId;
      }

      id = R.id.tvModalRecipientFullName;
      TextView tvModalRecipientFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvModalRecipientFullName == null) {
        break missingId;
      }

      id = R.id.tvModalSchoolId;
      TextView tvModalSchoolId = ViewBindings.findChildViewById(rootView, id);
      if (tvModalSchoolId == null) {
        break missingId;
      }

      id = R.id.tvModalSenderFullName;
      TextView tvModalSenderFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvModalSenderFullName == null) {
        break missingId;
      }

      id = R.id.tvModalStatus;
      TextView tvModalStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvModalStatus == null) {
        break missingId;
      }

      id = R.id.tvModalTransactionRef;
      TextView tvModalTransactionRef = ViewBindings.findChildViewById(rootView, id);
      if (tvModalTransactionRef == null) {
        break missingId;
      }

      id = R.id.tvModalType;
      TextView tvModalType = ViewBindings.findChildViewById(rootView, id);
      if (tvModalType == null) {
        break missingId;
      }

      id = R.id.tvModalUserFullName;
      TextView tvModalUserFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvModalUserFullName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, even when
      // every child was found.
      return new DialogTransactionDetailBinding((LinearLayout) rootView, ivClose, tvModalAmount,
          tvModalChannel, tvModalCreatedDate, tvModalDescription, tvModalExternalRef,
          tvModalNarration, tvModalProvider, tvModalRecipientFullName, tvModalSchoolId,
          tvModalSenderFullName, tvModalStatus, tvModalTransactionRef, tvModalType,
          tvModalUserFullName);
    }
    // Reached only through a break; getResourceName turns the remembered ID into a package:id/name
    // string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
