/*
 * Holds typed references to the views of the header_view layout, so callers skip repeated id
 * lookups. Either inflate overload builds the layout and passes its root to bind. bind finds the
 * three required children by id. It fails with a NullPointerException naming the first one that is
 * absent. The resulting object only stores the references, and getRoot returns the FrameLayout
 * root.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

public final class HeaderViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView moreView;

  @NonNull
  public final LinearLayout sectionView;

  @NonNull
  public final TextView titleView;

  public HeaderViewBinding(@NonNull FrameLayout rootView, @NonNull TextView moreView,
      @NonNull LinearLayout sectionView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.moreView = moreView;
    this.sectionView = sectionView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than the parent, which is
    // what bind needs. The parent is still given so the root's layout params suit that container
    // before the optional addView below.
    View root = inflater.inflate(R.layout.header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check. A break out of this labeled block therefore
    // leaves id set to the missing view, and the code after the block can name it.
    missingId: {
      id = R.id.moreView;
      TextView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.sectionView;
      LinearLayout sectionView = ViewBindings.findChildViewById(rootView, id);
      if (sectionView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new HeaderViewBinding((FrameLayout) rootView, moreView, sectionView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
