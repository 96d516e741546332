/*
 * Binds the floating variant of the external-ad layout. It holds the same button, two TextViews
 * and ImageView as the non-floating binding, but has no divider. inflate appends the layout to a
 * required parent and then binds against that parent, so getRoot returns the caller's container.
 * Any missing child makes bind throw, naming its id.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import jp.co.weltalin.gyao.android.app.R;

public final class PlayerFloatingExternalAdBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialButton externalAdButton;

  @NonNull
  public final TextView externalAdPrincipal;

  @NonNull
  public final TextView externalAdTitle;

  @NonNull
  public final ImageView externalIicon;

  /**
   * rootView is the view passed to bind. After inflate, it is the parent container itself.
   */
  public PlayerFloatingExternalAdBinding(@NonNull View rootView,
      @NonNull MaterialButton externalAdButton, @NonNull TextView externalAdPrincipal,
      @NonNull TextView externalAdTitle, @NonNull ImageView externalIicon) {
    this.rootView = rootView;
    this.externalAdButton = externalAdButton;
    this.externalAdPrincipal = externalAdPrincipal;
    this.externalAdTitle = externalAdTitle;
    this.externalIicon = externalIicon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerFloatingExternalAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout is inflated into it. Passing null throws
    // NullPointerException with the message "parent" before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent and discards the returned view. The binding is then
    // built from parent.
    inflater.inflate(R.layout.player_floating_external_ad, parent);
    return bind(parent);
  }

  @NonNull
  public static PlayerFloatingExternalAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Four lookups run in order: button, principal, title, icon. The first null exits the block
    // with id naming that view, and the code below throws.
    missingId: {
      id = R.id.externalAdButton;
      MaterialButton externalAdButton = ViewBindings.findChildViewById(rootView, id);
      if (externalAdButton == null) {
        break missingId;
      }

      id = R.id.externalAdPrincipal;
      TextView externalAdPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (externalAdPrincipal == null) {
        break missingId;
      }

      id = R.id.externalAdTitle;
      TextView externalAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (externalAdTitle == null) {
        break missingId;
      }

      id = R.id.externalIicon;
      ImageView externalIicon = ViewBindings.findChildViewById(rootView, id);
      if (externalIicon == null) {
        break missingId;
      }

      return new PlayerFloatingExternalAdBinding(rootView, externalAdButton, externalAdPrincipal,
          externalAdTitle, externalIicon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
