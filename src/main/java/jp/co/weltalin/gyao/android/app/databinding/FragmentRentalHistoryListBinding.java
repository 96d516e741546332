/*
 * Binds the rental history list layout: a FrameLayout root with a RecyclerView, a ProgressBar and
 * a TextView named nonHistory. bind looks them up in that order and builds the binding only if all
 * three are present. Otherwise it throws with the first missing ID's resource name.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

/**
 * Binding for R.layout.fragment_rental_history_list.
 */
public final class FragmentRentalHistoryListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView nonHistory;

  /**
   * Only assigns fields; no lookup or null check runs here.
   */
  public FragmentRentalHistoryListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar, @NonNull TextView nonHistory) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.nonHistory = nonHistory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRentalHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRentalHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root, which bind expects; addView
    // attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.fragment_rental_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRentalHistoryListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      // Each lookup searches below rootView, not rootView itself.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.nonHistory;
      // Last required view; only after it is found does the constructor run.
      TextView nonHistory = ViewBindings.findChildViewById(rootView, id);
      if (nonHistory == null) {
        break missingId;
      }
      // The cast requires a FrameLayout root.
      return new FragmentRentalHistoryListBinding((FrameLayout) rootView, recyclerView, progressBar, nonHistory);
    }
    // A missing nonHistory, for example, yields a message ending in its resource name, since id
    // still holds R.id.nonHistory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
