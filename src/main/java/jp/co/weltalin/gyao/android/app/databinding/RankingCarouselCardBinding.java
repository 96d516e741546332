/*
 * Binds the ranking carousel card layout: inflate loads the layout and hands its root to bind,
 * which looks up seven child views by ID and stores them with the root in final fields. The root
 * CardView is stored twice, as rootView and as base. A missing child stops binding with a
 * NullPointerException naming that child's resource.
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

public final class RankingCarouselCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Same object as rootView: the layout's root card is also exposed under this name.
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
  public final TextView textNumber;

  @NonNull
  public final TextView textTitle;

  public RankingCarouselCardBinding(@NonNull CardView rootView, @NonNull CardView base,
      @NonNull ImageView distributionLabel, @NonNull ThumbnailView image,
      @NonNull ImageView liveLabel, @NonNull RelativeLayout relativeLayout,
      @NonNull ImageView storeLabel, @NonNull TextView textNumber, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.base = base;
    this.distributionLabel = distributionLabel;
    this.image = image;
    this.liveLabel = liveLabel;
    this.relativeLayout = relativeLayout;
    this.storeLabel = storeLabel;
    this.textNumber = textNumber;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingCarouselCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingCarouselCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root picks up parent's layout params;
    // addView runs only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.ranking_carousel_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingCarouselCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The root is not looked up but cast directly, so a root that is not a CardView throws
      // ClassCastException before any child is checked.
      CardView base = (CardView) rootView;

      // id is set before every lookup so that, after a break, it still holds the ID of the view
      // that was not found.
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

      id = R.id.store_label;
      ImageView storeLabel = ViewBindings.findChildViewById(rootView, id);
      if (storeLabel == null) {
        break missingId;
      }

      id = R.id.text_number;
      TextView textNumber = ViewBindings.findChildViewById(rootView, id);
      if (textNumber == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups have succeeded.
      return new RankingCarouselCardBinding((CardView) rootView, base, distributionLabel, image,
          liveLabel, relativeLayout, storeLabel, textNumber, textTitle);
    }
    // getResourceName turns the numeric ID into its full name in package:id/entry form, so the
    // message names the missing view, for example the text_title entry when only that one is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
