/*
 * Binds the store rental history layout: a LinearLayout root holding a login LinearLayout, a
 * loginButton, a TabLayout and a ViewPager2. bind resolves these four by id in a fixed order and
 * builds the binding only when all of them exist. The inflate overloads produce the view tree and
 * pass it to bind. Nothing here connects the tabs to the pager or sets a click listener on the
 * button.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import jp.co.weltalin.gyao.android.app.R;

/**
 * Binding for R.layout.fragment_store_rental_history.
 */
public final class FragmentStoreRentalHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout login;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentStoreRentalHistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout login, @NonNull Button loginButton, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.login = login;
    this.loginButton = loginButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreRentalHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreRentalHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; the parent only supplies layout params.
    // Attachment is an explicit addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_store_rental_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreRentalHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login;
      LinearLayout login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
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
      // The unchecked cast requires the layout's root to be a LinearLayout. All four children were
      // already confirmed non-null above.
      return new FragmentStoreRentalHistoryBinding((LinearLayout) rootView, login, loginButton, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
