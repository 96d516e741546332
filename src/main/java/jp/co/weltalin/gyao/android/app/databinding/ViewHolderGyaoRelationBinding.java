/*
 * Holds direct references to the root ConstraintLayout and six child views of the
 * view_holder_gyao_relation layout, so callers read fields instead of searching the view tree.
 * Both inflate overloads build the tree and then pass its root to bind, and bind can also wrap a
 * root that was inflated elsewhere. bind looks the children up in a fixed order and throws on the
 * first one it cannot find, so a returned instance never carries a null view.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.ui.player.widget.LineLabelContainerView;
import jp.co.weltalin.gyao.android.app.ui.widget.WatchButton;

public final class ViewHolderGyaoRelationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LineLabelContainerView labelContainer;

  @NonNull
  public final TextView subTextView;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final WatchButton watchButton;

  /**
   * Only stores the references and checks nothing, so code that calls this directly must pass
   * views taken from the same layout.
   */
  public ViewHolderGyaoRelationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull LineLabelContainerView labelContainer,
      @NonNull TextView subTextView, @NonNull ImageView thumbnailView,
      @NonNull TextView titleView, @NonNull WatchButton watchButton) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.labelContainer = labelContainer;
    this.subTextView = subTextView;
    this.thumbnailView = thumbnailView;
    this.titleView = titleView;
    this.watchButton = watchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderGyaoRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderGyaoRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attaching forced off. The parent still supplies layout params, and
    // the call returns the layout's own root, which bind needs. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.view_holder_gyao_relation, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderGyaoRelationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw, with id still set to the ID just
    // tried. For example, if guideline and labelContainer are found but subTextView is not, the
    // exception names subTextView and the last three views are never searched.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.labelContainer;
      LineLabelContainerView labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.subTextView;
      TextView subTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTextView == null) {
        break missingId;
      }

      id = R.id.thumbnailView;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.watchButton;
      WatchButton watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewHolderGyaoRelationBinding((ConstraintLayout) rootView, guideline,
          labelContainer, subTextView, thumbnailView, titleView, watchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
