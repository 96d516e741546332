/*
 * Binds the rental main player layout to typed fields, from either a fresh inflation or an
 * existing view tree. Each child is looked up by id, and the first required one that is absent
 * causes a failure. Both inflate overloads end in bind, which is the only place the tree is
 * checked. The controlBar child is wrapped in its own nested binding. mainPlayerView is the root
 * view itself, so it and rootView hold the same object. Every field is final, so a binding stays
 * tied to the one view tree it was built from.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.ui.player.view.VideoListCoordinatorLayout;

public final class ViewRentalMainPlayerBinding implements ViewBinding {
  @NonNull
  public final VideoListCoordinatorLayout rootView;

  @NonNull
  public final RentalPlayerSeekContainerBinding controlBar;

  @NonNull
  public final ConstraintLayout controlView;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final VideoListCoordinatorLayout mainPlayerView;

  @NonNull
  public final ToggleButton playPauseButton;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final ViewStub progressBar;

  @NonNull
  public final ImageButton rewindButton;

  @NonNull
  public final RelativeLayout videoView;

  /**
   * Stores the views as given and checks nothing. A caller that bypasses bind must pass views from
   * one tree, with the root also passed as mainPlayerView, to match what bind produces.
   */
  public ViewRentalMainPlayerBinding(@NonNull VideoListCoordinatorLayout rootView,
      @NonNull RentalPlayerSeekContainerBinding controlBar,
      @NonNull ConstraintLayout controlView, @NonNull ImageButton forwardButton,
      @NonNull VideoListCoordinatorLayout mainPlayerView, @NonNull ToggleButton playPauseButton,
      @NonNull TextView previewText, @NonNull ViewStub progressBar,
      @NonNull ImageButton rewindButton, @NonNull RelativeLayout videoView) {
    this.rootView = rootView;
    this.controlBar = controlBar;
    this.controlView = controlView;
    this.forwardButton = forwardButton;
    this.mainPlayerView = mainPlayerView;
    this.playPauseButton = playPauseButton;
    this.previewText = previewText;
    this.progressBar = progressBar;
    this.rewindButton = rewindButton;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public VideoListCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRentalMainPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is not attached, so the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRentalMainPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to that
    // parent without adding the view. addView then runs only on request, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_rental_main_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRentalMainPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.controlBar;
      View controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }
      // The found view is handed to the nested binding's bind, which works on that subtree rather
      // than on rootView.
      RentalPlayerSeekContainerBinding binding_controlBar = RentalPlayerSeekContainerBinding.bind(controlBar);

      id = R.id.controlView;
      ConstraintLayout controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      ImageButton forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      // There is no lookup here because the root itself is the main player view. This cast throws
      // ClassCastException if the root is of another type, and that happens before any later
      // lookup runs.
      VideoListCoordinatorLayout mainPlayerView = (VideoListCoordinatorLayout) rootView;

      id = R.id.playPauseButton;
      ToggleButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.previewText;
      TextView previewText = ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ViewStub progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rewindButton;
      ImageButton rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.videoView;
      RelativeLayout videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ViewRentalMainPlayerBinding((VideoListCoordinatorLayout) rootView,
          binding_controlBar, controlView, forwardButton, mainPlayerView, playPauseButton,
          previewText, progressBar, rewindButton, videoView);
    }
    // This line is reached only through a break, with id still holding the last id tried. For
    // example, if previewText is missing, the checks for controlBar through playPauseButton have
    // passed. The message then ends with the resource name for previewText, in the form
    // package:id/previewText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
