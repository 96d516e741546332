/*
 * Binds the video_info_view layout into a holder of 21 required child views, among them text
 * views, images, containers and buttons. Unlike holders bound to their own root, this layout is
 * inflated straight into a caller-supplied parent, and that parent becomes rootView. bind then
 * resolves every child by ID in field order and stops at the first one not found with a
 * NullPointerException naming its ID. A returned holder therefore always has all 21 children set.
 * There is no single-argument inflate because the layout always needs a parent to go into.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.internal.CheckableImageButton;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.ui.player.widget.InfoLabelContainerView;
import jp.co.weltalin.gyao.android.app.ui.widget.WatchButton2;
import jp.co.weltalin.gyao.foundation.view.AutoVisibilityTextView;

public final class VideoInfoViewBinding implements ViewBinding {
    /**
     * Typed only as View because it is whatever view bind was given; after inflate it is the
     * parent passed in, not a view from the layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final LinearLayout detailContainer;

    @NonNull
    public final View divider;

    @NonNull
    public final InfoLabelContainerView labelContainer;

    @NonNull
    public final LinearLayout newEpisodeDaysContainer;

    @NonNull
    public final TextView newEpisodeDaysView;

    @NonNull
    public final AppCompatButton playbackSpeedButton;

    @NonNull
    public final ImageView playerBanner;

    @NonNull
    public final AutoVisibilityTextView programDescriptionView;

    @NonNull
    public final TextView programTitleView;

    @NonNull
    public final LinearLayout purchasedAndNewEpisodeDaysContainer;

    @NonNull
    public final TextView purchasedView;

    @NonNull
    public final ImageView scheduleImageView;

    @NonNull
    public final AppCompatButton shareButton;

    @NonNull
    public final ImageView thumbnailView;

    @NonNull
    public final View titleBar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final CheckableImageButton toggleButton;

    @NonNull
    public final AppCompatButton videoQualityButton;

    @NonNull
    public final WatchButton2 watchButton;

    /**
     * Stores references only and checks nothing, so a holder built directly with null arguments is
     * not rejected here.
     */
    public VideoInfoViewBinding(@NonNull View rootView, @NonNull TextView dateView,
            @NonNull TextView descriptionView, @NonNull LinearLayout detailContainer,
            @NonNull View divider, @NonNull InfoLabelContainerView labelContainer,
            @NonNull LinearLayout newEpisodeDaysContainer, @NonNull TextView newEpisodeDaysView,
            @NonNull AppCompatButton playbackSpeedButton, @NonNull ImageView playerBanner,
            @NonNull AutoVisibilityTextView programDescriptionView,
            @NonNull TextView programTitleView,
            @NonNull LinearLayout purchasedAndNewEpisodeDaysContainer,
            @NonNull TextView purchasedView, @NonNull ImageView scheduleImageView,
            @NonNull AppCompatButton shareButton, @NonNull ImageView thumbnailView,
            @NonNull View titleBar, @NonNull TextView titleView,
            @NonNull CheckableImageButton toggleButton, @NonNull AppCompatButton videoQualityButton,
            @NonNull WatchButton2 watchButton) {
        this.rootView = rootView;
        this.dateView = dateView;
        this.descriptionView = descriptionView;
        this.detailContainer = detailContainer;
        this.divider = divider;
        this.labelContainer = labelContainer;
        this.newEpisodeDaysContainer = newEpisodeDaysContainer;
        this.newEpisodeDaysView = newEpisodeDaysView;
        this.playbackSpeedButton = playbackSpeedButton;
        this.playerBanner = playerBanner;
        this.programDescriptionView = programDescriptionView;
        this.programTitleView = programTitleView;
        this.purchasedAndNewEpisodeDaysContainer = purchasedAndNewEpisodeDaysContainer;
        this.purchasedView = purchasedView;
        this.scheduleImageView = scheduleImageView;
        this.shareButton = shareButton;
        this.thumbnailView = thumbnailView;
        this.titleBar = titleBar;
        this.titleView = titleView;
        this.toggleButton = toggleButton;
        this.videoQualityButton = videoQualityButton;
        this.watchButton = watchButton;
    }

    /**
     * Returns the parent given to inflate when the holder came from there, so code that removes or
     * reuses the root acts on the whole container.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoInfoViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked explicitly because the layout's views are added to parent and parent is what
        // bind searches; with no parent there is nothing to bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent. Its return value is not
        // needed, since with a root supplied it returns that root.
        inflater.inflate(R.layout.video_info_view, parent);
        // Binding parent means the lookups below run over all of parent's children, including any
        // it held before this call.
        return bind(parent);
    }

    @NonNull
    public static VideoInfoViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow the field order, and a failure leaves id set to that ID. If dateView and
        // descriptionView are found but detailContainer is not, the message names
        // R.id.detailContainer and no later view is looked up.
        missingId: {
            id = R.id.dateView;
            TextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }

            id = R.id.descriptionView;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            id = R.id.detailContainer;
            LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
            if (detailContainer == null) {
                break missingId;
            }

            id = R.id.divider;
            // divider is typed as plain View, so a view of any class with that ID satisfies the
            // check.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.labelContainer;
            // The generic lookup hands back the requested type by an unchecked cast. A view with
            // this ID but of another class throws ClassCastException on assignment instead of
            // taking the missing-ID path.
            InfoLabelContainerView labelContainer = ViewBindings.findChildViewById(rootView, id);
            if (labelContainer == null) {
                break missingId;
            }

            id = R.id.newEpisodeDaysContainer;
            LinearLayout newEpisodeDaysContainer = ViewBindings.findChildViewById(rootView, id);
            if (newEpisodeDaysContainer == null) {
                break missingId;
            }

            id = R.id.newEpisodeDaysView;
            TextView newEpisodeDaysView = ViewBindings.findChildViewById(rootView, id);
            if (newEpisodeDaysView == null) {
                break missingId;
            }

            id = R.id.playbackSpeedButton;
            AppCompatButton playbackSpeedButton = ViewBindings.findChildViewById(rootView, id);
            if (playbackSpeedButton == null) {
                break missingId;
            }

            id = R.id.playerBanner;
            ImageView playerBanner = ViewBindings.findChildViewById(rootView, id);
            if (playerBanner == null) {
                break missingId;
            }

            id = R.id.programDescriptionView;
            // The lookup requires an AutoVisibilityTextView or a subclass of it under this ID.
            AutoVisibilityTextView programDescriptionView = ViewBindings.findChildViewById(rootView, id);
            if (programDescriptionView == null) {
                break missingId;
            }

            id = R.id.programTitleView;
            TextView programTitleView = ViewBindings.findChildViewById(rootView, id);
            if (programTitleView == null) {
                break missingId;
            }

            id = R.id.purchasedAndNewEpisodeDaysContainer;
            LinearLayout purchasedAndNewEpisodeDaysContainer = ViewBindings.findChildViewById(rootView, id);
            if (purchasedAndNewEpisodeDaysContainer == null) {
                break missingId;
            }

            id = R.id.purchasedView;
            TextView purchasedView = ViewBindings.findChildViewById(rootView, id);
            if (purchasedView == null) {
                break missingId;
            }

            id = R.id.scheduleImageView;
            ImageView scheduleImageView = ViewBindings.findChildViewById(rootView, id);
            if (scheduleImageView == null) {
                break missingId;
            }

            id = R.id.shareButton;
            AppCompatButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.thumbnailView;
            ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            // Like divider, titleBar is a plain View, so its check only tests presence.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.toggleButton;
            // CheckableImageButton comes from the Material library's internal package; the lookup
            // requires that class or a subclass.
            CheckableImageButton toggleButton = ViewBindings.findChildViewById(rootView, id);
            if (toggleButton == null) {
                break missingId;
            }

            id = R.id.videoQualityButton;
            AppCompatButton videoQualityButton = ViewBindings.findChildViewById(rootView, id);
            if (videoQualityButton == null) {
                break missingId;
            }

            id = R.id.watchButton;
            WatchButton2 watchButton = ViewBindings.findChildViewById(rootView, id);
            if (watchButton == null) {
                break missingId;
            }

            // rootView is passed through uncast because the field is typed View, so this holder
            // accepts any root, unlike the holders that require a specific root class.
            return new VideoInfoViewBinding(rootView, dateView, descriptionView, detailContainer,
                    divider, labelContainer, newEpisodeDaysContainer, newEpisodeDaysView,
                    playbackSpeedButton, playerBanner, programDescriptionView, programTitleView,
                    purchasedAndNewEpisodeDaysContainer, purchasedView, scheduleImageView,
                    shareButton, thumbnailView, titleBar, titleView, toggleButton,
                    videoQualityButton, watchButton);
        }
        // Only the first missing ID is reported; once it is present, another further down the list
        // may still be missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
