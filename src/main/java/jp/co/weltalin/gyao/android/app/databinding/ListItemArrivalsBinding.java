/*
 * Binds the list_item_arrivals layout, which has a duration text, a store label image, a
 * thumbnail, a title and an optional guideline, to typed fields. inflate builds the layout and
 * calls bind, which finds each child by id. A missing guideline is stored as null, while any other
 * missing child raises a NullPointerException naming its id. The root is kept as a plain View, so
 * the root class of the layout is not fixed.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ThumbnailView;

public final class ListItemArrivalsBinding implements ViewBinding {
  /**
   * Typed as View, so the layout root may be any view class; bind passes it through without a
   * cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView duration;

  /**
   * Null when the layout has no guideline; callers must check before use.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final ImageView storeLabel;

  @NonNull
  public final ThumbnailView thumbnail;

  @NonNull
  public final TextView title;

  public ListItemArrivalsBinding(@NonNull View rootView, @NonNull TextView duration,
      @Nullable Guideline guideline, @NonNull ImageView storeLabel, @NonNull ThumbnailView thumbnail,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.duration = duration;
    this.guideline = guideline;
    this.storeLabel = storeLabel;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemArrivalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemArrivalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root. When attachToParent is true, addView
    // attaches it afterward.
    View root = inflater.inflate(R.layout.list_item_arrivals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemArrivalsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Optional: a null guideline is stored as is and the lookup continues to the next required
      // view.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.storeLabel;
      ImageView storeLabel = ViewBindings.findChildViewById(rootView, id);
      if (storeLabel == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ThumbnailView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast here, so the type of the root view cannot cause a ClassCastException.
      return new ListItemArrivalsBinding(rootView, duration, guideline, storeLabel, thumbnail,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
