/*
 * Wraps the dialog_play_pack_chooser layout. bind finds a close view, a RecyclerView, a
 * ThumbnailView and a title TextView inside a LinearLayout root and keeps them in final fields.
 * Callers either use one of the two inflate methods, which both end in bind, or bind an existing
 * view. Either way, an instance exists only when all four children were found, and the private
 * root is reached through getRoot.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ThumbnailView;

/**
 * Binding for dialog_play_pack_chooser: the pack's title and thumbnail, the list of playable packs
 * and the close button.
 */
public final class DialogPlayPackChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods for it.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ThumbnailView thumbnail;

  @NonNull
  public final TextView title;

  private DialogPlayPackChooserBinding(@NonNull LinearLayout rootView, @NonNull View closeButton,
      @NonNull RecyclerView recyclerView, @NonNull ThumbnailView thumbnail,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated without a parent, so it is returned detached.
   */
  @NonNull
  public static DialogPlayPackChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayPackChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_play_pack_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayPackChooserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order closeButton, recyclerView, thumbnail, title. A break leaves id at
    // the first one missing, and that is the id reported below.
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The cast assumes the layout's root element is a LinearLayout; any other root fails here
      // with ClassCastException.
      return new DialogPlayPackChooserBinding((LinearLayout) rootView, closeButton, recyclerView,
          thumbnail, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
