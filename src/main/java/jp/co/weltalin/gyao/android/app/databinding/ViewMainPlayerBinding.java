/*
 * Gives typed access to the main player layout view_main_player: transport buttons, seek bar
 * container, two RecyclerViews with titles, the video area and a bottom sheet. inflate builds the
 * tree and passes its root to bind. bind resolves the fifteen children in a fixed order and stops
 * at the first missing one. The root is itself a VideoListCoordinatorLayout and is exposed twice,
 * as rootView and as mainPlayerView. The controlBar child is not kept raw but wrapped in its own
 * PlayerSeekContainerBinding.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.ui.player.view.VideoListCoordinatorLayout;

public final class ViewMainPlayerBinding implements ViewBinding {
  /**
   * bind casts the root to VideoListCoordinatorLayout, so the layout's root element must be that
   * type.
   */
  @NonNull
  public final VideoListCoordinatorLayout rootView;

  @NonNull
  public final FrameLayout bottomSheet;

  /**
   * This holds a nested binding rather than a view. Code reaches the seek bar's own children
   * through this object's fields.
   */
  @NonNull
  public final PlayerSeekContainerBinding controlBar;

  @NonNull
  public final ConstraintLayout controlView;

  @NonNull
  public final FrameLayout controlWrapper;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final View listSeparator;

  /**
   * This is the same object as rootView. It takes no lookup, because the root itself carries this
   * role.
   */
  @NonNull
  public final VideoListCoordinatorLayout mainPlayerView;

  @NonNull
  public final Button nextVideoButton;

  @NonNull
  public final ToggleButton playPauseButton;

  /**
   * The field keeps the ViewStub as found, not any view it later inflates into. Code that inflates
   * it has to keep the inflated result separately.
   */
  @NonNull
  public final ViewStub progressBar;

  @NonNull
  public final TextView recommendListTitle;

  @NonNull
  public final RecyclerView recommendRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton rewindButton;

  @NonNull
  public final TextView videoListTitle;

  @NonNull
  public final RelativeLayout videoView;

  /**
   * Assigns the arguments unchecked. bind passes the root cast to VideoListCoordinatorLayout for
   * both rootView and mainPlayerView.
   */
  public ViewMainPlayerBinding(@NonNull VideoListCoordinatorLayout rootView,
      @NonNull FrameLayout bottomSheet, @NonNull PlayerSeekContainerBinding controlBar,
      @NonNull ConstraintLayout controlView, @NonNull FrameLayout controlWrapper,
      @NonNull ImageButton forwardButton, @NonNull View listSeparator,
      @NonNull VideoListCoordinatorLayout mainPlayerView, @NonNull Button nextVideoButton,
      @NonNull ToggleButton playPauseButton, @NonNull ViewStub progressBar,
      @NonNull TextView recommendListTitle, @NonNull RecyclerView recommendRecyclerView,
      @NonNull RecyclerView recyclerView, @NonNull ImageButton rewindButton,
      @NonNull TextView videoListTitle, @NonNull RelativeLayout videoView) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.controlBar = controlBar;
    this.controlView = controlView;
    this.controlWrapper = controlWrapper;
    this.forwardButton = forwardButton;
    this.listSeparator = listSeparator;
    this.mainPlayerView = mainPlayerView;
    this.nextVideoButton = nextVideoButton;
    this.playPauseButton = playPauseButton;
    this.progressBar = progressBar;
    this.recommendListTitle = recommendListTitle;
    this.recommendRecyclerView = recommendRecyclerView;
    this.recyclerView = recyclerView;
    this.rewindButton = rewindButton;
    this.videoListTitle = videoListTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public VideoListCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so that it can build layout params. Attaching happens in
    // the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_main_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each null lookup breaks out with id naming the failed child. Reaching the return means all
    // fifteen lookups succeeded. For example, if recommendListTitle is absent, the nine lookups
    // before it succeed, the tenth fails, and the error names recommendListTitle.
    missingId: {
      id = R.id.bottomSheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.controlBar;
      // Looked up as a plain View, because it is wrapped by its own binding next rather than
      // stored directly.
      View controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }
      // The nested bind runs here, before any of the remaining lookups. Whatever that bind does
      // with controlBar's subtree therefore happens at this point in the sequence.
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

      id = R.id.forwardButton;
      ImageButton forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.listSeparator;
      View listSeparator = ViewBindings.findChildViewById(rootView, id);
      if (listSeparator == null) {
        break missingId;
      }

      // This step cannot fail, since it is the root itself. The cast requires the root to be a
      // VideoListCoordinatorLayout.
      VideoListCoordinatorLayout mainPlayerView = (VideoListCoordinatorLayout) rootView;

      id = R.id.nextVideoButton;
      Button nextVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (nextVideoButton == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ToggleButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The lookup finds the stub only while it is still in the tree. Binding has to happen before
      // the stub is inflated, or this check can come back null.
      ViewStub progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recommendListTitle;
      TextView recommendListTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendListTitle == null) {
        break missingId;
      }

      id = R.id.recommendRecyclerView;
      RecyclerView recommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rewindButton;
      ImageButton rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.videoListTitle;
      TextView videoListTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoListTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      RelativeLayout videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is cast again here, so the rootView and mainPlayerView arguments refer to the
      // same VideoListCoordinatorLayout.
      return new ViewMainPlayerBinding((VideoListCoordinatorLayout) rootView, bottomSheet,
          binding_controlBar, controlView, controlWrapper, forwardButton, listSeparator,
          mainPlayerView, nextVideoButton, playPauseButton, progressBar, recommendListTitle,
          recommendRecyclerView, recyclerView, rewindButton, videoListTitle, videoView);
    }
    // The resource name of the failed ID becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
