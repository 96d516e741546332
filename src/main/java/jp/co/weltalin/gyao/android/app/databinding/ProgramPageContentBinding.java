/*
 * Gives typed, non-null references to fifteen views of the program page layout, the
 * CoordinatorLayout root included. Either inflate overload inflates the layout and hands the root
 * to bind. bind looks up each child by id in a fixed order and passes them all to the constructor,
 * and the binding keeps no other state. The lookups stop at the first id that is not found, and
 * bind then throws a NullPointerException naming that id's resource, so a binding exists only when
 * every view was found.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ThumbnailView;

/**
 * Binding for R.layout.program_page_content.
 */
public final class ProgramPageContentBinding implements ViewBinding {
  /**
   * The layout's root. bind casts whatever view it is given to this type, so binding a view whose
   * class is different throws ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ThumbnailView thumbnail;

  @NonNull
  public final TextView unsupportedDeviceError;

  @NonNull
  public final TextView programTitle;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView catchCopy;

  @NonNull
  public final ImageView dubbingLabel;

  @NonNull
  public final ImageView ratingLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final MaterialButton programFab;

  /**
   * Stores the views as given without checking them; the null checks live only in bind.
   */
  public ProgramPageContentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull ThumbnailView thumbnail, @NonNull TextView unsupportedDeviceError, @NonNull TextView programTitle, @NonNull TextView info, @NonNull TextView catchCopy, @NonNull ImageView dubbingLabel, @NonNull ImageView ratingLabel, @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView titleBar, @NonNull ViewPager2 viewPager, @NonNull MaterialButton programFab) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.thumbnail = thumbnail;
    this.unsupportedDeviceError = unsupportedDeviceError;
    this.programTitle = programTitle;
    this.info = info;
    this.catchCopy = catchCopy;
    this.dubbingLabel = dubbingLabel;
    this.ratingLabel = ratingLabel;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
    this.programFab = programFab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramPageContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no ViewGroup to build layout params from, so the root's
    // layout_* attributes are dropped; the three-argument overload keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramPageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true. parent is passed
    // only so the root's layout params are generated for it, and the addView below does the
    // attaching, so the view returned here is the layout root, not the parent.
    View root = inflater.inflate(R.layout.program_page_content, parent, false);
    // With attachToParent true, parent must be non-null, or addView fails on a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramPageContentBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed and the code below can name it.
    int id;
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the root's descendants. A null result leaves the block at once,
      // and the remaining ids are not looked up.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ThumbnailView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.unsupportedDeviceError;
      TextView unsupportedDeviceError = ViewBindings.findChildViewById(rootView, id);
      if (unsupportedDeviceError == null) {
        break missingId;
      }

      id = R.id.programTitle;
      TextView programTitle = ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.catchCopy;
      TextView catchCopy = ViewBindings.findChildViewById(rootView, id);
      if (catchCopy == null) {
        break missingId;
      }

      id = R.id.dubbingLabel;
      ImageView dubbingLabel = ViewBindings.findChildViewById(rootView, id);
      if (dubbingLabel == null) {
        break missingId;
      }

      id = R.id.ratingLabel;
      ImageView ratingLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.programFab;
      MaterialButton programFab = ViewBindings.findChildViewById(rootView, id);
      if (programFab == null) {
        break missingId;
      }
      // Reached only when all fourteen lookups succeeded. The root cast comes last, so a missing
      // id is reported before a wrong root type would be.
      return new ProgramPageContentBinding((CoordinatorLayout) rootView, appbar, thumbnail, unsupportedDeviceError, programTitle, info, catchCopy, dubbingLabel, ratingLabel, recyclerView, tabLayout, toolbar, titleBar, viewPager, programFab);
    }
    // For example, if the layout had no tab row, id still holds R.id.tabLayout and getResourceName
    // turns it into its package-qualified name (package:id/tabLayout) for the message. The views
    // found before it are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
