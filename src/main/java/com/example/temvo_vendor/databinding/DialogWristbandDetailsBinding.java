/*
 * Binds the wristband details dialog layout to one Button and seven TextViews. inflate builds the
 * tree from R.layout.dialog_wristband_details and hands its root to bind. bind finds all eight
 * views by ID before constructing the binding, so a returned instance never holds a null field.
 * Any absent view ends bind with a NullPointerException that names it.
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

/**
 * The same instance serves both access to the individual views and, through getRoot, the whole
 * dialog content.
 */
public final class DialogWristbandDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvModelNumber;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStudentName;

  /**
   * Private; reached only from bind after eight successful lookups.
   */
  private DialogWristbandDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull TextView tvCreatedAt, @NonNull TextView tvModel, @NonNull TextView tvModelNumber,
      @NonNull TextView tvSchoolName, @NonNull TextView tvSerialNumber, @NonNull TextView tvStatus,
      @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvCreatedAt = tvCreatedAt;
    this.tvModel = tvModel;
    this.tvModelNumber = tvModelNumber;
    this.tvSchoolName = tvSchoolName;
    this.tvSerialNumber = tvSerialNumber;
    this.tvStatus = tvStatus;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWristbandDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWristbandDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wristband_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWristbandDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, and id is updated before each one. For example, if tvModel and
    // tvStatus are both absent, bind stops at the third step and reports tvModel.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvCreatedAt;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvModelNumber;
      TextView tvModelNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvModelNumber == null) {
        break missingId;
      }

      id = R.id.tvSchoolName;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tvSerialNumber;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new DialogWristbandDetailsBinding((LinearLayout) rootView, btnClose, tvCreatedAt,
          tvModel, tvModelNumber, tvSchoolName, tvSerialNumber, tvStatus, tvStudentName);
    }
    // Runs only after a break, turning the remembered ID into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
