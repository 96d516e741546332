/*
 * Holds the nonvolume_container layout's ConstraintLayout root with its text view and icon. Both
 * inflate overloads route through bind, which looks up nonVolumeTextView and then nonvolumeIcon.
 * It throws a NullPointerException carrying the resource name of the first one missing, so a
 * returned binding never has a null field.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

public final class NonvolumeContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nonVolumeTextView;

  @NonNull
  public final ImageView nonvolumeIcon;

  public NonvolumeContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nonVolumeTextView, @NonNull ImageView nonvolumeIcon) {
    this.rootView = rootView;
    this.nonVolumeTextView = nonVolumeTextView;
    this.nonvolumeIcon = nonvolumeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NonvolumeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root gets no layout params from a container,
    // and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NonvolumeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nonvolume_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NonvolumeContainerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.nonVolumeTextView;
      TextView nonVolumeTextView = ViewBindings.findChildViewById(rootView, id);
      if (nonVolumeTextView == null) {
        break missingId;
      }

      id = R.id.nonvolumeIcon;
      ImageView nonvolumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (nonvolumeIcon == null) {
        break missingId;
      }

      return new NonvolumeContainerBinding((ConstraintLayout) rootView, nonVolumeTextView,
          nonvolumeIcon);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry, so
    // the message shows which id was absent rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
