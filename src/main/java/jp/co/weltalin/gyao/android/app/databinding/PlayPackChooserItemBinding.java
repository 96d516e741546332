/*
 * Wraps the play_pack_chooser_item layout, a ConstraintLayout holding three text views:
 * expirationDate, quality and title. Both inflate overloads end in bind, which resolves the three
 * ids in that order. It throws a NullPointerException naming the first missing one, so a binding
 * is returned only when all three exist.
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

public final class PlayPackChooserItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView expirationDate;

  @NonNull
  public final TextView quality;

  @NonNull
  public final TextView title;

  public PlayPackChooserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView expirationDate, @NonNull TextView quality, @NonNull TextView title) {
    this.rootView = rootView;
    this.expirationDate = expirationDate;
    this.quality = quality;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPackChooserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPackChooserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is false, as in the
    // one-argument overload, the caller must add getRoot to a container itself.
    View root = inflater.inflate(R.layout.play_pack_chooser_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPackChooserItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.expirationDate;
      TextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.quality;
      TextView quality = ViewBindings.findChildViewById(rootView, id);
      if (quality == null) {
        break missingId;
      }

      // Reached only after expirationDate and quality were found; if title alone is absent, id is
      // R.id.title when the block breaks, and the message names it.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PlayPackChooserItemBinding((ConstraintLayout) rootView, expirationDate, quality,
          title);
    }
    // Runs only when a break left the labeled block; the successful path returns from inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
