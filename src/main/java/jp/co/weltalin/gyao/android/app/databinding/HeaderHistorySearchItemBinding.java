/*
 * Binds the search history header row, whose LinearLayout root holds a single deleteAction
 * TextView. Because the constructor is private, instances come only from inflate or bind, so every
 * binding has passed the id check in bind.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.weltalin.gyao.android.app.R;

/**
 * Binding for R.layout.header_history_search_item: the search history header with its delete-all action.
 */
public final class HeaderHistorySearchItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView deleteAction;

  /**
   * Private, so no binding can exist whose deleteAction was not resolved through bind.
   */
  private HeaderHistorySearchItemBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteAction) {
    this.rootView = rootView;
    this.deleteAction = deleteAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHistorySearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHistorySearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, or with the one-argument overload, the root is returned detached
    // for the caller to add. With true, parent must be non-null.
    View root = inflater.inflate(R.layout.header_history_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHistorySearchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deleteAction;
      TextView deleteAction = ViewBindings.findChildViewById(rootView, id);
      if (deleteAction == null) {
        break missingId;
      }

      // Reached only when deleteAction was found. The root must be a LinearLayout, or the cast
      // throws.
      return new HeaderHistorySearchItemBinding((LinearLayout) rootView, deleteAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
