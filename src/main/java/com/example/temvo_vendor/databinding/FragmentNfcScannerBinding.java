/*
 * Gives typed access to the widgets of the fragment_nfc_scanner layout, including a GifImageView,
 * through final public fields. Inflation produces the tree, bind resolves each ID against it and
 * the private constructor stores the results, so a returned binding always has all seven views
 * set.
 */
package com.example.temvo_vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.temvo_vendor.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentNfcScannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the layout may use a TextView or any subclass, such as Button, at
   * this ID.
   */
  @NonNull
  public final TextView btnWaiting;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  /**
   * Must be a GifImageView or a subclass in the layout; a plain ImageView at this ID makes bind
   * throw ClassCastException on assignment rather than report the ID as missing.
   */
  @NonNull
  public final GifImageView ivNfcIcon;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvNfcScanner;

  @NonNull
  public final TextView tvPaymentTitle;

  private FragmentNfcScannerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnWaiting,
      @NonNull ImageView ivBack, @NonNull ImageView ivHelp, @NonNull GifImageView ivNfcIcon,
      @NonNull TextView tvInstruction, @NonNull TextView tvNfcScanner,
      @NonNull TextView tvPaymentTitle) {
    this.rootView = rootView;
    this.btnWaiting = btnWaiting;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.ivNfcIcon = ivNfcIcon;
    this.tvInstruction = tvInstruction;
    this.tvNfcScanner = tvNfcScanner;
    this.tvPaymentTitle = tvPaymentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNfcScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNfcScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; attaching
    // happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_nfc_scanner, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNfcScannerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run in the order written and stop at the first miss; the break skips the return and
    // leaves id naming the view that was not found.
    missingId: {
      id = R.id.btnWaiting;
      TextView btnWaiting = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvPaymentTitle;
      TextView tvPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTitle == null) {
        break missingId;
      }

      // Built only after all seven lookups pass; the root cast is the final check.
      return new FragmentNfcScannerBinding((LinearLayout) rootView, btnWaiting, ivBack, ivHelp,
          ivNfcIcon, tvInstruction, tvNfcScanner, tvPaymentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
