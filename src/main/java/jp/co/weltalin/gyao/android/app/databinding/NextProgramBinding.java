/*
 * Binds the next_program layout, whose widgets are placed straight into a caller-supplied parent
 * rather than under a root of their own. inflate needs that parent and uses it as rootView, so
 * getRoot returns the parent, and bind accepts any View type without a cast. bind looks up eight
 * ids in a fixed order, from nextProgramClickableArea to nextProgramVideoTitle, and aborts at the
 * first absent one with a NullPointerException naming it.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import jp.co.weltalin.gyao.android.app.R;

public final class NextProgramBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent inflate received or whatever view bind was
   * given; no layout-specific type is assumed.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View nextProgramClickableArea;

  @NonNull
  public final ImageButton nextProgramCloseButton;

  @NonNull
  public final ImageView nextProgramPlayImage;

  @NonNull
  public final ProgressBar nextProgramProgressBar;

  @NonNull
  public final TextView nextProgramVideo;

  @NonNull
  public final ImageView nextProgramVideoImage;

  @NonNull
  public final ImageView nextProgramVideoImageOverlay;

  @NonNull
  public final TextView nextProgramVideoTitle;

  public NextProgramBinding(@NonNull View rootView, @NonNull View nextProgramClickableArea,
      @NonNull ImageButton nextProgramCloseButton, @NonNull ImageView nextProgramPlayImage,
      @NonNull ProgressBar nextProgramProgressBar, @NonNull TextView nextProgramVideo,
      @NonNull ImageView nextProgramVideoImage, @NonNull ImageView nextProgramVideoImageOverlay,
      @NonNull TextView nextProgramVideoTitle) {
    this.rootView = rootView;
    this.nextProgramClickableArea = nextProgramClickableArea;
    this.nextProgramCloseButton = nextProgramCloseButton;
    this.nextProgramPlayImage = nextProgramPlayImage;
    this.nextProgramProgressBar = nextProgramProgressBar;
    this.nextProgramVideo = nextProgramVideo;
    this.nextProgramVideoImage = nextProgramVideoImage;
    this.nextProgramVideoImageOverlay = nextProgramVideoImageOverlay;
    this.nextProgramVideoTitle = nextProgramVideoTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NextProgramBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before any
    // inflation happens.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent; the returned view is ignored because bind searches parent itself.
    inflater.inflate(R.layout.next_program, parent);
    // bind searches parent, so the eight views must be among parent's descendants once the
    // inflation above has run.
    return bind(parent);
  }

  @NonNull
  public static NextProgramBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Lookups run in field order. If, say, nextProgramClickableArea and nextProgramVideo were
      // both absent, id would still be R.id.nextProgramClickableArea when the block is left, so
      // only that one is reported.
      id = R.id.nextProgramClickableArea;
      View nextProgramClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (nextProgramClickableArea == null) {
        break missingId;
      }

      id = R.id.nextProgramCloseButton;
      ImageButton nextProgramCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (nextProgramCloseButton == null) {
        break missingId;
      }

      id = R.id.nextProgramPlayImage;
      ImageView nextProgramPlayImage = ViewBindings.findChildViewById(rootView, id);
      if (nextProgramPlayImage == null) {
        break missingId;
      }

      id = R.id.nextProgramProgressBar;
      ProgressBar nextProgramProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (nextProgramProgressBar == null) {
        break missingId;
      }

      id = R.id.nextProgramVideo;
      TextView nextProgramVideo = ViewBindings.findChildViewById(rootView, id);
      if (nextProgramVideo == null) {
        break missingId;
      }

      id = R.id.nextProgramVideoImage;
      ImageView nextProgramVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (nextProgramVideoImage == null) {
        break missingId;
      }

      id = R.id.nextProgramVideoImageOverlay;
      ImageView nextProgramVideoImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (nextProgramVideoImageOverlay == null) {
        break missingId;
      }

      id = R.id.nextProgramVideoTitle;
      TextView nextProgramVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextProgramVideoTitle == null) {
        break missingId;
      }

      // rootView is passed through uncast, so this binding keeps the exact view it was given.
      return new NextProgramBinding(rootView, nextProgramClickableArea, nextProgramCloseButton,
          nextProgramPlayImage, nextProgramProgressBar, nextProgramVideo, nextProgramVideoImage,
          nextProgramVideoImageOverlay, nextProgramVideoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
