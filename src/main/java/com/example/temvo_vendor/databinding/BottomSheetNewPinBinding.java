/*
 * Binds the bottom_sheet_new_pin layout, whose root must be a ScrollView, to one Button, two
 * EditText and one ImageView field. inflate creates the layout and passes its root to bind, which
 * finds the four children by id in order and throws a NullPointerException naming the first one
 * absent.
 */
package com.example.temvo_vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.temvo_vendor.R;

public final class BottomSheetNewPinBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSetPin;

  @NonNull
  public final EditText etConfirmPin;

  @NonNull
  public final EditText etNewPin;

  @NonNull
  public final ImageView ivClose;

  /**
   * Private, so every instance comes through bind with all four views already checked non-null.
   */
  private BottomSheetNewPinBinding(@NonNull ScrollView rootView, @NonNull Button btnSetPin,
      @NonNull EditText etConfirmPin, @NonNull EditText etNewPin, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnSetPin = btnSetPin;
    this.etConfirmPin = etConfirmPin;
    this.etNewPin = etNewPin;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetNewPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetNewPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root instead of parent; a non-null
    // parent still supplies layout params, and attaching, when asked, is the addView below.
    View root = inflater.inflate(R.layout.bottom_sheet_new_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetNewPinBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      // Checked in this order: with etConfirmPin and ivClose both absent, the exception names
      // etConfirmPin, the first null met.
      id = R.id.btnSetPin;
      Button btnSetPin = ViewBindings.findChildViewById(rootView, id);
      if (btnSetPin == null) {
        break missingId;
      }

      id = R.id.etConfirmPin;
      EditText etConfirmPin = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPin == null) {
        break missingId;
      }

      id = R.id.etNewPin;
      EditText etNewPin = ViewBindings.findChildViewById(rootView, id);
      if (etNewPin == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all four lookups succeed, so a wrong root type
      // surfaces as ClassCastException, not as a missing id.
      return new BottomSheetNewPinBinding((ScrollView) rootView, btnSetPin, etConfirmPin, etNewPin,
          ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
