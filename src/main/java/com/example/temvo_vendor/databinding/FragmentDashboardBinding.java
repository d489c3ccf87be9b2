/*
 * Binds the dashboard layout's views to typed final fields so callers avoid repeated lookups. A
 * caller gets an instance from inflate, which inflates the layout and passes the result to bind,
 * or calls bind directly on a view that is already inflated. bind resolves every required child by
 * id and builds the object only once all of them are found; a missing view makes it throw rather
 * than return a partial binding. The root must be a SwipeRefreshLayout, and it is exposed both
 * through getRoot and the swipeRefreshLayout field.
 */
package com.example.temvo_vendor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.temvo_vendor.R;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy returned by getRoot; it is the same object as
   * swipeRefreshLayout, since bind passes the cast root for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final LinearLayout btnSettings;

  @NonNull
  public final GridLayout gridActions;

  @NonNull
  public final ImageView ivBalanceVisibility;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Not looked up by id: bind casts the root itself to fill this field.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvBuildType;

  @NonNull
  public final TextView tvDashboardTitle;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvTotalBalance;

  @NonNull
  public final TextView tvTotalBalanceLabel;

  @NonNull
  public final TextView tvTransactionsToday;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVersionInfo;

  @NonNull
  public final TextView tvWelcomeMessage;

  @NonNull
  public final LinearLayout vendorCommissionsCard;

  @NonNull
  public final LinearLayout versionContainer;

  @NonNull
  public final LinearLayout welcomeSection;

  /**
   * Private so instances come only from bind, which checks every argument for null first.
   */
  private FragmentDashboardBinding(@NonNull SwipeRefreshLayout rootView, @NonNull Button btnLogout,
      @NonNull LinearLayout btnSettings, @NonNull GridLayout gridActions,
      @NonNull ImageView ivBalanceVisibility, @NonNull ImageView ivLogo,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvBuildType,
      @NonNull TextView tvDashboardTitle, @NonNull TextView tvSchoolName,
      @NonNull TextView tvTotalBalance, @NonNull TextView tvTotalBalanceLabel,
      @NonNull TextView tvTransactionsToday, @NonNull TextView tvUserName,
      @NonNull TextView tvVersionInfo, @NonNull TextView tvWelcomeMessage,
      @NonNull LinearLayout vendorCommissionsCard, @NonNull LinearLayout versionContainer,
      @NonNull LinearLayout welcomeSection) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnSettings = btnSettings;
    this.gridActions = gridActions;
    this.ivBalanceVisibility = ivBalanceVisibility;
    this.ivLogo = ivLogo;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvBuildType = tvBuildType;
    this.tvDashboardTitle = tvDashboardTitle;
    this.tvSchoolName = tvSchoolName;
    this.tvTotalBalance = tvTotalBalance;
    this.tvTotalBalanceLabel = tvTotalBalanceLabel;
    this.tvTransactionsToday = tvTransactionsToday;
    this.tvUserName = tvUserName;
    this.tvVersionInfo = tvVersionInfo;
    this.tvWelcomeMessage = tvWelcomeMessage;
    this.vendorCommissionsCard = vendorCommissionsCard;
    this.versionContainer = versionContainer;
    this.welcomeSection = welcomeSection;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the view gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is set, so the inflater returns the
    // layout root itself rather than the parent; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after inflation so all child views exist for lookup.
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up, so after a break it names the missing
    // one.
    int id;
    // Each lookup breaks out of this labelled block on null, and success returns from inside it,
    // so reaching the code after the block always means a view was missing. Lookups run in a fixed
    // order: with both ivLogo and tvUserName absent, ivLogo is the one reported.
    missingId: {
      id = R.id.btnLogout;
      // findChildViewById returns null when no descendant of rootView carries the id.
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      LinearLayout btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.gridActions;
      GridLayout gridActions = ViewBindings.findChildViewById(rootView, id);
      if (gridActions == null) {
        break missingId;
      }

      id = R.id.ivBalanceVisibility;
      ImageView ivBalanceVisibility = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceVisibility == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // Cast without a lookup: if the root is not a SwipeRefreshLayout this throws
      // ClassCastException before the remaining views are checked.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tvBuildType;
      TextView tvBuildType = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildType == null) {
        break missingId;
      }

      id = R.id.tvDashboardTitle;
      TextView tvDashboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDashboardTitle == null) {
        break missingId;
      }

      id = R.id.tvSchoolName;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tvTotalBalance;
      TextView tvTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBalance == null) {
        break missingId;
      }

      id = R.id.tvTotalBalanceLabel;
      TextView tvTotalBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBalanceLabel == null) {
        break missingId;
      }

      id = R.id.tvTransactionsToday;
      TextView tvTransactionsToday = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionsToday == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVersionInfo;
      TextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      id = R.id.tvWelcomeMessage;
      TextView tvWelcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeMessage == null) {
        break missingId;
      }

      id = R.id.vendorCommissionsCard;
      LinearLayout vendorCommissionsCard = ViewBindings.findChildViewById(rootView, id);
      if (vendorCommissionsCard == null) {
        break missingId;
      }

      id = R.id.versionContainer;
      LinearLayout versionContainer = ViewBindings.findChildViewById(rootView, id);
      if (versionContainer == null) {
        break missingId;
      }

      id = R.id.welcomeSection;
      LinearLayout welcomeSection = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSection == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; rootView is cast again for the private
      // root field.
      return new FragmentDashboardBinding((SwipeRefreshLayout) rootView, btnLogout, btnSettings,
          gridActions, ivBalanceVisibility, ivLogo, swipeRefreshLayout, tvBuildType,
          tvDashboardTitle, tvSchoolName, tvTotalBalance, tvTotalBalanceLabel,
          tvTransactionsToday, tvUserName, tvVersionInfo, tvWelcomeMessage, vendorCommissionsCard,
          versionContainer, welcomeSection);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that the layout lacks a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
