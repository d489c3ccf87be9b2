/*
 * Gives typed access to the four id'd views of the fragment_transaction_history layout and to its
 * LinearLayout root. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves each id in order and throws, naming the first absent one; only when all are found does
 * it build the instance through the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.temvo_vendor.R;

public final class FragmentTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnPrint is held as a LinearLayout, so the layout must declare it as LinearLayout or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnPrint;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final TextView tvTransactionHistoryTitle;

  private FragmentTransactionHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnPrint, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvTransactions, @NonNull TextView tvTransactionHistoryTitle) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.ivBack = ivBack;
    this.rvTransactions = rvTransactions;
    this.tvTransactionHistoryTitle = tvTransactionHistoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the layout's own root;
    // attaching happens separately below, so bind never gets parent itself.
    View root = inflater.inflate(R.layout.fragment_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: with btnPrint and ivBack present but rvTransactions absent, id is
    // R.id.rvTransactions at the break, tvTransactionHistoryTitle is never looked up, and the
    // exception names rvTransactions.
    missingId: {
      id = R.id.btnPrint;
      LinearLayout btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvTransactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.tvTransactionHistoryTitle;
      TextView tvTransactionHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionHistoryTitle == null) {
        break missingId;
      }

      // A rootView that is not a LinearLayout fails here with ClassCastException even after every
      // lookup succeeded.
      return new FragmentTransactionHistoryBinding((LinearLayout) rootView, btnPrint, ivBack,
          rvTransactions, tvTransactionHistoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
