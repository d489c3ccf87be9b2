/*
 * Binds the change-PIN OTP bottom sheet, whose root is a ScrollView, to typed fields for the code
 * entry, the verify, resend and close controls, and the timer text. The inflate overloads inflate
 * without attaching, attach on request, then pass the root to bind. bind finds the five children
 * by id in order and throws an exception naming the first one absent, so a returned binding holds
 * no null views.
 */
package com.example.temvo_vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.temvo_vendor.R;

/**
 * Layout binding for Change PIN OTP bottom sheet
 * Handles OTP input and verification UI
 */
public final class BottomSheetChangePinOtpBinding implements ViewBinding {
  /**
   * The value of getRoot. bind casts the given view to ScrollView, so the layout's top element
   * must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnResendOtp;

  @NonNull
  public final Button btnVerifyOtp;

  // OTP code input field
  @NonNull
  public final EditText etOtpCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private BottomSheetChangePinOtpBinding(@NonNull ScrollView rootView, @NonNull Button btnResendOtp,
      @NonNull Button btnVerifyOtp, @NonNull EditText etOtpCode, @NonNull ImageView ivClose,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnResendOtp = btnResendOtp;
    this.btnVerifyOtp = btnVerifyOtp;
    this.etOtpCode = etOtpCode;
    this.ivClose = ivClose;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetChangePinOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChangePinOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root comes back for bind. Attaching, when asked,
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_change_pin_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup runs only if the previous one found its view. With both btnVerifyOtp and tvTimer
   * missing, the message names btnVerifyOtp.
   */
  @NonNull
  public static BottomSheetChangePinOtpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnResendOtp;
      Button btnResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnResendOtp == null) {
        break missingId;
      }

      id = R.id.btnVerifyOtp;
      Button btnVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyOtp == null) {
        break missingId;
      }

      id = R.id.etOtpCode;
      EditText etOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (etOtpCode == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ScrollView.
      return new BottomSheetChangePinOtpBinding((ScrollView) rootView, btnResendOtp, btnVerifyOtp,
          etOtpCode, ivClose, tvTimer);
    }
    // id still holds the failed lookup's value, and its resource name makes the message identify
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
