/*
 * Gives typed access to the views of the again_wrapper layout, which is inflated straight into a
 * caller-supplied parent rather than as a standalone tree. inflate adds the layout's content to
 * that parent and then binds the parent itself. As a result rootView is the parent, and the four
 * child views are looked up inside it. bind throws if any of them is absent.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.sd.ui.player.NextProgram;
import jp.co.weltalin.gyao.android.app.view.ThumbnailView3;

public final class AgainWrapperBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Button againButton;

  @NonNull
  public final NextProgram nextProgram;

  @NonNull
  public final View thumbnailForeground;

  @NonNull
  public final ThumbnailView3 videoImage;

  public AgainWrapperBinding(@NonNull View rootView, @NonNull Button againButton,
      @NonNull NextProgram nextProgram, @NonNull View thumbnailForeground,
      @NonNull ThumbnailView3 videoImage) {
    this.rootView = rootView;
    this.againButton = againButton;
    this.nextProgram = nextProgram;
    this.thumbnailForeground = thumbnailForeground;
    this.videoImage = videoImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AgainWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no detached form of inflate: without a parent, nothing would hold the inflated
    // content or serve as the root to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the content to it; the return
    // value is ignored and parent itself goes to bind.
    inflater.inflate(R.layout.again_wrapper, parent);
    return bind(parent);
  }

  @NonNull
  public static AgainWrapperBinding bind(@NonNull View rootView) {
    int id;
    // All four views are required; id tracks the current lookup so the exception below names the
    // first one not found.
    missingId: {
      id = R.id.againButton;
      Button againButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (againButton == null) {
        break missingId;
      }

      id = R.id.nextProgram;
      NextProgram nextProgram = (NextProgram) ViewBindings.findChildViewById(rootView, id);
      if (nextProgram == null) {
        break missingId;
      }

      id = R.id.thumbnailForeground;
      View thumbnailForeground = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailForeground == null) {
        break missingId;
      }

      id = R.id.videoImage;
      ThumbnailView3 videoImage = (ThumbnailView3) ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no cast is needed and any view type can serve as the
      // root.
      return new AgainWrapperBinding(rootView, againButton, nextProgram, thumbnailForeground,
          videoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
