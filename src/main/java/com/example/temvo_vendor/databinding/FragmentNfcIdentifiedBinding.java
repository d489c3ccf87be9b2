/*
 * Turns an inflated fragment_nfc_identified layout into one object whose final fields point
 * straight at its widgets. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up every required ID in turn and only then calls the private constructor, so no
 * instance exists with an unset field. Callers read the public fields and take the top view from
 * getRoot; no field changes after construction, so one binding serves the whole life of its view
 * tree.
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

public final class FragmentNfcIdentifiedBinding implements ViewBinding {
  /**
   * Top view of the tree that every other field sits inside; code outside reaches it only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnHome;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivStudentPhoto;

  @NonNull
  public final TextView tvPaymentTitle;

  @NonNull
  public final TextView tvStudentBalance;

  @NonNull
  public final TextView tvStudentId;

  @NonNull
  public final TextView tvStudentIdInfo;

  @NonNull
  public final TextView tvStudentInfoLabel;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvStudentNameInfo;

  /**
   * Private so that bind is the only way in; it stores the references as given and checks nothing,
   * since bind has already found every view.
   */
  private FragmentNfcIdentifiedBinding(@NonNull LinearLayout rootView, @NonNull Button btnHome,
      @NonNull Button btnProceed, @NonNull ImageView ivBack, @NonNull ImageView ivHelp,
      @NonNull ImageView ivStudentPhoto, @NonNull TextView tvPaymentTitle,
      @NonNull TextView tvStudentBalance, @NonNull TextView tvStudentId,
      @NonNull TextView tvStudentIdInfo, @NonNull TextView tvStudentInfoLabel,
      @NonNull TextView tvStudentName, @NonNull TextView tvStudentNameInfo) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.btnProceed = btnProceed;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.ivStudentPhoto = ivStudentPhoto;
    this.tvPaymentTitle = tvPaymentTitle;
    this.tvStudentBalance = tvStudentBalance;
    this.tvStudentId = tvStudentId;
    this.tvStudentIdInfo = tvStudentIdInfo;
    this.tvStudentInfoLabel = tvStudentInfoLabel;
    this.tvStudentName = tvStudentName;
    this.tvStudentNameInfo = tvStudentNameInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNfcIdentifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, because LayoutInflater would otherwise
   * return the parent rather than the layout's own root; the parent is still passed so the root's
   * layout_ attributes become layout params for that parent.
   */
  @NonNull
  public static FragmentNfcIdentifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nfc_identified, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true the parent must not be
    // null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNfcIdentifiedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the throw below, with
    // id still holding the lookup that failed.
    missingId: {
      id = R.id.btnHome;
      Button btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnProceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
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

      id = R.id.ivStudentPhoto;
      ImageView ivStudentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivStudentPhoto == null) {
        break missingId;
      }

      id = R.id.tvPaymentTitle;
      TextView tvPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTitle == null) {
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

      id = R.id.tvStudentIdInfo;
      TextView tvStudentIdInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentIdInfo == null) {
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

      id = R.id.tvStudentNameInfo;
      TextView tvStudentNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentNameInfo == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout, and it runs last, after all child lookups.
      return new FragmentNfcIdentifiedBinding((LinearLayout) rootView, btnHome, btnProceed, ivBack,
          ivHelp, ivStudentPhoto, tvPaymentTitle, tvStudentBalance, tvStudentId, tvStudentIdInfo,
          tvStudentInfoLabel, tvStudentName, tvStudentNameInfo);
    }
    // For example, if btnHome is found but btnProceed is not, id is R.id.btnProceed here and
    // getResourceName gives its package:id/btnProceed form for the message; only the first missing
    // view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
