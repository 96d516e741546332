/*
 * Gives typed access to the views of the calendar_list_item layout: a ThumbnailView image, caption
 * and title text, and a WatchButton. inflate builds the layout detached and attaches it to the
 * parent only when attachToParent is true. It then passes the root to bind, which finds the four
 * children by ID and stores them in final fields. bind returns a complete binding or throws an
 * exception naming the first child it could not find.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.ui.widget.WatchButton;
import jp.co.weltalin.gyao.android.app.view.ThumbnailView;

public final class CalendarListItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ThumbnailView image;

  @NonNull
  public final TextView textCaption;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final WatchButton watchButton;

  public CalendarListItemBinding(@NonNull View rootView, @NonNull ThumbnailView image,
      @NonNull TextView textCaption, @NonNull TextView textTitle,
      @NonNull WatchButton watchButton) {
    this.rootView = rootView;
    this.image = image;
    this.textCaption = textCaption;
    this.textTitle = textTitle;
    this.watchButton = watchButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the parent only supplies layout params; the explicit addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarListItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks each required lookup so that a break leaves it naming the missing view.
    missingId: {
      id = R.id.image;
      ThumbnailView image = (ThumbnailView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The resource IDs use underscores (text_caption, text_title) while the fields use camel
      // case; the lookups must match the IDs as declared in R.
      id = R.id.text_caption;
      TextView textCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCaption == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.watchButton;
      WatchButton watchButton = (WatchButton) ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      // Reached only when image, textCaption, textTitle and watchButton were all found.
      return new CalendarListItemBinding(rootView, image, textCaption, textTitle, watchButton);
    }
    // Example: if watchButton is absent, id is R.id.watchButton, and its resource name completes
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
