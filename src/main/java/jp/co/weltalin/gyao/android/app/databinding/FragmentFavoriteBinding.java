/*
 * Collects the views of the favorites screen: two radio buttons and their order group, a
 * sort-order container, a list, a swipe-refresh layout, an error view, and two included
 * sub-layouts wrapped in their own bindings. inflate hands the tree to bind, which resolves nine
 * IDs in a fixed order and stops at the first one missing. The nested bindings are built
 * mid-sequence, so anything they throw surfaces before the later IDs are checked.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ErrorView;

/**
 * Binding for R.layout.fragment_favorite: the watch list with its sort order, login, empty and error views.
 */
public final class FragmentFavoriteBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RadioButton addOrder;

  /**
   * Binding of the included empty-state layout rather than a bare View; its child views are
   * reached through it.
   */
  @NonNull
  public final HistoryEmptyViewBinding emptyView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final RadioButton lastUpdateOrder;

  /**
   * Likewise a nested binding, here for the included login layout.
   */
  @NonNull
  public final MyListLoginViewBinding loginPage;

  @NonNull
  public final RadioGroup orderGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout sortOrder;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Argument order matches the field order; bind passes the nested bindings, not the raw include
   * roots, for emptyView and loginPage.
   */
  private FragmentFavoriteBinding(@NonNull FrameLayout rootView, @NonNull RadioButton addOrder, @NonNull HistoryEmptyViewBinding emptyView, @NonNull ErrorView errorView, @NonNull RadioButton lastUpdateOrder, @NonNull MyListLoginViewBinding loginPage, @NonNull RadioGroup orderGroup, @NonNull RecyclerView recyclerView, @NonNull LinearLayout sortOrder, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.addOrder = addOrder;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.lastUpdateOrder = lastUpdateOrder;
    this.loginPage = loginPage;
    this.orderGroup = orderGroup;
    this.recyclerView = recyclerView;
    this.sortOrder = sortOrder;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters; attaching is done by addView below
    // when requested.
    View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addOrder;
      RadioButton addOrder = ViewBindings.findChildViewById(rootView, id);
      if (addOrder == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // Looked up as a plain View and then handed to HistoryEmptyViewBinding.bind, which resolves
      // the views inside it; any failure from that call propagates from here, before errorView is
      // checked.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      HistoryEmptyViewBinding binding_emptyView = HistoryEmptyViewBinding.bind(emptyView);

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.lastUpdateOrder;
      RadioButton lastUpdateOrder = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateOrder == null) {
        break missingId;
      }

      id = R.id.loginPage;
      // Same pattern for the included login layout: found as a View, then wrapped by
      // MyListLoginViewBinding.bind.
      View loginPage = ViewBindings.findChildViewById(rootView, id);
      if (loginPage == null) {
        break missingId;
      }
      MyListLoginViewBinding binding_loginPage = MyListLoginViewBinding.bind(loginPage);

      id = R.id.orderGroup;
      RadioGroup orderGroup = ViewBindings.findChildViewById(rootView, id);
      if (orderGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sortOrder;
      LinearLayout sortOrder = ViewBindings.findChildViewById(rootView, id);
      if (sortOrder == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root cast assumes a FrameLayout.
      return new FragmentFavoriteBinding((FrameLayout) rootView, addOrder, binding_emptyView, errorView, lastUpdateOrder, binding_loginPage, orderGroup, recyclerView, sortOrder, swipeRefresh);
    }
    // If several views are missing, only the first in lookup order is named, so addOrder would be
    // reported before swipeRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
