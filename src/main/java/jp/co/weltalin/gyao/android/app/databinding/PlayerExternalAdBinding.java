/*
 * Binds an external-ad layout that is inflated straight into a caller-supplied container. The
 * views it finds are a divider, a MaterialButton, two TextViews and an ImageView. inflate adds the
 * layout's views to the parent and then binds against that parent, so getRoot returns the caller's
 * container rather than a view of its own. A missing child makes bind throw, naming the id.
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

public final class PlayerExternalAdBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton externalAdButton;

  @NonNull
  public final TextView externalAdPrincipal;

  @NonNull
  public final TextView externalAdTitle;

  @NonNull
  public final ImageView externalIicon;

  /**
   * rootView is whatever view bind was given. After inflate, that is the parent container, so it
   * may hold views outside this layout too.
   */
  public PlayerExternalAdBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull MaterialButton externalAdButton, @NonNull TextView externalAdPrincipal,
      @NonNull TextView externalAdTitle, @NonNull ImageView externalIicon) {
    this.rootView = rootView;
    this.divider = divider;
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
  public static PlayerExternalAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" because this layout cannot be inflated on its own. For
    // that reason there is no one-argument inflate.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent. The return value, which is
    // the parent, is ignored here.
    inflater.inflate(R.layout.player_external_ad, parent);
    // Binds against parent, so the lookups below search every descendant of the container, not
    // only the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static PlayerExternalAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The children are checked in the order divider, button, principal, title, icon. On a failure,
    // id keeps the first missing one, which the throw then reports.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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

      return new PlayerExternalAdBinding(rootView, divider, externalAdButton, externalAdPrincipal,
          externalAdTitle, externalIicon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
