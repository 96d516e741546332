/*
 * Binds the rental play trigger layout: inflate loads it, and bind finds a button and a text view
 * by ID under a ConstraintLayout root. If either is missing, bind throws a NullPointerException
 * naming the first one not found.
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

public final class RentalPlayTriggerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button playTriggerButton;

  @NonNull
  public final TextView triggerInfoText;

  public RentalPlayTriggerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button playTriggerButton, @NonNull TextView triggerInfoText) {
    this.rootView = rootView;
    this.playTriggerButton = playTriggerButton;
    this.triggerInfoText = triggerInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentalPlayTriggerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentalPlayTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; attaching happens below only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.rental_play_trigger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentalPlayTriggerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup, so if playTriggerButton is absent the error names it and
      // triggerInfoText is never searched.
      id = R.id.playTriggerButton;
      Button playTriggerButton = ViewBindings.findChildViewById(rootView, id);
      if (playTriggerButton == null) {
        break missingId;
      }

      id = R.id.triggerInfoText;
      TextView triggerInfoText = ViewBindings.findChildViewById(rootView, id);
      if (triggerInfoText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new RentalPlayTriggerBinding((ConstraintLayout) rootView, playTriggerButton,
          triggerInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
