/*
 * Holds the two views of the special feature page layout, a SwipeRefreshLayout and a WebView,
 * inside a FrameLayout root. inflate creates the tree and delegates to bind, which looks up
 * swipeRefresh and then web by id, and fails at once if either is absent. Once a binding is built,
 * its fields are final.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

/**
 * Binding for R.layout.fragment_special_feature_page.
 */
public final class FragmentSpecialFeaturePageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final WebView web;

  public FragmentSpecialFeaturePageBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull WebView web) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.web = web;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialFeaturePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialFeaturePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_special_feature_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialFeaturePageBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break out of the labeled block it names the
    // view that was not found. If swipeRefresh exists but web does not, id ends as R.id.web.
    int id;
    missingId: {
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }
      return new FragmentSpecialFeaturePageBinding((FrameLayout) rootView, swipeRefresh, web);
    }
    // Only reached on a break. The id is resolved to its resource name and thrown in a
    // NullPointerException, so a layout that lacks one of these views fails at bind time rather
    // than at first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
