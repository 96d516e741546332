/*
 * Gives typed access to the views of the app_message_dialog layout. inflate builds the tree
 * detached and attaches it only on request. bind then locates six required child views by ID and
 * wraps them together with the root, and getRoot returns the root RelativeLayout. outSide is not a
 * separate child but the root itself, so rootView and outSide always refer to the same object.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

public final class AppMessageDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout appMessageView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button moreButton;

  /**
   * The same object as rootView, assigned from the root in bind.
   */
  @NonNull
  public final RelativeLayout outSide;

  public AppMessageDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout appMessageView, @NonNull Button closeButton,
      @NonNull TextView description, @NonNull ImageView image, @NonNull TextView message,
      @NonNull Button moreButton, @NonNull RelativeLayout outSide) {
    this.rootView = rootView;
    this.appMessageView = appMessageView;
    this.closeButton = closeButton;
    this.description = description;
    this.image = image;
    this.message = message;
    this.moreButton = moreButton;
    this.outSide = outSide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so the parent only supplies layout params;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.app_message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppMessageDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from appMessageView to moreButton; the first one not found ends
    // the block with id still set to its ID.
    missingId: {
      id = R.id.appMessageView;
      ConstraintLayout appMessageView =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (appMessageView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.moreButton;
      Button moreButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // The root view is itself the outside area.
      RelativeLayout outSide = (RelativeLayout) rootView;

      // The RelativeLayout cast comes after all child lookups, so a missing child is reported
      // before a wrong root type would throw ClassCastException.
      return new AppMessageDialogBinding((RelativeLayout) rootView, appMessageView, closeButton,
          description, image, message, moreButton, outSide);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable; for
    // example, a layout without moreButton gives a message ending in that ID's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
