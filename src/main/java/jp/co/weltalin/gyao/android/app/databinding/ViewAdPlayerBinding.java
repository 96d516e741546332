/*
 * Binds the view_ad_player layout to typed fields, so player code can reach its buttons, text,
 * progress views and video container without repeated lookups. inflate creates the layout and
 * passes its root to bind. bind checks twelve descendants by id in a fixed order, throws with the
 * name of the first one that is absent, and otherwise builds the instance. The root is stored
 * twice, as rootView and as adPlayerView. The nonVolume child is wrapped in its own
 * NonvolumeContainerBinding, so the nested views are reached through that binding.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

public final class ViewAdPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind assigns the root itself here, so this is the same object as rootView and is never looked
   * up by id.
   */
  @NonNull
  public final ConstraintLayout adPlayerView;

  /**
   * Holds the ViewStub itself. Once inflated, a stub removes itself from the hierarchy, so the
   * inflated view has to be taken from the stub's inflate() result rather than from this field.
   */
  @NonNull
  public final ViewStub circularProgressBar;

  @NonNull
  public final ConstraintLayout controlView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final ImageView iIcon;

  /**
   * A nested binding, not a plain view. The included layout's children are reached through its
   * fields, and its root through its getRoot.
   */
  @NonNull
  public final NonvolumeContainerBinding nonVolume;

  /**
   * 再生・一時停止ボタン
   */
  @NonNull
  public final ToggleButton playPauseButton;

  /**
   * プログレスバー
   */
  @NonNull
  public final ProgressBar progressBarView;

  @NonNull
  public final ToggleButton scaleButtonView;

  /**
   * スキップボタン
   */
  @NonNull
  public final Button skipButton;

  /**
   * スキップ時間表示
   */
  @NonNull
  public final Button skipOffset;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RelativeLayout videoView;

  /**
   * Takes fourteen references and stores them unchecked; bind supplies the root for both rootView
   * and adPlayerView.
   */
  public ViewAdPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adPlayerView, @NonNull ViewStub circularProgressBar,
      @NonNull ConstraintLayout controlView, @NonNull TextView detailView,
      @NonNull ImageView iIcon, @NonNull NonvolumeContainerBinding nonVolume,
      @NonNull ToggleButton playPauseButton, @NonNull ProgressBar progressBarView,
      @NonNull ToggleButton scaleButtonView, @NonNull Button skipButton,
      @NonNull Button skipOffset, @NonNull TextView titleView, @NonNull RelativeLayout videoView) {
    this.rootView = rootView;
    this.adPlayerView = adPlayerView;
    this.circularProgressBar = circularProgressBar;
    this.controlView = controlView;
    this.detailView = detailView;
    this.iIcon = iIcon;
    this.nonVolume = nonVolume;
    this.playPauseButton = playPauseButton;
    this.progressBarView = progressBarView;
    this.scaleButtonView = scaleButtonView;
    this.skipButton = skipButton;
    this.skipOffset = skipOffset;
    this.titleView = titleView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false, then adding by hand, keeps the returned root equal to
    // the layout's root. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_ad_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdPlayerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // No lookup or null check is made here. The cast throws ClassCastException before any child
      // is searched if the root is not a ConstraintLayout.
      ConstraintLayout adPlayerView = (ConstraintLayout) rootView;

      id = R.id.circularProgressBar;
      ViewStub circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.controlView;
      ConstraintLayout controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.detailView;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.iIcon;
      ImageView iIcon = ViewBindings.findChildViewById(rootView, id);
      if (iIcon == null) {
        break missingId;
      }

      id = R.id.nonVolume;
      View nonVolume = ViewBindings.findChildViewById(rootView, id);
      if (nonVolume == null) {
        break missingId;
      }
      // Wrapped right after its null check, between lookups, so this nested binding is built
      // before the checks for playPauseButton and the views after it run.
      NonvolumeContainerBinding binding_nonVolume = NonvolumeContainerBinding.bind(nonVolume);

      id = R.id.playPauseButton;
      ToggleButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.progressBarView;
      ProgressBar progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = R.id.scaleButtonView;
      ToggleButton scaleButtonView = ViewBindings.findChildViewById(rootView, id);
      if (scaleButtonView == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.skipOffset;
      Button skipOffset = ViewBindings.findChildViewById(rootView, id);
      if (skipOffset == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.videoView;
      RelativeLayout videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is passed twice: as the binding's root and again as adPlayerView, both the same
      // cast object.
      return new ViewAdPlayerBinding((ConstraintLayout) rootView, adPlayerView,
          circularProgressBar, controlView, detailView, iIcon, binding_nonVolume, playPauseButton,
          progressBarView, scaleButtonView, skipButton, skipOffset, titleView, videoView);
    }
    // id still holds the value set just before the failed check, so the message names exactly that
    // view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
