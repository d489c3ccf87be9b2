/*
 * Wraps an inflated bottom_sheet_student_balance layout in an object whose final fields point
 * straight at its nine ID'd views, so callers skip repeated lookups. Both inflate overloads load
 * the layout and pass its root to bind. bind either resolves every required view or throws. The
 * object keeps no state beyond these references, so it stays usable for as long as the inflated
 * view tree is.
 */
package com.example.temvo_vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.temvo_vendor.R;

public final class BottomSheetStudentBalanceBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns it typed as ScrollView rather
   * than as a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnBackToHome;

  @NonNull
  public final Button btnWaiting;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivStudentPhoto;

  @NonNull
  public final LinearLayout llNfcScanner;

  @NonNull
  public final LinearLayout llStudentDetails;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvStudentId;

  @NonNull
  public final TextView tvStudentName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private BottomSheetStudentBalanceBinding(@NonNull ScrollView rootView,
      @NonNull Button btnBackToHome, @NonNull Button btnWaiting, @NonNull ImageView ivBack,
      @NonNull ImageView ivStudentPhoto, @NonNull LinearLayout llNfcScanner,
      @NonNull LinearLayout llStudentDetails, @NonNull TextView tvBalance,
      @NonNull TextView tvStudentId, @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.btnBackToHome = btnBackToHome;
    this.btnWaiting = btnWaiting;
    this.ivBack = ivBack;
    this.ivStudentPhoto = ivStudentPhoto;
    this.llNfcScanner = llNfcScanner;
    this.llStudentDetails = llStudentDetails;
    this.tvBalance = tvBalance;
    this.tvStudentId = tvStudentId;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetStudentBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_* attributes are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetStudentBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params that match that parent without
    // attaching it yet. Attaching is handled separately just below.
    View root = inflater.inflate(R.layout.bottom_sheet_student_balance, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetStudentBalanceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view, which is then reported below.
    int id;
    // Lookups run in a fixed order and stop at the first failure, so only one missing ID is ever
    // reported. For example, if llNfcScanner is absent, the four earlier lookups succeed, id holds
    // R.id.llNfcScanner, and the later views are never searched.
    missingId: {
      id = R.id.btnBackToHome;
      Button btnBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToHome == null) {
        break missingId;
      }

      id = R.id.btnWaiting;
      Button btnWaiting = ViewBindings.findChildViewById(rootView, id);
      if (btnWaiting == null) {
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

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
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

      // The cast assumes the layout's root is a ScrollView. A root of any other type makes bind
      // throw ClassCastException even though all nine children were found.
      return new BottomSheetStudentBalanceBinding((ScrollView) rootView, btnBackToHome, btnWaiting,
          ivBack, ivStudentPhoto, llNfcScanner, llStudentDetails, tvBalance, tvStudentId,
          tvStudentName);
    }
    // getResourceName turns the numeric ID into a readable package:id/name form for the message,
    // for example one ending in id/llNfcScanner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
