/*
 * Gives typed access to the seventeen id'd views of the fragment_vendor_commissions layout, whose
 * root is a NestedScrollView rather than a LinearLayout. Callers inflate through either inflate
 * overload, and both end in bind. bind resolves every id in a fixed order and stops with an
 * exception naming the first absent view; only when all are found does it call the private
 * constructor. Fields are final and assigned once there, so a binding keeps pointing at the single
 * tree it was built from.
 */
package com.example.temvo_vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.temvo_vendor.R;

public final class FragmentVendorCommissionsBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to NestedScrollView; getRoot returns this same reference with
   * that narrower type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnApplyFilters;

  /**
   * btnExport is typed as LinearLayout, so the view with this id must be a LinearLayout or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnExport;

  /**
   * Typed as TextView, so the layout may declare btnThisMonth as a plain TextView or any subclass
   * such as Button; btnThisWeek and btnToday follow the same rule.
   */
  @NonNull
  public final TextView btnThisMonth;

  @NonNull
  public final TextView btnThisWeek;

  @NonNull
  public final TextView btnToday;

  @NonNull
  public final LinearLayout btnToggleFilters;

  @NonNull
  public final EditText etFromDate;

  @NonNull
  public final EditText etToDate;

  @NonNull
  public final LinearLayout filterSection;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivExportIcon;

  @NonNull
  public final ImageView ivFilterIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final TextView tvNoTransactions;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Private, so every argument reaching it has passed the null check in bind, and no field is ever
   * null.
   */
  private FragmentVendorCommissionsBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnApplyFilters, @NonNull LinearLayout btnExport,
      @NonNull TextView btnThisMonth, @NonNull TextView btnThisWeek, @NonNull TextView btnToday,
      @NonNull LinearLayout btnToggleFilters, @NonNull EditText etFromDate,
      @NonNull EditText etToDate, @NonNull LinearLayout filterSection, @NonNull ImageView ivBack,
      @NonNull ImageView ivExportIcon, @NonNull ImageView ivFilterIcon,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvTransactions,
      @NonNull TextView tvNoTransactions, @NonNull TextView tvReset,
      @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.btnApplyFilters = btnApplyFilters;
    this.btnExport = btnExport;
    this.btnThisMonth = btnThisMonth;
    this.btnThisWeek = btnThisWeek;
    this.btnToday = btnToday;
    this.btnToggleFilters = btnToggleFilters;
    this.etFromDate = etFromDate;
    this.etToDate = etToDate;
    this.filterSection = filterSection;
    this.ivBack = ivBack;
    this.ivExportIcon = ivExportIcon;
    this.ivFilterIcon = ivFilterIcon;
    this.progressBar = progressBar;
    this.rvTransactions = rvTransactions;
    this.tvNoTransactions = tvNoTransactions;
    this.tvReset = tvReset;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left detached for the
   * caller to place.
   */
  @NonNull
  public static FragmentVendorCommissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVendorCommissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater would return
    // parent and bind would receive it instead of the NestedScrollView root; addView below
    // attaches instead.
    View root = inflater.inflate(R.layout.fragment_vendor_commissions, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout, provided its root is a
   * NestedScrollView containing every id below.
   */
  @NonNull
  public static FragmentVendorCommissionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if the first eleven lookups succeed but ivFilterIcon is missing, id is
    // R.id.ivFilterIcon at the break, the five later ids are never searched, and the message names
    // ivFilterIcon.
    missingId: {
      id = R.id.btnApplyFilters;
      Button btnApplyFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilters == null) {
        break missingId;
      }

      id = R.id.btnExport;
      LinearLayout btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btnThisMonth;
      TextView btnThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnThisMonth == null) {
        break missingId;
      }

      id = R.id.btnThisWeek;
      TextView btnThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnThisWeek == null) {
        break missingId;
      }

      id = R.id.btnToday;
      TextView btnToday = ViewBindings.findChildViewById(rootView, id);
      if (btnToday == null) {
        break missingId;
      }

      id = R.id.btnToggleFilters;
      LinearLayout btnToggleFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleFilters == null) {
        break missingId;
      }

      id = R.id.etFromDate;
      EditText etFromDate = ViewBindings.findChildViewById(rootView, id);
      if (etFromDate == null) {
        break missingId;
      }

      id = R.id.etToDate;
      EditText etToDate = ViewBindings.findChildViewById(rootView, id);
      if (etToDate == null) {
        break missingId;
      }

      id = R.id.filterSection;
      LinearLayout filterSection = ViewBindings.findChildViewById(rootView, id);
      if (filterSection == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivExportIcon;
      ImageView ivExportIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExportIcon == null) {
        break missingId;
      }

      id = R.id.ivFilterIcon;
      ImageView ivFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvTransactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.tvNoTransactions;
      TextView tvNoTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTransactions == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views; a root that is not a
      // NestedScrollView still throws ClassCastException here.
      return new FragmentVendorCommissionsBinding((NestedScrollView) rootView, btnApplyFilters,
          btnExport, btnThisMonth, btnThisWeek, btnToday, btnToggleFilters, etFromDate, etToDate,
          filterSection, ivBack, ivExportIcon, ivFilterIcon, progressBar, rvTransactions,
          tvNoTransactions, tvReset, tvTotalAmount);
    }
    // Uses the id left from the failed lookup to look up its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
