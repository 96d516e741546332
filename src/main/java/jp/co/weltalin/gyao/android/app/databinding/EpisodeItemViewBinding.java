/*
 * Holds the views of the episode_item_view layout: a LinearLayout root, a PlayerThumbnailView and
 * seven TextViews. inflate creates the tree and forwards it to bind, and bind is also the entry
 * point for a root inflated elsewhere. It resolves the eight children by id in the order they are
 * declared and builds the binding only if none is missing. Code holding an instance made that way
 * can use every field without null checks.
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
import jp.co.weltalin.gyao.android.app.ui.player.widget.PlayerThumbnailView;

/**
 * Binding for R.layout.episode_item_view.
 */
public final class EpisodeItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PlayerThumbnailView thumbnail;

  @NonNull
  public final TextView unsupportedDeviceError;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView trialLabel;

  @NonNull
  public final TextView freeLabel;

  @NonNull
  public final TextView purchasedLabel;

  @NonNull
  public final TextView storyOutline;

  /**
   * Public constructor: it stores the nine references as passed and does no lookup, so the
   * non-null guarantee holds only for instances made by bind.
   */
  public EpisodeItemViewBinding(@NonNull LinearLayout rootView, @NonNull PlayerThumbnailView thumbnail, @NonNull TextView unsupportedDeviceError, @NonNull TextView title, @NonNull TextView duration, @NonNull TextView trialLabel, @NonNull TextView freeLabel, @NonNull TextView purchasedLabel, @NonNull TextView storyOutline) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.unsupportedDeviceError = unsupportedDeviceError;
    this.title = title;
    this.duration = duration;
    this.trialLabel = trialLabel;
    this.freeLabel = freeLabel;
    this.purchasedLabel = purchasedLabel;
    this.storyOutline = storyOutline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params through LayoutInflater.inflate with attachToRoot false.
   * attachToParent then decides separately whether to call parent.addView, which needs a non-null
   * parent.
   */
  @NonNull
  public static EpisodeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.episode_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view ends the search among the eight sequential lookups, and views after
    // it are not checked. A layout missing both duration and storyOutline therefore reports only
    // duration.
    missingId: {
      id = R.id.thumbnail;
      PlayerThumbnailView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.unsupportedDeviceError;
      TextView unsupportedDeviceError = ViewBindings.findChildViewById(rootView, id);
      if (unsupportedDeviceError == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.trialLabel;
      TextView trialLabel = ViewBindings.findChildViewById(rootView, id);
      if (trialLabel == null) {
        break missingId;
      }

      id = R.id.freeLabel;
      TextView freeLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeLabel == null) {
        break missingId;
      }

      id = R.id.purchasedLabel;
      TextView purchasedLabel = ViewBindings.findChildViewById(rootView, id);
      if (purchasedLabel == null) {
        break missingId;
      }

      id = R.id.storyOutline;
      TextView storyOutline = ViewBindings.findChildViewById(rootView, id);
      if (storyOutline == null) {
        break missingId;
      }
      // Argument order must match the constructor: thumbnail, then the seven TextViews in the
      // order they were looked up.
      return new EpisodeItemViewBinding((LinearLayout) rootView, thumbnail, unsupportedDeviceError, title, duration, trialLabel, freeLabel, purchasedLabel, storyOutline);
    }
    // id is the last value assigned before the break, that is, the missing view's id.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
