/*
 * Binds a two-view layout, R.layout.fragment_self_funding_simple, under a LinearLayout root.
 * inflate inflates the layout, adds it to parent if asked, and passes it to bind. bind finds
 * btnShowOptions and then ivBack, and throws naming the first one missing.
 */
package com.example.temvo_vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.temvo_vendor.R;

public final class FragmentSelfFundingSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnShowOptions;

  @NonNull
  public final ImageView ivBack;

  /**
   * Private, so instances come only from bind once both views are found.
   */
  private FragmentSelfFundingSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnShowOptions, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.btnShowOptions = btnShowOptions;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfFundingSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfFundingSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the root is added below by hand, so the returned view
    // is the layout root; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_self_funding_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfFundingSimpleBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its resource id in id.
    int id;
    missingId: {
      // Checked first, so when both views are missing the error names btnShowOptions.
      id = R.id.btnShowOptions;
      Button btnShowOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnShowOptions == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentSelfFundingSimpleBinding((LinearLayout) rootView, btnShowOptions, ivBack);
    }
    // Resolves the missing id to its package:type/entry name, such as
    // com.example.temvo_vendor:id/ivBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
