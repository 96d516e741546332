/*
 * Binds the debug menu layout: a ConstraintLayout root holding a ToggleButton, a ScrollView, two
 * EditText fields and two MaterialButtons. inflate expands the layout and passes its root to bind.
 * bind looks up the six children by resource ID in a fixed order and stops at the first one it
 * cannot find. The returned object exposes the views as final fields assigned once in the
 * constructor.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import jp.co.weltalin.gyao.android.app.R;

public final class ActivityDebugMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToggleButton forceUpdateUrlIsStaging;

  @NonNull
  public final ScrollView itemsWrapper;

  @NonNull
  public final EditText playbackUrl;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final EditText topUrl;

  public ActivityDebugMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToggleButton forceUpdateUrlIsStaging, @NonNull ScrollView itemsWrapper,
      @NonNull EditText playbackUrl, @NonNull MaterialButton resetButton,
      @NonNull MaterialButton submitButton, @NonNull EditText topUrl) {
    this.rootView = rootView;
    this.forceUpdateUrlIsStaging = forceUpdateUrlIsStaging;
    this.itemsWrapper = itemsWrapper;
    this.playbackUrl = playbackUrl;
    this.resetButton = resetButton;
    this.submitButton = submitButton;
    this.topUrl = topUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here. When attachToParent is true the root is
    // added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_debug_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its resource ID into id before searching, so breaking out of this block
    // leaves id naming exactly the absent view. For example, if resetButton is missing, the
    // toggle, the scroll view and playbackUrl were already found, and the error names the
    // resetButton ID.
    missingId: {
      id = R.id.forceUpdateUrlIsStaging;
      ToggleButton forceUpdateUrlIsStaging = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateUrlIsStaging == null) {
        break missingId;
      }

      id = R.id.itemsWrapper;
      ScrollView itemsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (itemsWrapper == null) {
        break missingId;
      }

      id = R.id.playbackUrl;
      EditText playbackUrl = ViewBindings.findChildViewById(rootView, id);
      if (playbackUrl == null) {
        break missingId;
      }

      id = R.id.resetButton;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.topUrl;
      EditText topUrl = ViewBindings.findChildViewById(rootView, id);
      if (topUrl == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children are found. A root of
      // another type therefore fails here with a ClassCastException, not with the missing-view
      // error.
      return new ActivityDebugMenuBinding((ConstraintLayout) rootView, forceUpdateUrlIsStaging,
          itemsWrapper, playbackUrl, resetButton, submitButton, topUrl);
    }
    // getResourceName gives the full package:type/entry form of the failing ID, and that string
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
