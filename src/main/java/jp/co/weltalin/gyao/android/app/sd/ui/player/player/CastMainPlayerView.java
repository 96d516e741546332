/*
 * A MainPlayerView variant for casting that swaps in its own layout and a CastPlaybackControl. On
 * attach it takes the first player emitted by player() and uses it to load the thumbnail and set
 * the overlay text. If the media allows external playback, the overlay names the cast device and
 * the controls are shown. Otherwise a disabled-content message appears, play/pause is hidden, the
 * seek bar is disabled, and an event carrying the media id is logged. The subscription is cleared
 * on detach and made again on the next attach.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import jp.co.weltalin.gyao.android.app.GyaoApplication;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.track.CastLogger;
import jp.co.weltalin.gyao.foundation.player.MainPlaybackControl;
import jp.co.weltalin.gyao.foundation.value.Image;

public class CastMainPlayerView extends MainPlayerView {

    private ImageView thumbnail;
    private TextView castPlayerOverlayText;
    private RelativeLayout playPauseWrapper;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public CastMainPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void inflateLayout(Context context) {
        inflate(context, R.layout.cast_main_player_view, this);
    }

    @Override
    protected void initViews() {
        // The base views are set up first, then the cast-specific views are looked up in this
        // view's layout.
        super.initViews();

        thumbnail = findViewById(R.id.thumbnail);
        castPlayerOverlayText = findViewById(R.id.cast_player_overlay_text);
        playPauseWrapper = findViewById(R.id.play_pause_wrapper);
    }

    @Override
    protected MainPlaybackControl createPlaybackControl() {
        return new CastPlaybackControl();
    }

    private void disableControl() {
        playPauseWrapper.setVisibility(GONE);
        seekBar.setEnabled(false);
    }

    private void enableControl() {
        playPauseWrapper.setVisibility(VISIBLE);
        seekBar.setEnabled(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // firstElement takes only the first player, so later emissions are ignored until the view
        // is detached and attached again.
        disposables.add(player().firstElement().subscribe(player -> {
            updateThumbnail(player.getMedia().getImageList());

            if (player.getMedia().hasExternalPlaybackPermission()) {
                // The device name is joined with the suffix string, so a device named "TV"
                // produces "TV" followed by the suffix resource text.
                String overlayText = GyaoApplication.appComponent(getContext()).castManager().getDeviceName() + getContext().getString(R.string.cast_player_overlay_suffix);
                castPlayerOverlayText.setText(overlayText);
                enableControl();
            } else {
                String overlayText = getContext().getString(R.string.cast_player_overlay_disabled_content);
                castPlayerOverlayText.setText(overlayText);
                disableControl();

                // Logged only on the disabled path, once per attach, using the media id.
                new CastLogger(getContext()).sendUnavailableMediaCastedEvent(player.getMedia().getId());
            }
        }));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // clear rather than dispose keeps the container usable for the next attach.
        disposables.clear();
    }

    private void updateThumbnail(List<Image> imageList) {
        // Uses the thumbnail's measured size at the moment the player arrives to choose an image
        // from the list.
        Image image = Image.suitableImage(getContext(), imageList, thumbnail.getMeasuredWidth(), thumbnail.getMeasuredHeight());
        // A wide image gets the wide background, and that same resource serves as both the
        // placeholder and the error image.
        int defaultImageResId = Image.isWide(image) ? R.drawable.thumbnail_bg_wide : R.drawable.thumbnail_bg;
        // Using the application context ties the Glide request to the application's lifecycle
        // rather than to this view's context.
        Glide.with(getContext().getApplicationContext())
                .load(image.getUrl())
                .animate(R.anim.thumbnail_fade_in)
                .placeholder(defaultImageResId)
                .error(defaultImageResId)
                .into(thumbnail);
    }
}
