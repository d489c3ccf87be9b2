/*
 * Binds the dialog_nfc_content layout to a proceed button and a content text under a LinearLayout
 * root. inflate loads the layout and hands it to bind, which requires both views and throws naming
 * the first one missing.
 */
package com.example.temvo_vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.temvo_vendor.R;

public final class DialogNfcContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final TextView tvNfcContent;

  /**
   * Reached only from bind, once both views are known to exist.
   */
  private DialogNfcContentBinding(@NonNull LinearLayout rootView, @NonNull Button btnProceed,
      @NonNull TextView tvNfcContent) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.tvNfcContent = tvNfcContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNfcContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNfcContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here. Adding the root happens in
    // the next step, when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_nfc_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNfcContentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view, which is then reported below.
    int id;
    // If btnProceed is absent, the break happens before tvNfcContent is searched, so only
    // btnProceed is named.
    missingId: {
      id = R.id.btnProceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.tvNfcContent;
      TextView tvNfcContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogNfcContentBinding((LinearLayout) rootView, btnProceed, tvNfcContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
