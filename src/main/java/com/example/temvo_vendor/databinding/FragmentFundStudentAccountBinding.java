/*
 * Turns the fragment_fund_student_account layout into a typed object: a LinearLayout root plus
 * nineteen child views, each held in a final field so callers skip repeated lookups. Both inflate
 * overloads end in bind, which looks up every child ID in a fixed order and hands the results to
 * the private constructor. An instance holds only these references and never reassigns them, so
 * one binding belongs to exactly one inflated view tree.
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

import pl.droidsonroids.gif.GifImageView;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the inflated tree through
 * getRoot.
 */
public final class FragmentFundStudentAccountBinding implements ViewBinding {
  /**
   * This is the same view object bind received, narrowed to LinearLayout; getRoot returns it so
   * the caller can add it to a container or return it as the fragment's content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirmDeposit;

  @NonNull
  public final Button btnWaiting;

  @NonNull
  public final EditText etDepositAmount;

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

  /**
   * Typed as GifImageView from pl.droidsonroids.gif rather than ImageView, so bind's cast requires
   * the element with this ID to be that class or a subclass; any other class fails with
   * ClassCastException.
   */
  @NonNull
  public final GifImageView ivNfcIcon;

  @NonNull
  public final LinearLayout llDepositForm;

  @NonNull
  public final LinearLayout llNfcScanning;

  @NonNull
  public final LinearLayout llStudentDetails;

  @NonNull
  public final TextView tvFundAccountTitle;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvStudentBalance;

  @NonNull
  public final TextView tvStudentId;

  @NonNull
  public final TextView tvStudentName;

  private FragmentFundStudentAccountBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirmDeposit, @NonNull Button btnWaiting,
      @NonNull EditText etDepositAmount, @NonNull EditText etPin1, @NonNull EditText etPin2,
      @NonNull EditText etPin3, @NonNull EditText etPin4, @NonNull ImageView ivBack,
      @NonNull ImageView ivHelp, @NonNull GifImageView ivNfcIcon, @NonNull LinearLayout llDepositForm,
      @NonNull LinearLayout llNfcScanning, @NonNull LinearLayout llStudentDetails,
      @NonNull TextView tvFundAccountTitle, @NonNull TextView tvInstruction,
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
    this.llDepositForm = llDepositForm;
    this.llNfcScanning = llNfcScanning;
    this.llStudentDetails = llStudentDetails;
    this.tvFundAccountTitle = tvFundAccountTitle;
    this.tvInstruction = tvInstruction;
    this.tvStudentBalance = tvStudentBalance;
    this.tvStudentId = tvStudentId;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundStudentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to build LayoutParams for, so the root's
    // layout_ attributes take effect only once the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFundStudentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create LayoutParams that fit
    // parent, while still returning the layout's own root instead of parent, which bind and the
    // cast to LinearLayout need.
    View root = inflater.inflate(R.layout.fragment_fund_student_account, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly;
    // the view is added before bind runs, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundStudentAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block straight to the throw below, skipping
    // the return. Because id is set before every lookup, it still holds the ID that was not found,
    // so only the first absent view in this order is reported.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById returns null when no view under rootView carries the ID; its generic
      // result is cast to the declared local type, so a found view of the wrong class throws
      // ClassCastException instead of breaking.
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
      GifImageView ivNfcIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNfcIcon == null) {
        break missingId;
      }

      id = R.id.llDepositForm;
      LinearLayout llDepositForm = ViewBindings.findChildViewById(rootView, id);
      if (llDepositForm == null) {
        break missingId;
      }

      id = R.id.llNfcScanning;
      LinearLayout llNfcScanning = ViewBindings.findChildViewById(rootView, id);
      if (llNfcScanning == null) {
        break missingId;
      }

      id = R.id.llStudentDetails;
      LinearLayout llStudentDetails = ViewBindings.findChildViewById(rootView, id);
      if (llStudentDetails == null) {
        break missingId;
      }

      id = R.id.tvFundAccountTitle;
      TextView tvFundAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFundAccountTitle == null) {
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

      // The root is cast to LinearLayout only after all nineteen children are found, so a root of
      // another class fails here with ClassCastException.
      return new FragmentFundStudentAccountBinding((LinearLayout) rootView, btnCancel,
          btnConfirmDeposit, btnWaiting, etDepositAmount, etPin1, etPin2, etPin3, etPin4, ivBack,
          ivHelp, ivNfcIcon, llDepositForm, llNfcScanning, llStudentDetails, tvFundAccountTitle,
          tvInstruction, tvStudentBalance, tvStudentId, tvStudentName);
    }
    // getResourceName converts the numeric ID into its full package:type/entry form, so the
    // message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException fits the @NonNull fields, because a binding with a null view is never
    // built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
