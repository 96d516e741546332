/*
 * Gives typed references to the two time labels, the toggle button and the seek bar in the
 * rental_player_seek_container layout. inflate produces the root and passes it to bind, which
 * finds the four children by ID in a fixed order. It stops at the first missing one with an
 * exception naming it; otherwise it builds the binding around the root LinearLayout.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

public final class RentalPlayerSeekContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView currentTimeView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final ToggleButton scaleButton;

  @NonNull
  public final SeekBar seekBar;

  public RentalPlayerSeekContainerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentTimeView, @NonNull TextView durationView,
      @NonNull ToggleButton scaleButton, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.currentTimeView = currentTimeView;
    this.durationView = durationView;
    this.scaleButton = scaleButton;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentalPlayerSeekContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentalPlayerSeekContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; attaching, if asked, is the separate addView
    // step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rental_player_seek_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentalPlayerSeekContainerBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the return and reaches the error path with id still
    // set to the view that was not found.
    missingId: {
      id = R.id.currentTimeView;
      TextView currentTimeView = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeView == null) {
        break missingId;
      }

      id = R.id.durationView;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.scaleButton;
      ToggleButton scaleButton = ViewBindings.findChildViewById(rootView, id);
      if (scaleButton == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new RentalPlayerSeekContainerBinding((LinearLayout) rootView, currentTimeView,
          durationView, scaleButton, seekBar);
    }
    // If currentTimeView is found but durationView is not, id equals R.id.durationView here and
    // its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
