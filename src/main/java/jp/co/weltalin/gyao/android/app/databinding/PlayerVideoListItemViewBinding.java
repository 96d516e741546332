/*
 * Binds one item view of a player video list, rooted at a ConstraintLayout. It exposes a
 * PlayerThumbnailView, a ProgressBar, TextViews for title, duration and inner text, and two
 * ImageViews, with LinearLayouts grouping some of them. inflate produces a detached root by
 * default and then hands it to bind. bind resolves all nine children before building the binding
 * and throws, naming the first missing id, if any is absent.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.ui.player.widget.PlayerThumbnailView;

/**
 * Instances are immutable holders of view references. Reusing one for a different tree requires a
 * new call to bind.
 */
public final class PlayerVideoListItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar currentPositionBar;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView innerText;

  @NonNull
  public final LinearLayout innerView;

  @NonNull
  public final ImageView playingIcon;

  @NonNull
  public final LinearLayout playingIconAndDuration;

  @NonNull
  public final ImageView storeLabel;

  /**
   * Typed as the app's PlayerThumbnailView. The layout element with id thumbnail must be of that
   * class, or the assignment inside bind fails with a ClassCastException.
   */
  @NonNull
  public final PlayerThumbnailView thumbnail;

  @NonNull
  public final TextView title;

  public PlayerVideoListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar currentPositionBar, @NonNull TextView duration,
      @NonNull TextView innerText, @NonNull LinearLayout innerView, @NonNull ImageView playingIcon,
      @NonNull LinearLayout playingIconAndDuration, @NonNull ImageView storeLabel,
      @NonNull PlayerThumbnailView thumbnail, @NonNull TextView title) {
    this.rootView = rootView;
    this.currentPositionBar = currentPositionBar;
    this.duration = duration;
    this.innerText = innerText;
    this.innerView = innerView;
    this.playingIcon = playingIcon;
    this.playingIconAndDuration = playingIconAndDuration;
    this.storeLabel = storeLabel;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerVideoListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root has no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerVideoListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root. When attachToParent is
    // true, the root is added to parent below, and a null parent then causes a
    // NullPointerException.
    View root = inflater.inflate(R.layout.player_video_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerVideoListItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups follow the constructor's parameter order, from currentPositionBar to title. Each
    // one overwrites id first, so after a break id names exactly the view that was not found.
    missingId: {
      id = R.id.currentPositionBar;
      ProgressBar currentPositionBar = ViewBindings.findChildViewById(rootView, id);
      if (currentPositionBar == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.innerText;
      TextView innerText = ViewBindings.findChildViewById(rootView, id);
      if (innerText == null) {
        break missingId;
      }

      id = R.id.innerView;
      LinearLayout innerView = ViewBindings.findChildViewById(rootView, id);
      if (innerView == null) {
        break missingId;
      }

      id = R.id.playingIcon;
      ImageView playingIcon = ViewBindings.findChildViewById(rootView, id);
      if (playingIcon == null) {
        break missingId;
      }

      id = R.id.playingIconAndDuration;
      LinearLayout playingIconAndDuration = ViewBindings.findChildViewById(rootView, id);
      if (playingIconAndDuration == null) {
        break missingId;
      }

      id = R.id.storeLabel;
      ImageView storeLabel = ViewBindings.findChildViewById(rootView, id);
      if (storeLabel == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      PlayerThumbnailView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine children were found. The cast requires the root passed to bind
      // to be a ConstraintLayout and throws ClassCastException otherwise.
      return new PlayerVideoListItemViewBinding((ConstraintLayout) rootView, currentPositionBar,
          duration, innerText, innerView, playingIcon, playingIconAndDuration, storeLabel,
          thumbnail, title);
    }
    // Resolves the failing id to its resource name, so the exception message reads as "Missing
    // required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
