/*
 * Binds the withdrawal-confirmation layout to eighteen typed child views: two buttons, back and
 * help images, four PIN fields with their container, and nine text views. Callers use an inflate
 * method or pass an existing tree to bind, and both paths end in bind. bind finds every required
 * child by ID and calls the private constructor only when all exist. If one is missing, it throws
 * naming the first missing ID. The binding keeps the ScrollView root and these final references
 * and holds no other state.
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

/**
 * Instances come only from bind, since the constructor is private; getRoot satisfies ViewBinding
 * for code that only needs the root.
 */
public final class FragmentConfirmWithdrawalBinding implements ViewBinding {
  /**
   * Private so outside code reaches the root only through getRoot, typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  /**
   * pin1 to pin4 are four separate fields; nothing here groups them, so any code reading the PIN
   * must read each one itself.
   */
  @NonNull
  public final EditText pin1;

  @NonNull
  public final EditText pin2;

  @NonNull
  public final EditText pin3;

  @NonNull
  public final EditText pin4;

  /**
   * Bound separately from the four PIN fields; bind only checks that each ID exists somewhere
   * under the root, not that the fields sit inside this container.
   */
  @NonNull
  public final LinearLayout pinContainer;

  @NonNull
  public final TextView tvAvailableBalance;

  @NonNull
  public final TextView tvConfirmSubtitle;

  @NonNull
  public final TextView tvConfirmTitle;

  @NonNull
  public final TextView tvNewBalance;

  @NonNull
  public final TextView tvStudentId;

  @NonNull
  public final TextView tvStudentInfoLabel;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvTemvoCharge;

  @NonNull
  public final TextView tvWithdrawalAmount;

  /**
   * Called only by bind, after all eighteen lookups returned non-null views.
   */
  private FragmentConfirmWithdrawalBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull ImageView ivBack, @NonNull ImageView ivHelp,
      @NonNull EditText pin1, @NonNull EditText pin2, @NonNull EditText pin3, @NonNull EditText pin4,
      @NonNull LinearLayout pinContainer, @NonNull TextView tvAvailableBalance,
      @NonNull TextView tvConfirmSubtitle, @NonNull TextView tvConfirmTitle,
      @NonNull TextView tvNewBalance, @NonNull TextView tvStudentId,
      @NonNull TextView tvStudentInfoLabel, @NonNull TextView tvStudentName,
      @NonNull TextView tvTemvoCharge, @NonNull TextView tvWithdrawalAmount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.pin1 = pin1;
    this.pin2 = pin2;
    this.pin3 = pin3;
    this.pin4 = pin4;
    this.pinContainer = pinContainer;
    this.tvAvailableBalance = tvAvailableBalance;
    this.tvConfirmSubtitle = tvConfirmSubtitle;
    this.tvConfirmTitle = tvConfirmTitle;
    this.tvNewBalance = tvNewBalance;
    this.tvStudentId = tvStudentId;
    this.tvStudentInfoLabel = tvStudentInfoLabel;
    this.tvStudentName = tvStudentName;
    this.tvTemvoCharge = tvTemvoCharge;
    this.tvWithdrawalAmount = tvWithdrawalAmount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only shapes the root's layout parameters;
    // attaching is a separate step.
    View root = inflater.inflate(R.layout.fragment_confirm_withdrawal, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws while the root may already sit in
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmWithdrawalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // A failed lookup breaks out of this block, skipping the return and landing on the throw with
    // id set to the ID that failed.
    missingId: {
      // Lookups follow field-name order and stop at the first miss; if pin3 and tvNewBalance were
      // both missing, only pin3 would be reported.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      // Each PIN field is required on its own; a layout with only three of them fails here rather
      // than binding with a gap.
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

      id = R.id.pinContainer;
      LinearLayout pinContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinContainer == null) {
        break missingId;
      }

      id = R.id.tvAvailableBalance;
      TextView tvAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBalance == null) {
        break missingId;
      }

      id = R.id.tvConfirmSubtitle;
      TextView tvConfirmSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmSubtitle == null) {
        break missingId;
      }

      id = R.id.tvConfirmTitle;
      TextView tvConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmTitle == null) {
        break missingId;
      }

      id = R.id.tvNewBalance;
      TextView tvNewBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBalance == null) {
        break missingId;
      }

      id = R.id.tvStudentId;
      TextView tvStudentId = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentId == null) {
        break missingId;
      }

      id = R.id.tvStudentInfoLabel;
      TextView tvStudentInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentInfoLabel == null) {
        break missingId;
      }

      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.tvTemvoCharge;
      TextView tvTemvoCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvTemvoCharge == null) {
        break missingId;
      }

      id = R.id.tvWithdrawalAmount;
      TextView tvWithdrawalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalAmount == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a ScrollView, so bind only fits
      // roots of this layout's shape.
      return new FragmentConfirmWithdrawalBinding((ScrollView) rootView, btnCancel, btnConfirm,
          ivBack, ivHelp, pin1, pin2, pin3, pin4, pinContainer, tvAvailableBalance,
          tvConfirmSubtitle, tvConfirmTitle, tvNewBalance, tvStudentId, tvStudentInfoLabel,
          tvStudentName, tvTemvoCharge, tvWithdrawalAmount);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing pin2
    // gives a message ending in id/pin2.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partly filled binding ever escapes; callers get either all eighteen
    // views or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
