/*
 * Holds typed references to the views of the video_view layout: thumbnail, title, date, duration
 * and notation texts, two progress bars, two image views and a foreground container. inflate
 * creates the layout and passes its root to bind, which looks up the children by id in order. Nine
 * of them are required and throw when absent, while view_foreground may be missing and leaves
 * viewForeground null. The root view is stored twice, as rootView and as viewMainBackground.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ThumbnailView;

public final class VideoViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView checkedImg;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final TextView notation;

  @NonNull
  public final ProgressBar positionBar;

  @NonNull
  public final ImageView storeLabel;

  @NonNull
  public final ProgressBar storePositionBar;

  @NonNull
  public final ThumbnailView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * Null when the bound layout has no view with id view_foreground, so callers must check it
   * before use.
   */
  @Nullable
  public final RelativeLayout viewForeground;

  /**
   * Always the same object as rootView: bind takes it from the root instead of looking it up by
   * id.
   */
  @NonNull
  public final View viewMainBackground;

  public VideoViewBinding(@NonNull View rootView, @NonNull ImageView checkedImg,
      @NonNull TextView date, @NonNull TextView durationTextView, @NonNull TextView notation,
      @NonNull ProgressBar positionBar, @NonNull ImageView storeLabel,
      @NonNull ProgressBar storePositionBar, @NonNull ThumbnailView thumbnail,
      @NonNull TextView title, @Nullable RelativeLayout viewForeground,
      @NonNull View viewMainBackground) {
    this.rootView = rootView;
    this.checkedImg = checkedImg;
    this.date = date;
    this.durationTextView = durationTextView;
    this.notation = notation;
    this.positionBar = positionBar;
    this.storeLabel = storeLabel;
    this.storePositionBar = storePositionBar;
    this.thumbnail = thumbnail;
    this.title = title;
    this.viewForeground = viewForeground;
    this.viewMainBackground = viewMainBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false, so the call returns the layout root for
    // bind and not parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.video_view, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoViewBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the id of the first missing required view is still
    // available after the break.
    int id;
    // Required lookups break out on null in this order, from checked_img through title. Only the
    // first absent view gets reported.
    missingId: {
      id = R.id.checked_img;
      ImageView checkedImg = ViewBindings.findChildViewById(rootView, id);
      if (checkedImg == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.notation;
      TextView notation = ViewBindings.findChildViewById(rootView, id);
      if (notation == null) {
        break missingId;
      }

      id = R.id.positionBar;
      ProgressBar positionBar = ViewBindings.findChildViewById(rootView, id);
      if (positionBar == null) {
        break missingId;
      }

      id = R.id.store_label;
      ImageView storeLabel = ViewBindings.findChildViewById(rootView, id);
      if (storeLabel == null) {
        break missingId;
      }

      id = R.id.storePositionBar;
      ProgressBar storePositionBar = ViewBindings.findChildViewById(rootView, id);
      if (storePositionBar == null) {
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

      // No null check follows, so a layout without view_foreground still binds, and the id stored
      // here is never used for an error message.
      id = R.id.view_foreground;
      RelativeLayout viewForeground = ViewBindings.findChildViewById(rootView, id);

      // The root itself serves as the main background view, so no lookup is needed and none can
      // fail.
      View viewMainBackground = rootView;

      return new VideoViewBinding(rootView, checkedImg, date, durationTextView, notation,
          positionBar, storeLabel, storePositionBar, thumbnail, title, viewForeground,
          viewMainBackground);
    }
    // Produces a name such as package:id/notation when notation is the first required view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
