/*
 * Binds the fragment_new_password layout to a LinearLayout root and eight typed children: one
 * Button, two EditTexts, one ImageView and four TextViews. Both inflate methods route through
 * bind, which finds every child by ID, throws at the first absent one, and otherwise passes all of
 * them to the private constructor.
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

public final class FragmentNewPasswordBinding implements ViewBinding {
  /**
   * The root view given to bind, cast there to LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResetPassword;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvConfirmPasswordLabel;

  @NonNull
  public final TextView tvNewPasswordLabel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after confirming all eight children exist.
   */
  private FragmentNewPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnResetPassword, @NonNull EditText etConfirmPassword,
      @NonNull EditText etNewPassword, @NonNull ImageView ivLogo,
      @NonNull TextView tvConfirmPasswordLabel, @NonNull TextView tvNewPasswordLabel,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnResetPassword = btnResetPassword;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.ivLogo = ivLogo;
    this.tvConfirmPasswordLabel = tvConfirmPasswordLabel;
    this.tvNewPasswordLabel = tvNewPasswordLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container LayoutParams are generated and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is held at false so the inflater returns the layout root itself; parent only
    // shapes the LayoutParams.
    View root = inflater.inflate(R.layout.fragment_new_password, parent, false);
    // Requires a non-null parent when true, and attaches the view before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks here to the throw, leaving id at the failing ID; all eight must
    // succeed to reach the constructor.
    missingId: {
      id = R.id.btnResetPassword;
      Button btnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvConfirmPasswordLabel;
      TextView tvConfirmPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tvNewPasswordLabel;
      TextView tvNewPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPasswordLabel == null) {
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

      // The root cast to LinearLayout comes after all lookups, so a wrong root class surfaces as
      // ClassCastException.
      return new FragmentNewPasswordBinding((LinearLayout) rootView, btnResetPassword,
          etConfirmPassword, etNewPassword, ivLogo, tvConfirmPasswordLabel, tvNewPasswordLabel,
          tvSubtitle, tvTitle);
    }
    // Names the absent view by its resource name instead of its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
