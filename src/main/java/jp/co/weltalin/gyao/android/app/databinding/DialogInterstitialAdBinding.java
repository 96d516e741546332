/*
 * Holds typed references to the views of the dialog_interstitial_ad layout: an ImageView, the
 * TextView imark and two Buttons under a LinearLayout root. The inflate overloads inflate the
 * layout and pass the root to bind. bind resolves the four children by id and either returns a
 * complete binding or throws naming the first id it could not find.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

/**
 * Binding for R.layout.dialog_interstitial_ad.
 */
public final class DialogInterstitialAdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView imark;

  @NonNull
  public final Button moreButton;

  @NonNull
  public final Button closeButton;

  /**
   * Public: it stores the views as given, without the presence checks that bind performs.
   */
  public DialogInterstitialAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView imark, @NonNull Button moreButton, @NonNull Button closeButton) {
    this.rootView = rootView;
    this.image = image;
    this.imark = imark;
    this.moreButton = moreButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInterstitialAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent alone decides whether the root is added to parent, because the inflater itself
   * is always told not to attach.
   */
  @NonNull
  public static DialogInterstitialAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_interstitial_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInterstitialAdBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out to the one shared error path below, so
    // the throw is not repeated four times.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imark;
      TextView imark = ViewBindings.findChildViewById(rootView, id);
      if (imark == null) {
        break missingId;
      }

      id = R.id.moreButton;
      Button moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      return new DialogInterstitialAdBinding((LinearLayout) rootView, image, imark, moreButton, closeButton);
    }
    // getResourceName yields the full package:type/entry name of the missing id, which goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
