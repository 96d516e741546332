/*
 * Binds one ranking row: a ConstraintLayout root holding a number label, a ThumbnailView, title
 * and description texts, and a WatchButton. bind checks all five children in that order and
 * creates the binding only when every one is found, so code holding the binding can use each field
 * without null checks. The inflate overloads create the row, optionally add it to a parent, and
 * then go through bind.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.ui.widget.WatchButton;
import jp.co.weltalin.gyao.android.app.view.ThumbnailView;

/**
 * Binding for R.layout.list_item_ranking.
 */
public final class ListItemRankingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView number;

  @NonNull
  public final ThumbnailView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final WatchButton watchButton;

  public ListItemRankingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView number, @NonNull ThumbnailView thumbnail, @NonNull TextView title, @NonNull TextView description, @NonNull WatchButton watchButton) {
    this.rootView = rootView;
    this.number = number;
    this.thumbnail = thumbnail;
    this.title = title;
    this.description = description;
    this.watchButton = watchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row's own root rather than the parent, which is what
    // bind needs. With attachToParent true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.list_item_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRankingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the five checks jump straight to the shared error path. For
    // example, a row lacking only title finds number and thumbnail, breaks with id = R.id.title,
    // and the message names id/title.
    missingId: {
      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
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

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.watchButton;
      WatchButton watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ListItemRankingBinding((ConstraintLayout) rootView, number, thumbnail, title, description, watchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
