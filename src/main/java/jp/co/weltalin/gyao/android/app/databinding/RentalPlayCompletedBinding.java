/*
 * Binds the rental play completed layout: inflate loads it, and bind finds two text views and a
 * button by ID under a ConstraintLayout root and stores them in final fields. A missing child ends
 * binding with a NullPointerException naming its resource, and children after it are not searched.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

public final class RentalPlayCompletedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView playCompletedDescription;

  @NonNull
  public final TextView playCompletedText;

  @NonNull
  public final Button repeatButton;

  public RentalPlayCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView playCompletedDescription, @NonNull TextView playCompletedText,
      @NonNull Button repeatButton) {
    this.rootView = rootView;
    this.playCompletedDescription = playCompletedDescription;
    this.playCompletedText = playCompletedText;
    this.repeatButton = repeatButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentalPlayCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentalPlayCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below runs only when attachToParent is true, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.rental_play_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentalPlayCompletedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Each ID is stored before its lookup so that after a break id identifies the missing view;
      // if only repeatButton is absent, both text views are found and the error names
      // repeatButton.
      id = R.id.playCompletedDescription;
      TextView playCompletedDescription = ViewBindings.findChildViewById(rootView, id);
      if (playCompletedDescription == null) {
        break missingId;
      }

      id = R.id.playCompletedText;
      TextView playCompletedText = ViewBindings.findChildViewById(rootView, id);
      if (playCompletedText == null) {
        break missingId;
      }

      id = R.id.repeatButton;
      Button repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException after all three lookups succeed.
      return new RentalPlayCompletedBinding((ConstraintLayout) rootView, playCompletedDescription,
          playCompletedText, repeatButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
