/*
 * Binds the list_item_info layout, a LinearLayout root with a title and a subtitle of type
 * AutoVisibilityTextView, to typed fields. inflate builds the layout and calls bind. bind finds
 * the subtitle and then the title by id and throws a NullPointerException naming the first that is
 * absent. The resulting object only keeps the references.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.view.AutoVisibilityTextView;

public final class ListItemInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Both text fields use AutoVisibilityTextView. A layout that declares another class under these
   * ids fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final AutoVisibilityTextView subTitleView;

  @NonNull
  public final AutoVisibilityTextView titleView;

  public ListItemInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AutoVisibilityTextView subTitleView, @NonNull AutoVisibilityTextView titleView) {
    this.rootView = rootView;
    this.subTitleView = subTitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind works on the LinearLayout root. It attaches to the parent via
    // addView only when asked.
    View root = inflater.inflate(R.layout.list_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemInfoBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id set to the lookup that returned null, which the message
    // below reports.
    missingId: {
      id = R.id.subTitleView;
      AutoVisibilityTextView subTitleView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      AutoVisibilityTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ListItemInfoBinding((LinearLayout) rootView, subTitleView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
