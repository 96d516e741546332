/*
 * Binds a preview carousel card: a LinearLayout root holding a ThumbnailView2, an
 * unsupportedDeviceError TextView and a title TextView. inflate creates the card and passes it to
 * bind, which resolves the three children in that order and throws on the first absent one. bind
 * never returns a binding with a view missing, because the constructor runs only after all three
 * lookups succeed.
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
import jp.co.weltalin.gyao.android.app.view.ThumbnailView2;

/**
 * Binding for R.layout.preview_carousel_card.
 */
public final class PreviewCarouselCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ThumbnailView2 thumbnail;

  @NonNull
  public final TextView unsupportedDeviceError;

  @NonNull
  public final TextView title;

  public PreviewCarouselCardBinding(@NonNull LinearLayout rootView, @NonNull ThumbnailView2 thumbnail, @NonNull TextView unsupportedDeviceError, @NonNull TextView title) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.unsupportedDeviceError = unsupportedDeviceError;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewCarouselCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewCarouselCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching is done below when requested,
    // so bind still receives the card root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.preview_carousel_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewCarouselCardBinding bind(@NonNull View rootView) {
    int id;
    // Checks run thumbnail, then unsupportedDeviceError, then title. For example, a card lacking
    // both of the last two reports only unsupportedDeviceError, because the block exits at the
    // first miss.
    missingId: {
      id = R.id.thumbnail;
      ThumbnailView2 thumbnail = ViewBindings.findChildViewById(rootView, id);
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
      return new PreviewCarouselCardBinding((LinearLayout) rootView, thumbnail, unsupportedDeviceError, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
