/*
 * Binds the cashout bottom-sheet layout to typed fields. These include the amount field, four
 * single-digit PIN fields, student detail views, NFC and form sections, and three buttons. The
 * root is a ScrollView, and the scrollView field holds that same root rather than a separate
 * child. The inflate overloads inflate without attaching, attach on request, then call bind. bind
 * looks up each child by id and throws on the first one missing, so a returned binding has all
 * nineteen view fields set and never changes them.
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
 * Bottom Sheet layout binding for cashout flow
 */
public final class BottomSheetCashoutBinding implements ViewBinding {
  /**
   * Set from the view given to bind, cast to ScrollView, so the sheet layout's top element must be
   * a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancelCashout;

  @NonNull
  public final Button btnConfirmCashout;

  @NonNull
  public final Button btnWaiting;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivStudentPhoto;

  /**
   * This is one of three LinearLayout sections, along with llNfcScanner and llStudentDetails. All
   * three are bound at once, so each id must exist in the layout even if only one section is shown
   * at a time.
   */
  @NonNull
  public final LinearLayout llCashoutForm;

  // Layout for NFC scanning section
  @NonNull
  public final LinearLayout llNfcScanner;

  // Layout for student details
  @NonNull
  public final LinearLayout llStudentDetails;

  // Individual PIN digit input fields
  @NonNull
  public final EditText pin1;

  @NonNull
  public final EditText pin2;

  @NonNull
  public final EditText pin3;

  @NonNull
  public final EditText pin4;

  /**
   * The same object as rootView and getRoot. bind fills it from the root cast, not from a lookup,
   * so it can never trigger the missing-view exception.
   */
  @NonNull
  public final ScrollView scrollView;

  // PIN validation message
  @NonNull
  public final TextView tvPinError;

  // Text view for student's current balance
  @NonNull
  public final TextView tvStudentBalance;

  // Text view for displaying student's ID
  @NonNull
  public final TextView tvStudentId;

  // Text view for displaying student's name
  @NonNull
  public final TextView tvStudentName;

  /**
   * Private, so every instance comes from bind with all lookups already checked for null.
   */
  private BottomSheetCashoutBinding(@NonNull ScrollView rootView,
      @NonNull Button btnCancelCashout, @NonNull Button btnConfirmCashout,
      @NonNull Button btnWaiting, @NonNull EditText etAmount, @NonNull ImageView ivBack,
      @NonNull ImageView ivStudentPhoto, @NonNull LinearLayout llCashoutForm,
      @NonNull LinearLayout llNfcScanner, @NonNull LinearLayout llStudentDetails,
      @NonNull EditText pin1, @NonNull EditText pin2, @NonNull EditText pin3, @NonNull EditText pin4,
      @NonNull ScrollView scrollView, @NonNull TextView tvPinError,
      @NonNull TextView tvStudentBalance, @NonNull TextView tvStudentId,
      @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.btnCancelCashout = btnCancelCashout;
    this.btnConfirmCashout = btnConfirmCashout;
    this.btnWaiting = btnWaiting;
    this.etAmount = etAmount;
    this.ivBack = ivBack;
    this.ivStudentPhoto = ivStudentPhoto;
    this.llCashoutForm = llCashoutForm;
    this.llNfcScanner = llNfcScanner;
    this.llStudentDetails = llStudentDetails;
    this.pin1 = pin1;
    this.pin2 = pin2;
    this.pin3 = pin3;
    this.pin4 = pin4;
    this.scrollView = scrollView;
    this.tvPinError = tvPinError;
    this.tvStudentBalance = tvStudentBalance;
    this.tvStudentId = tvStudentId;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCashoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching. A bottom-sheet host can then set the returned root as
    // its content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCashoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind requires. parent is
    // used only for layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_cashout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written. If pin2 and tvStudentName were both missing, only pin2 would
   * appear in the exception, because the first break ends the block.
   */
  @NonNull
  public static BottomSheetCashoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnCancelCashout;
      Button btnCancelCashout = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelCashout == null) {
        break missingId;
      }

      id = R.id.btnConfirmCashout;
      Button btnConfirmCashout = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCashout == null) {
        break missingId;
      }

      id = R.id.btnWaiting;
      Button btnWaiting = ViewBindings.findChildViewById(rootView, id);
      if (btnWaiting == null) {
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

      id = R.id.ivStudentPhoto;
      ImageView ivStudentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivStudentPhoto == null) {
        break missingId;
      }

      id = R.id.llCashoutForm;
      LinearLayout llCashoutForm = ViewBindings.findChildViewById(rootView, id);
      if (llCashoutForm == null) {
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

      // The PIN digits are four separate EditText lookups, each with its own id. A view with one
      // of these ids that is not an EditText throws ClassCastException on assignment.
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

      // This step does no lookup. id keeps the pin4 value, but the next line overwrites it before
      // any break can read it, so error messages stay accurate.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tvPinError;
      TextView tvPinError = ViewBindings.findChildViewById(rootView, id);
      if (tvPinError == null) {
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

      // Reached only after every lookup succeeded. The cast matches the one on the scrollView
      // line, so both fields hold the same ScrollView.
      return new BottomSheetCashoutBinding((ScrollView) rootView, btnCancelCashout,
          btnConfirmCashout, btnWaiting, etAmount, ivBack, ivStudentPhoto, llCashoutForm,
          llNfcScanner, llStudentDetails, pin1, pin2, pin3, pin4, scrollView, tvPinError,
          tvStudentBalance, tvStudentId, tvStudentName);
    }
    // id holds the failing lookup's value. getResourceName turns it into its full resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
