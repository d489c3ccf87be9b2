/*
 * Binds the reports screen's seventeen views into typed fields, with a LinearLayout as the root.
 * The two inflate overloads inflate R.layout.fragment_reports and pass the root to bind. bind
 * finds each view by id in declaration order and, only if all are present, builds the object
 * through the private constructor. A missing view stops the search at once, and bind throws with
 * that view's resource name. The fields are final and assigned once, so a constructed binding
 * never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.temvo_vendor.R;

public final class FragmentReportsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApplyFilters;

  @NonNull
  public final Button btnThisMonth;

  @NonNull
  public final Button btnThisWeek;

  @NonNull
  public final Button btnToday;

  /**
   * Typed LinearLayout despite its btn prefix, so callers get a LinearLayout and not a Button.
   */
  @NonNull
  public final LinearLayout btnToggleFilters;

  @NonNull
  public final EditText etFromDate;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final EditText etToDate;

  /**
   * The layout area tied to btnToggleFilters by name; any showing or hiding of it is up to the
   * code that uses this binding.
   */
  @NonNull
  public final LinearLayout filterSection;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final ImageView ivFilterIcon;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Comes from the androidx RecyclerView library, so that dependency must be present for bind to
   * resolve this view.
   */
  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final TextView tvNoTransactions;

  @NonNull
  public final TextView tvReportsTitle;

  @NonNull
  public final TextView tvReset;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private FragmentReportsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApplyFilters, @NonNull Button btnThisMonth, @NonNull Button btnThisWeek,
      @NonNull Button btnToday, @NonNull LinearLayout btnToggleFilters, @NonNull EditText etFromDate,
      @NonNull EditText etSearch, @NonNull EditText etToDate, @NonNull LinearLayout filterSection,
      @NonNull ImageView ivBack, @NonNull ImageView ivClearSearch, @NonNull ImageView ivFilterIcon,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvTransactions,
      @NonNull TextView tvNoTransactions, @NonNull TextView tvReportsTitle, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.btnApplyFilters = btnApplyFilters;
    this.btnThisMonth = btnThisMonth;
    this.btnThisWeek = btnThisWeek;
    this.btnToday = btnToday;
    this.btnToggleFilters = btnToggleFilters;
    this.etFromDate = etFromDate;
    this.etSearch = etSearch;
    this.etToDate = etToDate;
    this.filterSection = filterSection;
    this.ivBack = ivBack;
    this.ivClearSearch = ivClearSearch;
    this.ivFilterIcon = ivFilterIcon;
    this.progressBar = progressBar;
    this.rvTransactions = rvTransactions;
    this.tvNoTransactions = tvNoTransactions;
    this.tvReportsTitle = tvReportsTitle;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no parent to generate
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, and the root is added to parent afterwards, so
    // the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_reports, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException before any
    // view is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing the root stays in parent and bind
    // throws.
    return bind(root);
  }

  @NonNull
  public static FragmentReportsBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its resource id in id.
    int id;
    missingId: {
      // The first failed lookup decides the reported id; if etSearch and tvReset are both missing,
      // only etSearch is named.
      id = R.id.btnApplyFilters;
      Button btnApplyFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilters == null) {
        break missingId;
      }

      id = R.id.btnThisMonth;
      Button btnThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnThisMonth == null) {
        break missingId;
      }

      id = R.id.btnThisWeek;
      Button btnThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnThisWeek == null) {
        break missingId;
      }

      id = R.id.btnToday;
      Button btnToday = ViewBindings.findChildViewById(rootView, id);
      if (btnToday == null) {
        break missingId;
      }

      id = R.id.btnToggleFilters;
      // The generic lookup casts to LinearLayout on assignment, so a view of another type with
      // this id throws ClassCastException.
      LinearLayout btnToggleFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleFilters == null) {
        break missingId;
      }

      id = R.id.etFromDate;
      EditText etFromDate = ViewBindings.findChildViewById(rootView, id);
      if (etFromDate == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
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

      id = R.id.ivClearSearch;
      ImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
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
      // findChildViewById returns null when no descendant has the id, which sends control to the
      // throw below.
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.tvNoTransactions;
      TextView tvNoTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTransactions == null) {
        break missingId;
      }

      id = R.id.tvReportsTitle;
      TextView tvReportsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportsTitle == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout, even
      // when all seventeen children were found.
      return new FragmentReportsBinding((LinearLayout) rootView, btnApplyFilters, btnThisMonth,
          btnThisWeek, btnToday, btnToggleFilters, etFromDate, etSearch, etToDate, filterSection,
          ivBack, ivClearSearch, ivFilterIcon, progressBar, rvTransactions, tvNoTransactions,
          tvReportsTitle, tvReset);
    }
    // Converts the failing numeric id into its package:type/entry name, for example
    // com.example.temvo_vendor:id/tvReset.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate and bind need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
