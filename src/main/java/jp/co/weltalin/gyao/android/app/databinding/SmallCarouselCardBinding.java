/*
 * Holds typed references to the views of the small_carousel_card layout, so callers reach them
 * without repeated lookups. Either inflate overload creates the layout and hands its root to bind.
 * bind looks up each required child by ID in a fixed order and builds the holder only when all six
 * are present. Otherwise it throws a NullPointerException naming the first ID it could not find.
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

public final class SmallCarouselCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    /**
     * Same object as rootView, because bind casts the one root view to CardView for both fields.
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

    public SmallCarouselCardBinding(@NonNull CardView rootView, @NonNull CardView base,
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
    public static SmallCarouselCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout attributes get no container to become layout
        // parameters, and the caller must add the returned root to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallCarouselCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so bind receives the layout's own root rather than the
        // parent; parent only supplies matching layout parameters. When attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.small_carousel_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallCarouselCardBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks to one shared error path with id still holding the ID being
        // searched. For example, if distribution_label is found but image is not, the message
        // names R.id.image.
        missingId: {
            // Throws ClassCastException if the root of the bound view is not a CardView.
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

            return new SmallCarouselCardBinding((CardView) rootView, base, distributionLabel,
                    image, liveLabel, relativeLayout, storeLabel, textTitle);
        }
        // Turns the numeric ID into its resource name for a readable message; only the first
        // missing view in check order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
