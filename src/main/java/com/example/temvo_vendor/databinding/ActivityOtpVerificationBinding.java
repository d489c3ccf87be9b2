/*
 * Holds a typed reference to each view of the OTP verification layout, so callers can reach them
 * without doing their own lookups. Either inflate overload inflates the layout and passes its root
 * to bind, or a caller can call bind on a root it already has. bind looks up each child by id in a
 * fixed order and throws on the first one that is absent. Any instance it returns therefore has
 * all twelve view fields set. Every field is final and set once in the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.temvo_vendor.R;

/**
 * Layout binding for OTP verification screen
 * Handles 6-digit OTP input
 */
public final class ActivityOtpVerificationBinding implements ViewBinding {
  /**
   * The top of the inflated layout, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView ivLogo;

  // Individual OTP input fields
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
  public final EditText otp6;

  @NonNull
  public final LinearLayout otpContainer;

  @NonNull
  public final TextView tvOtpSubtitle;

  @NonNull
  public final TextView tvOtpTitle;

  @NonNull
  public final TextView tvResendCode;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a view.
   */
  private ActivityOtpVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull ImageView ivLogo, @NonNull EditText otp1,
      @NonNull EditText otp2, @NonNull EditText otp3, @NonNull EditText otp4, @NonNull EditText otp5,
      @NonNull EditText otp6, @NonNull LinearLayout otpContainer, @NonNull TextView tvOtpSubtitle,
      @NonNull TextView tvOtpTitle, @NonNull TextView tvResendCode) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivLogo = ivLogo;
    this.otp1 = otp1;
    this.otp2 = otp2;
    this.otp3 = otp3;
    this.otp4 = otp4;
    this.otp5 = otp5;
    this.otp6 = otp6;
    this.otpContainer = otpContainer;
    this.tvOtpSubtitle = tvOtpSubtitle;
    this.tvOtpTitle = tvOtpTitle;
    this.tvResendCode = tvResendCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no container layout params until
   * the caller adds it somewhere.
   */
  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true the inflater would return parent instead of
    // the layout root, and bind needs the root. A non-null parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_otp_verification, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups below decides which view is reported. If both otp2 and tvResendCode
   * were absent, only otp2 would be named, since its break comes first.
   */
  @NonNull
  public static ActivityOtpVerificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // Each result is assigned to a typed local. A view that has this id but is not an EditText
      // makes the assignment throw ClassCastException rather than break out.
      id = R.id.otp1;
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

      id = R.id.otp6;
      EditText otp6 = ViewBindings.findChildViewById(rootView, id);
      if (otp6 == null) {
        break missingId;
      }

      id = R.id.otpContainer;
      LinearLayout otpContainer = ViewBindings.findChildViewById(rootView, id);
      if (otpContainer == null) {
        break missingId;
      }

      id = R.id.tvOtpSubtitle;
      TextView tvOtpSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpSubtitle == null) {
        break missingId;
      }

      id = R.id.tvOtpTitle;
      TextView tvOtpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpTitle == null) {
        break missingId;
      }

      id = R.id.tvResendCode;
      TextView tvResendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityOtpVerificationBinding((ConstraintLayout) rootView, btnContinue, ivLogo,
          otp1, otp2, otp3, otp4, otp5, otp6, otpContainer, tvOtpSubtitle, tvOtpTitle,
          tvResendCode);
    }
    // id still holds the value from the failed lookup. getResourceName turns it into its
    // package:type/entry name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
