package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.ui.purchased.RentalItemAdapter;
import jp.co.weltalin.gyao.android.app.ui.purchased.RentalItemViewModel;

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
  public final MyListLoginViewBinding loginPage;

  public PurchasedCommodityFragmentBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull MyListLoginViewBinding loginPage) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.loginPage = loginPage;
  }

  @Nullable
  private RentalItemViewModel.Status status;

  /**
   * The layout's data variable: signed out shows the login page; the list and the refresh
   * indicator follow the status.
   */
  public void setStatus(@Nullable RentalItemViewModel.Status status) {
    this.status = status;
    if (status == null) {
      return;
    }
    loginPage.getRoot().setVisibility(status.isLogin() ? View.GONE : View.VISIBLE);
    swipeRefreshLayout.setRefreshing(status.isLoading());
    RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
    if (adapter instanceof RentalItemAdapter) {
      ((RentalItemAdapter) adapter).replaceItemListWith(status.getList());
    }
  }

  @Nullable
  public RentalItemViewModel.Status getStatus() {
    return status;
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

      id = R.id.loginPage;
      View loginPage = ViewBindings.findChildViewById(rootView, id);
      if (loginPage == null) {
        break missingId;
      }
      MyListLoginViewBinding binding_loginPage = MyListLoginViewBinding.bind(loginPage);
      return new PurchasedCommodityFragmentBinding((FrameLayout) rootView, swipeRefreshLayout, recyclerView, binding_loginPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
