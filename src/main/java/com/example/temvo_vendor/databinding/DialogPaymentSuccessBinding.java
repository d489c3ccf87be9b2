/*
 * Binds the dialog_payment_success layout, exposing three buttons, a loading container and two
 * text views as final fields under a LinearLayout root. Both inflate overloads load the layout and
 * pass the root to bind. bind checks the six views in a fixed order and throws on the first absent
 * one, so any returned binding holds non-null references to all of them.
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

public final class DialogPaymentSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnConfirmPayment;

  @NonNull
  public final Button btnDialUssd;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final TextView tvModalMessage;

  @NonNull
  public final TextView tvUssdCode;

  /**
   * Private constructor; the only way in is through bind.
   */
  private DialogPaymentSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnConfirmPayment, @NonNull Button btnDialUssd,
      @NonNull LinearLayout loadingContainer, @NonNull TextView tvModalMessage,
      @NonNull TextView tvUssdCode) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirmPayment = btnConfirmPayment;
    this.btnDialUssd = btnDialUssd;
    this.loadingContainer = loadingContainer;
    this.tvModalMessage = tvModalMessage;
    this.tvUssdCode = tvUssdCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root view rather
    // than the parent.
    View root = inflater.inflate(R.layout.dialog_payment_success, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view, which is then reported below.
    int id;
    // Example: with btnDialUssd missing, btnClose and btnConfirmPayment are found, id ends at
    // R.id.btnDialUssd, and the last three views are not looked up.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirmPayment;
      Button btnConfirmPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPayment == null) {
        break missingId;
      }

      id = R.id.btnDialUssd;
      Button btnDialUssd = ViewBindings.findChildViewById(rootView, id);
      if (btnDialUssd == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.tvModalMessage;
      TextView tvModalMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvModalMessage == null) {
        break missingId;
      }

      id = R.id.tvUssdCode;
      TextView tvUssdCode = ViewBindings.findChildViewById(rootView, id);
      if (tvUssdCode == null) {
        break missingId;
      }

      // A ClassCastException results if the layout's root is not a LinearLayout.
      return new DialogPaymentSuccessBinding((LinearLayout) rootView, btnClose, btnConfirmPayment,
          btnDialUssd, loadingContainer, tvModalMessage, tvUssdCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, so the missing view can be traced to its entry in the
    // layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
