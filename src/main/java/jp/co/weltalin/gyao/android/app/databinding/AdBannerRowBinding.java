/*
 * Wraps the ad_banner_row layout so callers get typed access to its views. inflate builds the
 * tree, bind wraps an existing root, and getRoot hands that root back. The layout's only bound
 * view is its root, which also serves as the banner.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import jp.co.weltalin.gyao.android.app.R;

public final class AdBannerRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bannerView;

  public AdBannerRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBannerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdBannerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false, so the parent only supplies layout params;
    // attaching happens below, and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.ad_banner_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBannerRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the banner view.
    ConstraintLayout bannerView = (ConstraintLayout) rootView;

    // Both fields hold the same object, so rootView must be a ConstraintLayout or the cast throws
    // ClassCastException.
    return new AdBannerRowBinding((ConstraintLayout) rootView, bannerView);
  }
}
