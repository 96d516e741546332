/*
 * Gives typed access to the views of the view_holder_gyao_video_sw600dp_land layout: its
 * ConstraintLayout root and seven children named distributionView, durationView, guideline,
 * labelContainer, positionBar, thumbnailView and titleView. inflate creates the tree from that
 * layout and passes the root on to bind, which also accepts a root created by other code. bind
 * fills the fields only after every child lookup succeeds; otherwise it throws, naming the first
 * ID that was not found.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.ui.player.widget.LineLabelContainerView;
import jp.co.weltalin.gyao.android.app.ui.player.widget.PlayerThumbnailView;

public final class ViewHolderGyaoVideoSw600dpLandBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView distributionView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LineLabelContainerView labelContainer;

  @NonNull
  public final ProgressBar positionBar;

  @NonNull
  public final PlayerThumbnailView thumbnailView;

  @NonNull
  public final TextView titleView;

  /**
   * Stores each reference as given; nothing here confirms the views belong together, so direct
   * callers carry that duty.
   */
  public ViewHolderGyaoVideoSw600dpLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView distributionView, @NonNull TextView durationView,
      @NonNull Guideline guideline, @NonNull LineLabelContainerView labelContainer,
      @NonNull ProgressBar positionBar, @NonNull PlayerThumbnailView thumbnailView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.distributionView = distributionView;
    this.durationView = durationView;
    this.guideline = guideline;
    this.labelContainer = labelContainer;
    this.positionBar = positionBar;
    this.thumbnailView = thumbnailView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderGyaoVideoSw600dpLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must place the returned root into a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderGyaoVideoSw600dpLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off keeps the return value as the layout root, while a non-null parent
    // still provides layout params for it.
    View root = inflater.inflate(R.layout.view_holder_gyao_video_sw600dp_land, parent, false);
    // Reaching addView with a null parent fails, so a true flag must come with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderGyaoVideoSw600dpLandBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the code after this block. Because id is set before each search,
    // it always holds the ID that was being searched when the break happened.
    missingId: {
      id = R.id.distributionView;
      TextView distributionView = ViewBindings.findChildViewById(rootView, id);
      if (distributionView == null) {
        break missingId;
      }

      id = R.id.durationView;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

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

      id = R.id.positionBar;
      ProgressBar positionBar = ViewBindings.findChildViewById(rootView, id);
      if (positionBar == null) {
        break missingId;
      }

      id = R.id.thumbnailView;
      PlayerThumbnailView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ViewHolderGyaoVideoSw600dpLandBinding((ConstraintLayout) rootView,
          distributionView, durationView, guideline, labelContainer, positionBar, thumbnailView,
          titleView);
    }
    // getResourceName turns the int ID into a resource name for the message. Only one missing view
    // is ever reported: the first in the order distributionView, durationView, guideline,
    // labelContainer, positionBar, thumbnailView, titleView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
