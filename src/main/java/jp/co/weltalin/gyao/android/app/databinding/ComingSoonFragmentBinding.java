/*
 * View binding for coming_soon_fragment: the tab bar, its ViewPager2, a progress bar and an error
 * view. The inflate overloads inflate the layout and hand the root to bind. bind finds the four
 * children in a fixed order and builds the binding only when all are present; otherwise it throws
 * naming the first missing ID.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ErrorView;

/**
 * Binding for R.layout.coming_soon_fragment: the coming-soon type tabs, their pager, and the loading and error views.
 */
public final class ComingSoonFragmentBinding implements ViewBinding {
  /**
   * Exposed directly as a field as well as through getRoot, and both give the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ComingSoonFragmentBinding(@NonNull LinearLayout rootView, @NonNull ErrorView errorView, @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComingSoonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComingSoonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout's root, which bind casts,
    // and not the parent.
    View root = inflater.inflate(R.layout.coming_soon_fragment, parent, false);
    // Needs a non-null parent when true; the one-argument inflate passes null and false, leaving
    // attachment to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComingSoonFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The views are looked up in the order error view, progress bar, tab layout, pager, and id
    // always holds the ID being searched, so a break leaves it on the first missing view.
    missingId: {
      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root, so a layout whose root is not a LinearLayout throws ClassCastException
      // even when all four children exist.
      return new ComingSoonFragmentBinding((LinearLayout) rootView, errorView, progressBar, tabLayout, viewPager);
    }
    // The resource name, rather than the numeric ID, makes the failing view identifiable in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
