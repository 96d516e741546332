/*
 * Binds the main activity layout, whose CoordinatorLayout root holds an AppBarLayout, a Toolbar,
 * two ImageViews, a TextView, a FrameLayout, a BottomNavigationView and an OverlayAd. inflate
 * creates the tree and hands it to bind, which resolves eight children by id and takes
 * coordinatorLayout from the root itself. Any missing child stops bind with a NullPointerException
 * naming the first absent id. The resulting binding exposes the root twice, as rootView and as
 * coordinatorLayout.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.sd.ui.widget.OverlayAd;

/**
 * Binding for R.layout.main_activity. All views are required, and coordinatorLayout is the root
 * itself rather than a child.
 */
public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BottomNavigationView bottomNav;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root instead of
   * searching the children.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final OverlayAd overlayAdView;

  @NonNull
  public final TextView storeCatch;

  @NonNull
  public final ImageView storeLogo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes ten views in a fixed order; bind passes the same root for both rootView and
   * coordinatorLayout.
   */
  public MainActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BottomNavigationView bottomNav,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout fragment,
      @NonNull ImageView logo, @NonNull OverlayAd overlayAdView, @NonNull TextView storeCatch,
      @NonNull ImageView storeLogo, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomNav = bottomNav;
    this.coordinatorLayout = coordinatorLayout;
    this.fragment = fragment;
    this.logo = logo;
    this.overlayAdView = overlayAdView;
    this.storeCatch = storeCatch;
    this.storeLogo = storeLogo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so bind always receives the CoordinatorLayout root.
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      // Taken by casting the root, so no search happens and id stays at R.id.bottomNav. A root of
      // another type throws ClassCastException rather than the missing-id error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // Lookups resume after the cast. For example, if logo is absent, appBarLayout, bottomNav and
      // fragment succeed, id becomes R.id.logo, and the exception names id/logo.
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.overlayAdView;
      OverlayAd overlayAdView = ViewBindings.findChildViewById(rootView, id);
      if (overlayAdView == null) {
        break missingId;
      }

      id = R.id.storeCatch;
      TextView storeCatch = ViewBindings.findChildViewById(rootView, id);
      if (storeCatch == null) {
        break missingId;
      }

      id = R.id.storeLogo;
      ImageView storeLogo = ViewBindings.findChildViewById(rootView, id);
      if (storeLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root is passed twice, once for each of
      // the two root fields.
      return new MainActivityBinding((CoordinatorLayout) rootView, appBarLayout, bottomNav,
          coordinatorLayout, fragment, logo, overlayAdView, storeCatch, storeLogo, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
