/*
 * Binds the view_cast_main_player layout, whose FrameLayout root holds a cast message, a
 * thumbnail, a video container and a playback control area. inflate builds the layout and passes
 * its root to bind. bind resolves twelve descendants by id in field order, throws with the name of
 * the first one missing, and otherwise creates the instance. The controlBar child is wrapped in a
 * PlayerSeekContainerBinding, so the seek controls are reached through that nested binding, while
 * each other field is the view that was found.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ThumbnailView;

public final class ViewCastMainPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView castMessageView;

  /**
   * A nested binding over the included seek container. Its views are reached through its own
   * fields, not through this class.
   */
  @NonNull
  public final PlayerSeekContainerBinding controlBar;

  @NonNull
  public final ConstraintLayout controlView;

  @NonNull
  public final FrameLayout controlWrapper;

  @NonNull
  public final View filter;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final ToggleButton playPauseButton;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility or elevation applies to
   * the views it references, so it can show or hide the play/pause controls together.
   */
  @NonNull
  public final Group playPauseWrapper;

  /**
   * This is the stub, not the inflated progress view. After inflation the stub leaves the
   * hierarchy, so keep the view returned by its inflate() call.
   */
  @NonNull
  public final ViewStub progressBar;

  @NonNull
  public final ImageButton rewindButton;

  @NonNull
  public final ThumbnailView thumbnailView;

  @NonNull
  public final RelativeLayout videoView;

  /**
   * Stores the thirteen references unchecked; bind is what ensures none of them is null before
   * calling this.
   */
  public ViewCastMainPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView castMessageView, @NonNull PlayerSeekContainerBinding controlBar,
      @NonNull ConstraintLayout controlView, @NonNull FrameLayout controlWrapper,
      @NonNull View filter, @NonNull ImageButton forwardButton,
      @NonNull ToggleButton playPauseButton, @NonNull Group playPauseWrapper,
      @NonNull ViewStub progressBar, @NonNull ImageButton rewindButton,
      @NonNull ThumbnailView thumbnailView, @NonNull RelativeLayout videoView) {
    this.rootView = rootView;
    this.castMessageView = castMessageView;
    this.controlBar = controlBar;
    this.controlView = controlView;
    this.controlWrapper = controlWrapper;
    this.filter = filter;
    this.forwardButton = forwardButton;
    this.playPauseButton = playPauseButton;
    this.playPauseWrapper = playPauseWrapper;
    this.progressBar = progressBar;
    this.rewindButton = rewindButton;
    this.thumbnailView = thumbnailView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCastMainPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCastMainPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. If attachToParent is true, parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.view_cast_main_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCastMainPlayerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.castMessageView;
      TextView castMessageView = ViewBindings.findChildViewById(rootView, id);
      if (castMessageView == null) {
        break missingId;
      }

      id = R.id.controlBar;
      View controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }
      // The found child is wrapped right away, so the nested binding exists before the remaining
      // ids are checked.
      PlayerSeekContainerBinding binding_controlBar = PlayerSeekContainerBinding.bind(controlBar);

      id = R.id.controlView;
      ConstraintLayout controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.controlWrapper;
      FrameLayout controlWrapper = ViewBindings.findChildViewById(rootView, id);
      if (controlWrapper == null) {
        break missingId;
      }

      id = R.id.filter;
      View filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      ImageButton forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ToggleButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.playPauseWrapper;
      // A Group is a View subclass placed in the layout, so it is found by id like the other
      // children.
      Group playPauseWrapper = ViewBindings.findChildViewById(rootView, id);
      if (playPauseWrapper == null) {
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

      id = R.id.thumbnailView;
      ThumbnailView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.videoView;
      RelativeLayout videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a different root type throws ClassCastException even after
      // all twelve lookups succeeded.
      return new ViewCastMainPlayerBinding((FrameLayout) rootView, castMessageView,
          binding_controlBar, controlView, controlWrapper, filter, forwardButton, playPauseButton,
          playPauseWrapper, progressBar, rewindButton, thumbnailView, videoView);
    }
    // Converts the id of the first failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
