/*
 * Binds the OTP verification layout to typed fields: five separate EditText fields otp1 through
 * otp5, their otpContainer, a verify button, countdown, expiry and resend text views, a title, a
 * subtitle and a progress overlay. inflate creates the hierarchy from the layout resource and
 * calls bind. bind looks up each of the thirteen children by id and either builds the binding or
 * throws, naming the first absent view. The root must be a LinearLayout.
 */
package com.example.temvo_vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.temvo_vendor.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentForgotPasswordOtpVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnVerifyOtp;

  /**
   * The five otp fields are separate required views; all five must exist in the layout for bind to
   * succeed.
   */
  @NonNull
  public final EditText otp1;

  @NonNull
  public final EditText otp2;

  @NonNull
  public final EditText otp3;

  @NonNull
  public final EditText otp4;

  @NonNull
  public final EditText otp5;

  @NonNull
  public final LinearLayout otpContainer;

  /**
   * Held as plain View, so the lookup accepts any view type with this id.
   */
  @NonNull
  public final View progressOverlay;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvOtpExpiry;

  @NonNull
  public final TextView tvResendCode;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: bind is the only caller and passes only views it has checked for null.
   */
  private FragmentForgotPasswordOtpVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnVerifyOtp, @NonNull EditText otp1, @NonNull EditText otp2,
      @NonNull EditText otp3, @NonNull EditText otp4, @NonNull EditText otp5,
      @NonNull LinearLayout otpContainer, @NonNull View progressOverlay,
      @NonNull TextView tvCountdown, @NonNull TextView tvOtpExpiry, @NonNull TextView tvResendCode,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnVerifyOtp = btnVerifyOtp;
    this.otp1 = otp1;
    this.otp2 = otp2;
    this.otp3 = otp3;
    this.otp4 = otp4;
    this.otp5 = otp5;
    this.otpContainer = otpContainer;
    this.progressOverlay = progressOverlay;
    this.tvCountdown = tvCountdown;
    this.tvOtpExpiry = tvOtpExpiry;
    this.tvResendCode = tvResendCode;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordOtpVerificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordOtpVerificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout root; the parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_forgot_password_otp_verification, parent, false);
    // Attaching by hand after inflation requires a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordOtpVerificationBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so it names the view being searched for when a break occurs.
    int id;
    // Lookups run in declaration order; if otp3 and tvTitle were both missing, the break at otp3
    // fires first and only otp3 is reported.
    missingId: {
      id = R.id.btnVerifyOtp;
      MaterialButton btnVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyOtp == null) {
        break missingId;
      }

      id = R.id.otp1;
      // findChildViewById yields null rather than throwing when the id is absent under rootView.
      EditText otp1 = ViewBindings.findChildViewById(rootView, id);
      if (otp1 == null) {
        break missingId;
      }

      id = R.id.otp2;
      EditText otp2 = ViewBindings.findChildViewById(rootView, id);
      if (otp2 == null) {
        break missingId;
      }

      id = R.id.otp3;
      EditText otp3 = ViewBindings.findChildViewById(rootView, id);
      if (otp3 == null) {
        break missingId;
      }

      id = R.id.otp4;
      EditText otp4 = ViewBindings.findChildViewById(rootView, id);
      if (otp4 == null) {
        break missingId;
      }

      id = R.id.otp5;
      EditText otp5 = ViewBindings.findChildViewById(rootView, id);
      if (otp5 == null) {
        break missingId;
      }

      id = R.id.otpContainer;
      LinearLayout otpContainer = ViewBindings.findChildViewById(rootView, id);
      if (otpContainer == null) {
        break missingId;
      }

      id = R.id.progressOverlay;
      View progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvOtpExpiry;
      TextView tvOtpExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpExpiry == null) {
        break missingId;
      }

      id = R.id.tvResendCode;
      TextView tvResendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the LinearLayout cast throws
      // ClassCastException if the root is another type.
      return new FragmentForgotPasswordOtpVerificationBinding((LinearLayout) rootView, btnVerifyOtp,
          otp1, otp2, otp3, otp4, otp5, otpContainer, progressOverlay, tvCountdown, tvOtpExpiry,
          tvResendCode, tvSubtitle, tvTitle);
    }
    // Resolves the id of the first missing view to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
