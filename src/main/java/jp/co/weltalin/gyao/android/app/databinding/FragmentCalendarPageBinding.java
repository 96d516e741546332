/*
 * Maps the fragment_calendar_page layout to a LinearLayout root with a second LinearLayout,
 * chipsContainer, and a RecyclerView. inflate creates the tree and hands it to bind. bind checks
 * both ids and builds the binding, or throws naming the first one missing.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

/**
 * Binding for R.layout.fragment_calendar_page.
 */
public final class FragmentCalendarPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout chipsContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Public and unchecked; only bind guarantees that chipsContainer and recyclerView were found
   * under this root.
   */
  public FragmentCalendarPageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chipsContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.chipsContainer = chipsContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToRoot false, so parent only provides layout params. The root is added
   * with parent.addView when attachToParent is true.
   */
  @NonNull
  public static FragmentCalendarPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarPageBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the break skips the constructor and leaves id at that lookup's value.
    missingId: {
      id = R.id.chipsContainer;
      LinearLayout chipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipsContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new FragmentCalendarPageBinding((LinearLayout) rootView, chipsContainer, recyclerView);
    }
    // getResourceName resolves id through the root's Resources into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
