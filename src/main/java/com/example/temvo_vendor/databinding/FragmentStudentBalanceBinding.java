/*
 * Gives typed, direct access to the thirteen id'd views of the fragment_student_balance layout and
 * to its LinearLayout root. Both inflate overloads funnel into bind. bind looks every view up by
 * id and throws on the first one that is absent; otherwise it hands all of them to the private
 * constructor, which is the only way an instance is made. Every field is final and set once, so
 * one binding always refers to the single view tree it was built from.
 */
package com.example.temvo_vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.temvo_vendor.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentStudentBalanceBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout, and is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBackToHome;

  @NonNull
  public final Button btnWaiting;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  /**
   * Declared as GifImageView from pl.droidsonroids.gif, so the layout must give ivNfcIcon that
   * class or a subclass; otherwise assigning the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final GifImageView ivNfcIcon;

  @NonNull
  public final LinearLayout layoutNfcScanning;

  @NonNull
  public final LinearLayout layoutStudentDetails;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvNfcScanner;

  @NonNull
  public final TextView tvStudentBalanceTitle;

  @NonNull
  public final TextView tvStudentId;

  @NonNull
  public final TextView tvStudentName;

  /**
   * Private, so every argument has already passed the null check in bind before it is stored.
   */
  private FragmentStudentBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBackToHome, @NonNull Button btnWaiting, @NonNull ImageView ivBack,
      @NonNull ImageView ivHelp, @NonNull GifImageView ivNfcIcon,
      @NonNull LinearLayout layoutNfcScanning, @NonNull LinearLayout layoutStudentDetails,
      @NonNull TextView tvBalance, @NonNull TextView tvInstruction, @NonNull TextView tvNfcScanner,
      @NonNull TextView tvStudentBalanceTitle, @NonNull TextView tvStudentId,
      @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.btnBackToHome = btnBackToHome;
    this.btnWaiting = btnWaiting;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.ivNfcIcon = ivNfcIcon;
    this.layoutNfcScanning = layoutNfcScanning;
    this.layoutStudentDetails = layoutStudentDetails;
    this.tvBalance = tvBalance;
    this.tvInstruction = tvInstruction;
    this.tvNfcScanner = tvNfcScanner;
    this.tvStudentBalanceTitle = tvStudentBalanceTitle;
    this.tvStudentId = tvStudentId;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentStudentBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, so parent only supplies layout
    // params and bind receives the layout's own root; letting the inflater attach would make it
    // return parent instead.
    View root = inflater.inflate(R.layout.fragment_student_balance, parent, false);
    // A true attachToParent with a null parent fails with NullPointerException, since addView is
    // called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentBalanceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in this fixed order: if btnBackToHome is found but btnWaiting is not, id still
    // holds R.id.btnWaiting at the break, the eleven later ids are never searched, and the message
    // names btnWaiting.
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

      id = R.id.layoutNfcScanning;
      LinearLayout layoutNfcScanning = ViewBindings.findChildViewById(rootView, id);
      if (layoutNfcScanning == null) {
        break missingId;
      }

      id = R.id.layoutStudentDetails;
      LinearLayout layoutStudentDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutStudentDetails == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvInstruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tvNfcScanner;
      TextView tvNfcScanner = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcScanner == null) {
        break missingId;
      }

      id = R.id.tvStudentBalanceTitle;
      TextView tvStudentBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentBalanceTitle == null) {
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

      // Reached only when all thirteen lookups returned views; the cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new FragmentStudentBalanceBinding((LinearLayout) rootView, btnBackToHome, btnWaiting,
          ivBack, ivHelp, ivNfcIcon, layoutNfcScanning, layoutStudentDetails, tvBalance,
          tvInstruction, tvNfcScanner, tvStudentBalanceTitle, tvStudentId, tvStudentName);
    }
    // Converts the id left by the failed lookup into its resource name, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
