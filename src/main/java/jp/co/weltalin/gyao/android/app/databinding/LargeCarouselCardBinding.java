/*
 * Binds the large_carousel_card layout, a CardView root holding a thumbnail, three label images, a
 * RelativeLayout and a title, to typed fields. inflate builds the layout and hands the root to
 * bind. bind treats the root as the base card and then looks up six required children by id. The
 * first one missing raises a NullPointerException naming that id. Both rootView and base therefore
 * refer to the same CardView.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ThumbnailView;

public final class LargeCarouselCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final CardView base;

  @NonNull
  public final ImageView distributionLabel;

  @NonNull
  public final ThumbnailView image;

  @NonNull
  public final ImageView liveLabel;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView storeLabel;

  @NonNull
  public final TextView textTitle;

  public LargeCarouselCardBinding(@NonNull CardView rootView, @NonNull CardView base,
      @NonNull ImageView distributionLabel, @NonNull ThumbnailView image,
      @NonNull ImageView liveLabel, @NonNull RelativeLayout relativeLayout,
      @NonNull ImageView storeLabel, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.base = base;
    this.distributionLabel = distributionLabel;
    this.image = image;
    this.liveLabel = liveLabel;
    this.relativeLayout = relativeLayout;
    this.storeLabel = storeLabel;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeCarouselCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeCarouselCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind works on the CardView root itself. When attachToParent is true,
    // addView attaches it afterward.
    View root = inflater.inflate(R.layout.large_carousel_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeCarouselCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as base, so this cast throws ClassCastException before any lookup when
      // the layout root is not a CardView.
      CardView base = (CardView) rootView;

      id = R.id.distribution_label;
      ImageView distributionLabel = ViewBindings.findChildViewById(rootView, id);
      if (distributionLabel == null) {
        break missingId;
      }

      id = R.id.image;
      ThumbnailView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.liveLabel;
      ImageView liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The field is camel case, but the id looked up is store_label as the resource declares it.
      // Renaming the id in the layout requires changing this lookup.
      id = R.id.store_label;
      ImageView storeLabel = ViewBindings.findChildViewById(rootView, id);
      if (storeLabel == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new LargeCarouselCardBinding((CardView) rootView, base, distributionLabel, image,
          liveLabel, relativeLayout, storeLabel, textTitle);
    }
    // id holds the last assigned lookup, which is the one that returned null. For example, a card
    // without text_title reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
