/*
 * Binds the reset-password layout, whose root is a FrameLayout, to fourteen typed view fields: a
 * phone entry field and its wrapper, the send button, headers, two spacer views and a progress
 * overlay. Both inflate overloads inflate the layout without attaching it, attach it themselves if
 * asked, then hand the root to bind. bind finds each child by id in the order written and stops at
 * the first absent one, throwing an exception that names its resource. A returned binding
 * therefore never holds a null view, and its fields never change after the private constructor
 * sets them.
 */
package com.example.temvo_vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.temvo_vendor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Only the static factories create instances, so code that needs these views goes through inflate
 * or bind rather than calling findViewById itself.
 */
@SuppressWarnings("warnings")
public final class ActivityResetPasswordBinding implements ViewBinding {
  /**
   * The layout root, cast from the view passed to bind. The layout's top element must be a
   * FrameLayout, or bind fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any widget class with this id satisfies the lookup. The same holds for
   * topSpacing.
   */
  @NonNull
  public final View bottomSpacing;

  @NonNull
  public final MaterialButton btnSendOtp;

  @NonNull
  public final TextInputEditText etPhoneNumber;

  @NonNull
  public final LinearLayout forgotPasswordFormCard;

  @NonNull
  public final LinearLayout headerSection;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final FrameLayout otpFragmentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressOverlay;

  /**
   * Looked up separately from etPhoneNumber. Both ids must be present under the root, and each is
   * checked on its own.
   */
  @NonNull
  public final TextInputLayout tilPhoneNumber;

  @NonNull
  public final View topSpacing;

  @NonNull
  public final TextView tvBackToLogin;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, with arguments that have each passed a null check.
   */
  private ActivityResetPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull View bottomSpacing, @NonNull MaterialButton btnSendOtp,
      @NonNull TextInputEditText etPhoneNumber, @NonNull LinearLayout forgotPasswordFormCard,
      @NonNull LinearLayout headerSection, @NonNull ImageView ivLogo,
      @NonNull FrameLayout otpFragmentContainer, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout progressOverlay, @NonNull TextInputLayout tilPhoneNumber,
      @NonNull View topSpacing, @NonNull TextView tvBackToLogin, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSpacing = bottomSpacing;
    this.btnSendOtp = btnSendOtp;
    this.etPhoneNumber = etPhoneNumber;
    this.forgotPasswordFormCard = forgotPasswordFormCard;
    this.headerSection = headerSection;
    this.ivLogo = ivLogo;
    this.otpFragmentContainer = otpFragmentContainer;
    this.progressBar = progressBar;
    this.progressOverlay = progressOverlay;
    this.tilPhoneNumber = tilPhoneNumber;
    this.topSpacing = topSpacing;
    this.tvBackToLogin = tvBackToLogin;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root and not parent. parent, when
    // non-null, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers asking to attach must
    // pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the fourteen ids alphabetically, from bottomSpacing to tvTitle. The first null result
   * skips every later lookup, so only one missing view is ever reported per call.
   */
  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bottomSpacing;
      View bottomSpacing = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacing == null) {
        break missingId;
      }

      id = R.id.btnSendOtp;
      MaterialButton btnSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnSendOtp == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      // The generic lookup casts to the declared type on assignment. A view with this id of
      // another class throws ClassCastException here instead of taking the missing-view path.
      TextInputEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.forgotPasswordFormCard;
      LinearLayout forgotPasswordFormCard = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordFormCard == null) {
        break missingId;
      }

      id = R.id.headerSection;
      LinearLayout headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.otpFragmentContainer;
      FrameLayout otpFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (otpFragmentContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressOverlay;
      FrameLayout progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.tilPhoneNumber;
      TextInputLayout tilPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilPhoneNumber == null) {
        break missingId;
      }

      id = R.id.topSpacing;
      View topSpacing = ViewBindings.findChildViewById(rootView, id);
      if (topSpacing == null) {
        break missingId;
      }

      id = R.id.tvBackToLogin;
      TextView tvBackToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBackToLogin == null) {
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

      // Runs only after all fourteen views were found. The root cast is the last point at which
      // bind can fail.
      return new ActivityResetPasswordBinding((FrameLayout) rootView, bottomSpacing, btnSendOtp,
          etPhoneNumber, forgotPasswordFormCard, headerSection, ivLogo, otpFragmentContainer,
          progressBar, progressOverlay, tilPhoneNumber, topSpacing, tvBackToLogin, tvSubtitle,
          tvTitle);
    }
    // id holds the failing lookup's value. It is turned into its full resource name so the
    // exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
