/*
 * Shows each Video as a focusable ImageCardView held in a VideoViewHolder2. onCreateViewHolder
 * builds the card with fastlane background colours and a CardFocusListener, and refreshes
 * rootContext from the parent so later binds read resources from the current context.
 * onBindViewHolder stores the video in the holder and, only when the video has images, sets the
 * title, sizes the main image from integer resources, clears the old image and asks the holder to
 * load the last image URL. Unbinding releases the holder and calls recycle on its image.
 */
package jp.co.weltalin.gyao.android.app.scene.tvsearch;

import android.content.Context;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.value.Video;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import unnamed.CardFocusListener;
import unnamed.VideoViewHolder2;

@EBean
public class TvSearchPresenter extends Presenter {

    @RootContext
    public Context rootContext;

    @Override
    public VideoViewHolder2 onCreateViewHolder(ViewGroup viewGroup) {
        // Overwrites any previously held context with the parent's; onBindViewHolder later reads
        // resources through this field.
        rootContext = viewGroup.getContext();
        ImageCardView cardView = new ImageCardView(rootContext);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        cardView.setBackgroundColor(ContextCompat.getColor(rootContext, R.color.fastlane_background));
        cardView.setInfoAreaBackgroundColor(ContextCompat.getColor(rootContext, R.color.fastlane_background));
        CardFocusListener listener = new CardFocusListener(this, cardView);
        cardView.setOnFocusChangeListener(listener);
        return new VideoViewHolder2(this, cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {
        Video item = (Video) o;
        ((VideoViewHolder2) viewHolder).setVideo(item);
        // A null or empty image list skips all title and image setup, so for such videos only
        // setVideo runs.
        if (item.getImageList() != null && item.getImageList().size() > 0) {
            VideoViewHolder2.getCardView((VideoViewHolder2) viewHolder).setTitleText(item.getTitle());
            VideoViewHolder2.getCardView((VideoViewHolder2) viewHolder).setMainImageDimensions(rootContext.getResources().getInteger(R.integer.lb_row_card_image_width), rootContext.getResources().getInteger(R.integer.lb_row_card_image_height));
            // The previous main image is dropped before the new one is requested, so a reused card
            // does not keep an earlier bind's picture.
            VideoViewHolder2.getCardView((VideoViewHolder2) viewHolder).setMainImage(null);
            // load the last image of the list
            ((VideoViewHolder2) viewHolder).loadImage(item.getImageList().get(item.getImageList().size() - 1).getUrl());
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ((VideoViewHolder2) viewHolder).unbind();
        ((VideoViewHolder2) viewHolder).image.recycle();
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
    }
}
