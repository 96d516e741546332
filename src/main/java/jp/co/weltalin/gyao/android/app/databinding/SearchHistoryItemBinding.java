/*
 * Wraps the views of the search_history_item layout: a RelativeLayout root that holds a TextView
 * and an ImageView. Both inflate overloads end in bind, which finds each child by id under the
 * root. bind either returns a binding that holds all three views or throws an exception that names
 * the first id it could not find.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

public final class SearchHistoryItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView historyTextView;

  @NonNull
  public final ImageView thumbnailIcon;

  /**
   * Stores the views as given, with no checks; bind is the path that first confirms every view
   * exists.
   */
  public SearchHistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView historyTextView, @NonNull ImageView thumbnailIcon) {
    this.rootView = rootView;
    this.historyTextView = historyTextView;
    this.thumbnailIcon = thumbnailIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a RelativeLayout, or the cast on return throws ClassCastException after both
   * lookups succeed. The lookups run in source order, so when both children are missing the
   * message names historyTextView.
   */
  @NonNull
  public static SearchHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.historyTextView;
      TextView historyTextView = ViewBindings.findChildViewById(rootView, id);
      if (historyTextView == null) {
        break missingId;
      }

      id = R.id.thumbnailIcon;
      ImageView thumbnailIcon = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailIcon == null) {
        break missingId;
      }

      return new SearchHistoryItemBinding((RelativeLayout) rootView, historyTextView,
          thumbnailIcon);
    }
    // getResourceName turns the int id into its package:type/entry form for the message; if only
    // thumbnailIcon is absent, the name ends in id/thumbnailIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params; addView below
    // attaches the view, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.search_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
