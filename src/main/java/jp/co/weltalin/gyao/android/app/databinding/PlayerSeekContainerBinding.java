/*
 * Binds a seek-bar row rooted at a LinearLayout. The row holds current-time and duration
 * TextViews, a ToggleButton and a SeekBar. Inflation returns the detached root unless the caller
 * asks for it to be attached. bind then resolves the children by id. The root is exposed twice, as
 * rootView and as playerSeekContainer, both being the same object. Any missing child makes bind
 * throw, naming its id.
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

public final class PlayerSeekContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView currentTimeView;

  @NonNull
  public final TextView durationView;

  /**
   * Always the same object as rootView, because bind assigns it from the root rather than looking
   * it up.
   */
  @NonNull
  public final LinearLayout playerSeekContainer;

  @NonNull
  public final ToggleButton scaleButton;

  @NonNull
  public final SeekBar seekBar;

  public PlayerSeekContainerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentTimeView, @NonNull TextView durationView,
      @NonNull LinearLayout playerSeekContainer, @NonNull ToggleButton scaleButton,
      @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.currentTimeView = currentTimeView;
    this.durationView = durationView;
    this.playerSeekContainer = playerSeekContainer;
    this.scaleButton = scaleButton;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSeekContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSeekContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params; attaching happens separately below. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.player_seek_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSeekContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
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

      // No lookup is made here: the root itself plays this role. id is not updated, so a root that
      // is not a LinearLayout fails with ClassCastException rather than the missing-view error.
      LinearLayout playerSeekContainer = (LinearLayout) rootView;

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

      // The root is cast again for rootView. Both fields end up referring to one view, so changing
      // one changes the other.
      return new PlayerSeekContainerBinding((LinearLayout) rootView, currentTimeView, durationView,
          playerSeekContainer, scaleButton, seekBar);
    }
    // Only reached by a break. id then holds the first child id whose lookup came back null, for
    // example R.id.scaleButton if the two time views were found but the toggle was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
