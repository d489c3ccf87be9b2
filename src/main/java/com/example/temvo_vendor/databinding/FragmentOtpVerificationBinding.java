/*
 * Maps the fragment_otp_verification layout onto final fields: a continue button, a logo, six
 * EditText fields otp1 through otp6, the otpContainer layout and three text labels. bind looks
 * each one up beneath the given root in a fixed order and either builds the binding with all of
 * them or throws, naming the first one absent. The two inflate methods create the tree and then
 * defer to bind. Because the fields are final, code that fills or reads the OTP boxes works on the
 * same views for the binding's whole life.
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

public final class FragmentOtpVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView ivLogo;

  /**
   * otp1 to otp6 are independent fields with no array behind them; code that treats them as a
   * sequence must list all six itself, in order.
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
  public final EditText otp6;

  /**
   * Typed as LinearLayout, so the layout must use LinearLayout or a subclass at this ID.
   */
  @NonNull
  public final LinearLayout otpContainer;

  @NonNull
  public final TextView tvResendCode;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the views in the same order bind looks them up; swapping two arguments of the same type,
   * such as two EditText, would still compile and cross the fields.
   */
  private FragmentOtpVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinue, @NonNull ImageView ivLogo, @NonNull EditText otp1,
      @NonNull EditText otp2, @NonNull EditText otp3, @NonNull EditText otp4,
      @NonNull EditText otp5, @NonNull EditText otp6, @NonNull LinearLayout otpContainer,
      @NonNull TextView tvResendCode, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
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
    this.tvResendCode = tvResendCode;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root without a parent and without container layout params until a caller adds it
   * somewhere.
   */
  @NonNull
  public static FragmentOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the root's layout_ attributes become
    // layout params for that parent's type without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_otp_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpVerificationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A lookup that returns null jumps past the return to the exception, so no partly filled
    // binding can be created.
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

      return new FragmentOtpVerificationBinding((LinearLayout) rootView, btnContinue, ivLogo, otp1,
          otp2, otp3, otp4, otp5, otp6, otpContainer, tvResendCode, tvSubtitle, tvTitle);
    }
    // For example, with otp1 to otp3 present and otp4 missing, id is R.id.otp4 here and
    // getResourceName turns it into the package:id/otp4 form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
