/*
 * Binds the fragment_purchase layout to final public fields: an amount field, the EditText fields
 * pin1 to pin4, three LinearLayout sections, several buttons and student text views. inflate
 * creates the view tree and passes its root to bind. bind resolves seventeen IDs in order and
 * calls the private constructor only when every one is found; otherwise it throws, naming the
 * first missing ID. The fields never change after construction, so every reference a caller holds
 * stays tied to the one tree it was bound from.
 */
package com.example.temvo_vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.temvo_vendor.R;

public final class FragmentPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelPurchase;

  @NonNull
  public final Button btnConfirmPurchase;

  /**
   * Typed as Button here, though FragmentNfcScannerBinding types its own btnWaiting as TextView;
   * each binding follows its own layout.
   */
  @NonNull
  public final Button btnWaiting;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivStudentPhoto;

  /**
   * llNfcScanner, llPurchaseForm and llStudentDetails must each be a LinearLayout or a subclass in
   * the layout, or bind throws ClassCastException at their lookup.
   */
  @NonNull
  public final LinearLayout llNfcScanner;

  @NonNull
  public final LinearLayout llPurchaseForm;

  @NonNull
  public final LinearLayout llStudentDetails;

  /**
   * pin1 to pin4 are separate fields; reading them as one value means joining them in order by
   * hand.
   */
  @NonNull
  public final EditText pin1;

  @NonNull
  public final EditText pin2;

  @NonNull
  public final EditText pin3;

  @NonNull
  public final EditText pin4;

  @NonNull
  public final TextView tvPinError;

  @NonNull
  public final TextView tvStudentBalance;

  @NonNull
  public final TextView tvStudentId;

  @NonNull
  public final TextView tvStudentName;

  /**
   * Argument order must match the call in bind; several parameters share a type, so a mix-up would
   * still compile.
   */
  private FragmentPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelPurchase, @NonNull Button btnConfirmPurchase,
      @NonNull Button btnWaiting, @NonNull EditText etAmount, @NonNull ImageView ivBack,
      @NonNull ImageView ivStudentPhoto, @NonNull LinearLayout llNfcScanner,
      @NonNull LinearLayout llPurchaseForm, @NonNull LinearLayout llStudentDetails,
      @NonNull EditText pin1, @NonNull EditText pin2, @NonNull EditText pin3, @NonNull EditText pin4,
      @NonNull TextView tvPinError, @NonNull TextView tvStudentBalance,
      @NonNull TextView tvStudentId, @NonNull TextView tvStudentName) {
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
    this.tvPinError = tvPinError;
    this.tvStudentBalance = tvStudentBalance;
    this.tvStudentId = tvStudentId;
    this.tvStudentName = tvStudentName;
  }

  /**
   * Returns the outer LinearLayout that holds every bound view, the same object on each call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below when asked, and a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each lookup below either stores a view or breaks out; the break lands after this block,
    // where id still holds the ID that failed.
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

      // Reached only once all seventeen views are found; the cast of the root comes last.
      return new FragmentPurchaseBinding((LinearLayout) rootView, btnCancelPurchase,
          btnConfirmPurchase, btnWaiting, etAmount, ivBack, ivStudentPhoto, llNfcScanner,
          llPurchaseForm, llStudentDetails, pin1, pin2, pin3, pin4, tvPinError, tvStudentBalance,
          tvStudentId, tvStudentName);
    }
    // For example, if every view up to pin3 is found but pin4 is not, id is R.id.pin4 and the
    // message names pin4 in package:id/entry form; the later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
