/*
 * Binds the bottom_sheet_purchase layout to typed fields: its ScrollView root plus seventeen
 * children found by id. inflate creates the layout and passes its root to bind, which looks up
 * each child in a fixed order and stops at the first absent one with a NullPointerException naming
 * its resource. Unlike the other fields, scrollView is not looked up by id but is the root itself,
 * so it and getRoot return the same object. Nothing changes after construction.
 */
package com.example.temvo_vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.temvo_vendor.R;

public final class BottomSheetPurchaseBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancelPurchase;

  @NonNull
  public final Button btnConfirmPurchase;

  @NonNull
  public final Button btnWaiting;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivStudentPhoto;

  @NonNull
  public final LinearLayout llNfcScanner;

  @NonNull
  public final LinearLayout llPurchaseForm;

  @NonNull
  public final LinearLayout llStudentDetails;

  @NonNull
  public final EditText pin1;

  @NonNull
  public final EditText pin2;

  @NonNull
  public final EditText pin3;

  @NonNull
  public final EditText pin4;

  /**
   * Same object as rootView, taken by a cast in bind rather than by id, so it has no separate
   * lookup or missing-view error.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvPinError;

  @NonNull
  public final TextView tvStudentBalance;

  @NonNull
  public final TextView tvStudentId;

  @NonNull
  public final TextView tvStudentName;

  /**
   * Private; bind is the sole caller, passes the root twice, as rootView and as scrollView, and
   * checks every other view for null first.
   */
  private BottomSheetPurchaseBinding(@NonNull ScrollView rootView,
      @NonNull Button btnCancelPurchase, @NonNull Button btnConfirmPurchase,
      @NonNull Button btnWaiting, @NonNull EditText etAmount, @NonNull ImageView ivBack,
      @NonNull ImageView ivStudentPhoto, @NonNull LinearLayout llNfcScanner,
      @NonNull LinearLayout llPurchaseForm, @NonNull LinearLayout llStudentDetails,
      @NonNull EditText pin1, @NonNull EditText pin2, @NonNull EditText pin3, @NonNull EditText pin4,
      @NonNull ScrollView scrollView, @NonNull TextView tvPinError,
      @NonNull TextView tvStudentBalance, @NonNull TextView tvStudentId,
      @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.btnCancelPurchase = btnCancelPurchase;
    this.btnConfirmPurchase = btnConfirmPurchase;
    this.btnWaiting = btnWaiting;
    this.etAmount = etAmount;
    this.ivBack = ivBack;
    this.ivStudentPhoto = ivStudentPhoto;
    this.llNfcScanner = llNfcScanner;
    this.llPurchaseForm = llPurchaseForm;
    this.llStudentDetails = llStudentDetails;
    this.pin1 = pin1;
    this.pin2 = pin2;
    this.pin3 = pin3;
    this.pin4 = pin4;
    this.scrollView = scrollView;
    this.tvPinError = tvPinError;
    this.tvStudentBalance = tvStudentBalance;
    this.tvStudentId = tvStudentId;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_* attributes have nothing to build layout params
   * against; the caller must size and attach the view.
   */
  @NonNull
  public static BottomSheetPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind needs, not the parent; a
    // supplied parent still provides layout params, and addView attaches only when asked.
    View root = inflater.inflate(R.layout.bottom_sheet_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated root; lookups search beneath rootView, never rootView itself.
   */
  @NonNull
  public static BottomSheetPurchaseBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnCancelPurchase;
      Button btnCancelPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPurchase == null) {
        break missingId;
      }

      id = R.id.btnConfirmPurchase;
      Button btnConfirmPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPurchase == null) {
        break missingId;
      }

      id = R.id.btnWaiting;
      Button btnWaiting = ViewBindings.findChildViewById(rootView, id);
      if (btnWaiting == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivStudentPhoto;
      ImageView ivStudentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivStudentPhoto == null) {
        break missingId;
      }

      id = R.id.llNfcScanner;
      LinearLayout llNfcScanner = ViewBindings.findChildViewById(rootView, id);
      if (llNfcScanner == null) {
        break missingId;
      }

      id = R.id.llPurchaseForm;
      LinearLayout llPurchaseForm = ViewBindings.findChildViewById(rootView, id);
      if (llPurchaseForm == null) {
        break missingId;
      }

      id = R.id.llStudentDetails;
      LinearLayout llStudentDetails = ViewBindings.findChildViewById(rootView, id);
      if (llStudentDetails == null) {
        break missingId;
      }

      id = R.id.pin1;
      EditText pin1 = ViewBindings.findChildViewById(rootView, id);
      if (pin1 == null) {
        break missingId;
      }

      id = R.id.pin2;
      EditText pin2 = ViewBindings.findChildViewById(rootView, id);
      if (pin2 == null) {
        break missingId;
      }

      id = R.id.pin3;
      EditText pin3 = ViewBindings.findChildViewById(rootView, id);
      if (pin3 == null) {
        break missingId;
      }

      id = R.id.pin4;
      EditText pin4 = ViewBindings.findChildViewById(rootView, id);
      if (pin4 == null) {
        break missingId;
      }

      // This cast sits between the pin4 and tvPinError lookups: a root that is not a ScrollView
      // throws ClassCastException here, after thirteen lookups, so the remaining four ids are
      // never checked or reported.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tvPinError;
      TextView tvPinError = ViewBindings.findChildViewById(rootView, id);
      if (tvPinError == null) {
        break missingId;
      }

      id = R.id.tvStudentBalance;
      TextView tvStudentBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentBalance == null) {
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

      // Reached only with all seventeen lookups non-null; the root is cast again for the rootView
      // parameter, giving the same instance as scrollView.
      return new BottomSheetPurchaseBinding((ScrollView) rootView, btnCancelPurchase,
          btnConfirmPurchase, btnWaiting, etAmount, ivBack, ivStudentPhoto, llNfcScanner,
          llPurchaseForm, llStudentDetails, pin1, pin2, pin3, pin4, scrollView, tvPinError,
          tvStudentBalance, tvStudentId, tvStudentName);
    }
    // id is the last one assigned, that of the failing lookup; if tvPinError is absent the message
    // carries its full resource name, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
