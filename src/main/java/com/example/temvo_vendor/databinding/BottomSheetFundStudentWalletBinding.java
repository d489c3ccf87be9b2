/*
 * Binds the views of the bottom_sheet_fund_student_wallet layout, whose root must be a ScrollView,
 * to typed final fields so callers reach each child without their own lookups. Either inflate
 * overload creates the layout and hands its root to bind. bind looks up nineteen children by id in
 * a fixed order and builds the object only when all of them are found. A missing child stops the
 * lookups at once and becomes a NullPointerException naming that child's resource. Once built, the
 * object holds no further state, and every field points into the one view tree returned by
 * getRoot.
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

public final class BottomSheetFundStudentWalletBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the inflated root to ScrollView only after all
   * nineteen lookups succeed, so a layout with another root type fails at that point with
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirmDeposit;

  @NonNull
  public final Button btnWaiting;

  @NonNull
  public final EditText etDepositAmount;

  /**
   * etPin1 to etPin4 are four separate EditText views with separate ids, and each gets its own
   * null check in bind.
   */
  @NonNull
  public final EditText etPin1;

  @NonNull
  public final EditText etPin2;

  @NonNull
  public final EditText etPin3;

  @NonNull
  public final EditText etPin4;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivNfcIcon;

  @NonNull
  public final ImageView ivStudentPhoto;

  @NonNull
  public final LinearLayout llDepositForm;

  @NonNull
  public final LinearLayout llNfcScanner;

  @NonNull
  public final LinearLayout llStudentDetails;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvStudentBalance;

  @NonNull
  public final TextView tvStudentId;

  @NonNull
  public final TextView tvStudentName;

  private BottomSheetFundStudentWalletBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirmDeposit, @NonNull Button btnWaiting,
      @NonNull EditText etDepositAmount, @NonNull EditText etPin1, @NonNull EditText etPin2,
      @NonNull EditText etPin3, @NonNull EditText etPin4, @NonNull ImageView ivBack,
      @NonNull ImageView ivHelp, @NonNull ImageView ivNfcIcon, @NonNull ImageView ivStudentPhoto,
      @NonNull LinearLayout llDepositForm, @NonNull LinearLayout llNfcScanner,
      @NonNull LinearLayout llStudentDetails, @NonNull TextView tvInstruction,
      @NonNull TextView tvStudentBalance, @NonNull TextView tvStudentId,
      @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirmDeposit = btnConfirmDeposit;
    this.btnWaiting = btnWaiting;
    this.etDepositAmount = etDepositAmount;
    this.etPin1 = etPin1;
    this.etPin2 = etPin2;
    this.etPin3 = etPin3;
    this.etPin4 = etPin4;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.ivNfcIcon = ivNfcIcon;
    this.ivStudentPhoto = ivStudentPhoto;
    this.llDepositForm = llDepositForm;
    this.llNfcScanner = llNfcScanner;
    this.llStudentDetails = llStudentDetails;
    this.tvInstruction = tvInstruction;
    this.tvStudentBalance = tvStudentBalance;
    this.tvStudentId = tvStudentId;
    this.tvStudentName = tvStudentName;
  }

  /**
   * Returns the same ScrollView on every call; the typed fields all refer to views inside it, so
   * callers attach or display this view to show them.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent to build layout
   * params from, and the caller must place and size the view itself.
   */
  @NonNull
  public static BottomSheetFundStudentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFundStudentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given: the parent still supplies layout
    // params, but inflate then returns the layout root rather than the parent, which is the view
    // bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.bottom_sheet_fund_student_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated root; findChildViewById searches below rootView, so rootView
   * itself is never matched by id.
   */
  @NonNull
  public static BottomSheetFundStudentWalletBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both btnCancel and tvStudentName were
      // absent, the error would name btnCancel, since the block is left at the first null.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirmDeposit;
      Button btnConfirmDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDeposit == null) {
        break missingId;
      }

      id = R.id.btnWaiting;
      Button btnWaiting = ViewBindings.findChildViewById(rootView, id);
      if (btnWaiting == null) {
        break missingId;
      }

      id = R.id.etDepositAmount;
      EditText etDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (etDepositAmount == null) {
        break missingId;
      }

      id = R.id.etPin1;
      EditText etPin1 = ViewBindings.findChildViewById(rootView, id);
      if (etPin1 == null) {
        break missingId;
      }

      id = R.id.etPin2;
      EditText etPin2 = ViewBindings.findChildViewById(rootView, id);
      if (etPin2 == null) {
        break missingId;
      }

      id = R.id.etPin3;
      EditText etPin3 = ViewBindings.findChildViewById(rootView, id);
      if (etPin3 == null) {
        break missingId;
      }

      id = R.id.etPin4;
      EditText etPin4 = ViewBindings.findChildViewById(rootView, id);
      if (etPin4 == null) {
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

      id = R.id.ivNfcIcon;
      ImageView ivNfcIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNfcIcon == null) {
        break missingId;
      }

      id = R.id.ivStudentPhoto;
      ImageView ivStudentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivStudentPhoto == null) {
        break missingId;
      }

      id = R.id.llDepositForm;
      LinearLayout llDepositForm = ViewBindings.findChildViewById(rootView, id);
      if (llDepositForm == null) {
        break missingId;
      }

      id = R.id.llNfcScanner;
      LinearLayout llNfcScanner = ViewBindings.findChildViewById(rootView, id);
      if (llNfcScanner == null) {
        break missingId;
      }

      id = R.id.llStudentDetails;
      LinearLayout llStudentDetails = ViewBindings.findChildViewById(rootView, id);
      if (llStudentDetails == null) {
        break missingId;
      }

      id = R.id.tvInstruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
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

      // Reached only when all nineteen lookups returned views; the ScrollView cast is the last
      // check and throws ClassCastException if the root is of another type.
      return new BottomSheetFundStudentWalletBinding((ScrollView) rootView, btnCancel,
          btnConfirmDeposit, btnWaiting, etDepositAmount, etPin1, etPin2, etPin3, etPin4, ivBack,
          ivHelp, ivNfcIcon, ivStudentPhoto, llDepositForm, llNfcScanner, llStudentDetails,
          tvInstruction, tvStudentBalance, tvStudentId, tvStudentName);
    }
    // id still holds the id assigned just before the failing lookup; for a missing etPin3 the
    // message ends with its full resource name in package:id/etPin3 form rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
