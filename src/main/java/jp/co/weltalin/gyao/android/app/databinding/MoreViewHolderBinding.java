/*
 * Binds the more_view_holder layout, a FrameLayout root holding a TextView named more and a
 * ProgressBar. bind resolves both by id and returns a binding only when both exist; inflate
 * creates the tree first.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

/**
 * Binding for R.layout.more_view_holder.
 */
public final class MoreViewHolderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView more;

  @NonNull
  public final ProgressBar progressBar;

  public MoreViewHolderBinding(@NonNull FrameLayout rootView, @NonNull TextView more, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.more = more;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the inflater's return value as this row's root, which bind casts
    // to FrameLayout. Attachment, if asked for, follows via addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.more_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreViewHolderBinding bind(@NonNull View rootView) {
    // id always holds the view being searched for, so the error path can name it. A tree with more
    // but no progressBar ends with id = R.id.progressBar.
    int id;
    missingId: {
      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      return new MoreViewHolderBinding((FrameLayout) rootView, more, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
