/*
 * A presenter for image cards on the TV screens. It creates focusable TvImageCardView cards, picks
 * a title, a thumbnail URL and optional detail text for each kind of data, and writes them into
 * the card. Binding only stores the thumbnail URL. Loading starts when the card attaches to the
 * window and is cancelled when it detaches. A Volley request queue is kept in a static field,
 * created by the Context constructor and used by queueReset.
 */
package jp.co.weltalin.gyao.android.app.scene.tvtop;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ClearCacheRequest;
import com.android.volley.toolbox.Volley;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.scene.player.TvPlayerControllerFragment.RelatedVideo;
import jp.co.weltalin.gyao.foundation.value.Feature;
import jp.co.weltalin.gyao.foundation.value.Item;
import jp.co.weltalin.gyao.foundation.value.Image;
import jp.co.weltalin.gyao.foundation.value.Program;
import jp.co.weltalin.gyao.foundation.value.Video;

import unnamed.TvImageCardFocusListener;
import unnamed.TvImageCardViewHolder;

public class TvTopPresenter extends Presenter {
    /**
     * A placeholder item, compared by identity and bound through bindDummy.
     */
    static public final Object DUMMY = new Object();

    public TvTopPresenter() {
    }

    // com.android.volley.RequestQueue
    public static RequestQueue requestQueue = null;

    // キャッシュクリア
    public static void queueReset() {
        // Does nothing until some presenter has been built with a Context.
        if (requestQueue == null) {
            return;
        }

        // Queues a request that clears the queue's cache. The null argument means no callback runs
        // when it finishes.
        requestQueue.add(new ClearCacheRequest(requestQueue.getCache(), null));
    }

    public TvTopPresenter(Context context) {
        // Each presenter built this way creates a new queue and replaces the shared one for all
        // instances.
        requestQueue = Volley.newRequestQueue(context);
    }

    @Override
    public TvImageCardViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        TvImageCardView cardView = new TvImageCardView(context);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        // The card and its info area start in the loading color before any data is bound.
        int color_loading_default = ContextCompat.getColor(context, R.color.card_loading_color);
        cardView.setBackgroundColor(color_loading_default);
        cardView.setInfoAreaBackgroundColor(color_loading_default);
        cardView.setOnFocusChangeListener(new TvImageCardFocusListener(this, cardView, context));

        return new TvImageCardViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object data) {
        Context context = viewHolder.view.getContext();
        final String placePlaying = context.getString(R.string.place_playing);

        // The three values start null, so only a branch that recognises the data fills them.
        // Because the card is reset first, an unmatched item leaves the card reset.
        String str_title = null;
        String str_dtl = null;
        String thumbUrl = null;

        ((TvImageCardViewHolder) viewHolder).resetCard();

        // サムネイルのURL/タイトル/再生時間または「再生中」生成
        if (data instanceof Program) {
            Program data_Program = (Program) data;
            // A Program with no images leaves the title and URL null, so nothing below is applied
            // to the card.
            if (data_Program.getImageList() != null && data_Program.getImageList().size() > 0) {
                str_title = data_Program.getTitle();

                // The last image in the list is the thumbnail. For example, a list of 3 images
                // uses index 2.
                Image image = data_Program.getImageList().get(data_Program.getImageList().size() - 1);
                thumbUrl = image.getUrl();
            }
        } else if (data instanceof Video) {
            Video data_Video = (Video) data;
            if (data_Video.getImageList() != null && data_Video.getImageList().size() > 0) {
                str_title = data_Video.getTitle();

                Image image = data_Video.getImageList().get(data_Video.getImageList().size() - 1);
                thumbUrl = image.getUrl();
            }
        } else if (data instanceof RelatedVideo) {
            RelatedVideo data_RelatedVideo = (RelatedVideo) data;
            Video data_Video = data_RelatedVideo.getVideo();
            if (data_Video.getImageList() != null && data_Video.getImageList().size() > 0) {
                str_title = data_Video.getTitle();

                Image image = data_Video.getImageList().get(data_Video.getImageList().size() - 1);
                thumbUrl = image.getUrl();

                // The detail is the playing label when this is the current video, and otherwise
                // its formatted duration. Only this branch sets any detail.
                str_dtl = data_RelatedVideo.isPlaying() ? placePlaying : data_RelatedVideo.getFormatedDuration();
            }
        } else if (data instanceof Item) {
            Item data_Item = (Item) data;
            if (data_Item.getImageList() != null && data_Item.getImageList().size() > 0) {
                str_title = data_Item.getTitle();

                Image image = data_Item.getImageList().get(data_Item.getImageList().size() - 1);
                thumbUrl = image.getUrl();
            } else {
                str_title = data_Item.getTitle();
                // Without images, the literal "info" is passed in place of a URL, so the card is
                // still filled.
                thumbUrl = "info";
            }
        } else if (data instanceof String) {
            str_title = data.toString();
            // A String item becomes a card titled with that string, with the literal "delete" in
            // place of a URL.
            thumbUrl = "delete";
        } else if (data == DUMMY) {
            ((TvImageCardViewHolder) viewHolder).bindDummy();
        }

        // サムネイルタイトルの設定/画像のセット/再生時間タイトルの設定
        if (str_title != null && thumbUrl != null) {
            // Runs only when both a title and a URL were chosen. DUMMY and image-less programs or
            // videos skip it.
            TvImageCardView cardView = TvImageCardViewHolder.getCardView((TvImageCardViewHolder) viewHolder);

            cardView.setTitleText(str_title);
            // The image size comes from integer resources and is reapplied on every bind.
            cardView.setMainImageDimensions(context.getResources().getInteger(R.integer.tv_card_image_width), context.getResources().getInteger(R.integer.tv_card_image_height));
            ((TvImageCardViewHolder) viewHolder).setImageUrl(thumbUrl);

            if (str_dtl == null) {
                // The duration view is hidden when there is no detail, because a reused card may
                // still hold a previous duration.
                cardView.getDuration().setVisibility(View.GONE);
            } else {
                TextView durationView = cardView.getDuration();
                durationView.setText(str_dtl);

                // The playing label is drawn in the header color at 12sp, and a duration in the
                // duration color at 10sp. setTextSize with only a value uses sp units.
                if (str_dtl.equals(placePlaying)) {
                    durationView.setTextColor(ContextCompat.getColor(context, R.color.header_color));
                    durationView.setTextSize(12.0F);
                } else {
                    durationView.setTextColor(ContextCompat.getColor(context, R.color.duration_color));
                    durationView.setTextSize(10.0F);
                }

                durationView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    /**
     * Loads the URL stored at bind time, so the bind must come before the attach.
     */
    @Override
    public void onViewAttachedToWindow(ViewHolder viewHolder) {
        ((TvImageCardViewHolder) viewHolder).loadImage(((TvImageCardViewHolder) viewHolder).getImageUrl(), viewHolder.view.getContext());
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder viewHolder) {
        // Cancels the load so a detached, possibly recycled card does not receive a late image.
        super.onViewDetachedFromWindow(viewHolder);

        ((TvImageCardViewHolder) viewHolder).cancelImageLoad();
    }
}
