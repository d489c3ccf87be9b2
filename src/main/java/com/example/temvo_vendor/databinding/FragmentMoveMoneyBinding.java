/*
 * Wraps the fragment_move_money layout as typed references: a LinearLayout root, one Button, five
 * EditTexts, two ImageViews and five TextViews. The inflate methods inflate the layout and
 * delegate to bind. bind resolves the thirteen IDs one after another and fails on the first one it
 * cannot find. After construction the binding is a fixed set of final references to one view tree.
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

public final class FragmentMoveMoneyBinding implements ViewBinding {
  /**
   * Holds the root as passed to bind; bind's cast makes a LinearLayout root a precondition.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnWithdraw;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  /**
   * pin1 to pin4 are four separate EditText fields, each needing its own ID in the layout; bind
   * checks them in order pin1 first.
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
  public final TextView tvAmountError;

  @NonNull
  public final TextView tvMoveMoneyTitle;

  @NonNull
  public final TextView tvPinError;

  @NonNull
  public final TextView tvUserBalance;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so bind is the only caller, which means every field is non-null once construction
   * finishes.
   */
  private FragmentMoveMoneyBinding(@NonNull LinearLayout rootView, @NonNull Button btnWithdraw,
      @NonNull EditText etAmount, @NonNull ImageView ivBack, @NonNull ImageView ivHelp,
      @NonNull EditText pin1, @NonNull EditText pin2, @NonNull EditText pin3, @NonNull EditText pin4,
      @NonNull TextView tvAmountError, @NonNull TextView tvMoveMoneyTitle,
      @NonNull TextView tvPinError, @NonNull TextView tvUserBalance, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.etAmount = etAmount;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.pin1 = pin1;
    this.pin2 = pin2;
    this.pin3 = pin3;
    this.pin4 = pin4;
    this.tvAmountError = tvAmountError;
    this.tvMoveMoneyTitle = tvMoveMoneyTitle;
    this.tvPinError = tvPinError;
    this.tvUserBalance = tvUserBalance;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoveMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, leaving the root without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoveMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value at the layout root, while parent, when given,
    // still shapes the generated LayoutParams.
    View root = inflater.inflate(R.layout.fragment_move_money, parent, false);
    // A true flag requires parent to be non-null; attaching comes before bind, so a failing bind
    // does not undo it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoveMoneyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block skips the constructor call, and id tells the throw which lookup
    // returned null.
    missingId: {
      id = R.id.btnWithdraw;
      // The cast from the generic lookup happens on assignment, so a view of the wrong class here
      // throws ClassCastException.
      Button btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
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

      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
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

      id = R.id.tvAmountError;
      TextView tvAmountError = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountError == null) {
        break missingId;
      }

      id = R.id.tvMoveMoneyTitle;
      TextView tvMoveMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tvPinError;
      TextView tvPinError = ViewBindings.findChildViewById(rootView, id);
      if (tvPinError == null) {
        break missingId;
      }

      id = R.id.tvUserBalance;
      TextView tvUserBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBalance == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Every local is non-null at this point; only the root cast to LinearLayout can still fail.
      return new FragmentMoveMoneyBinding((LinearLayout) rootView, btnWithdraw, etAmount, ivBack,
          ivHelp, pin1, pin2, pin3, pin4, tvAmountError, tvMoveMoneyTitle, tvPinError,
          tvUserBalance, tvUserName);
    }
    // Resolves id to its resource name so the message shows which of the thirteen IDs was not
    // found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
