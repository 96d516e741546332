/*
 * Holds the views of the purchased commodity layout under a FrameLayout root: the refresh
 * container, the list, a centered progress bar, an empty-state block with two texts, an error view
 * and an included login page. bind finds the eight children by id in declaration order and stops
 * at the first missing one to throw a NullPointerException that names it. The login page is not
 * kept as a plain View but wrapped in its own MyListLoginViewBinding, so callers reach its views
 * through that nested binding.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ErrorView;

/**
 * Binding for R.layout.purchased_commodity_fragment.
 */
public final class PurchasedCommodityFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar centerProgress;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView emptyViewMainText;

  @NonNull
  public final TextView emptyViewSubText;

  @NonNull
  public final ErrorView errorView;

  /**
   * Nested binding of the included login layout, built from the view with id loginPage instead of
   * being stored as a raw View.
   */
  @NonNull
  public final MyListLoginViewBinding loginPage;

  public PurchasedCommodityFragmentBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull ProgressBar centerProgress, @NonNull LinearLayout emptyView, @NonNull TextView emptyViewMainText, @NonNull TextView emptyViewSubText, @NonNull ErrorView errorView, @NonNull MyListLoginViewBinding loginPage) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.centerProgress = centerProgress;
    this.emptyView = emptyView;
    this.emptyViewMainText = emptyViewMainText;
    this.emptyViewSubText = emptyViewSubText;
    this.errorView = errorView;
    this.loginPage = loginPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchasedCommodityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchasedCommodityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the layout's own FrameLayout. Attaching,
    // when asked, is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.purchased_commodity_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchasedCommodityFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.centerProgress;
      ProgressBar centerProgress = ViewBindings.findChildViewById(rootView, id);
      if (centerProgress == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // emptyView and its two texts are each looked up from the root, so each text is found
      // wherever it sits under the root, not only inside emptyView.
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyViewMainText;
      TextView emptyViewMainText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewMainText == null) {
        break missingId;
      }

      id = R.id.emptyViewSubText;
      TextView emptyViewSubText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewSubText == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loginPage;
      // Looked up as a plain View because only its existence is checked here; its typed wrapper
      // comes next.
      View loginPage = ViewBindings.findChildViewById(rootView, id);
      if (loginPage == null) {
        break missingId;
      }
      // Runs only after all eight ids were found, as the last step before construction.
      MyListLoginViewBinding binding_loginPage = MyListLoginViewBinding.bind(loginPage);
      return new PurchasedCommodityFragmentBinding((FrameLayout) rootView, swipeRefreshLayout, recyclerView, centerProgress, emptyView, emptyViewMainText, emptyViewSubText, errorView, binding_loginPage);
    }
    // id still holds the id of the failed lookup, for example R.id.centerProgress when only the
    // progress bar is missing. The views found earlier are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
