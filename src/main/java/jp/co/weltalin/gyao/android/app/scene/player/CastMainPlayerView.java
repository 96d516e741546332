/*
 * Player view used while casting. It reuses the main player controls and adds a poster image plus
 * a label showing whether the cast device may play this media. Whenever the player, the cast
 * connection state or a layout pass changes, the current player's media decides three things: the
 * label text, whether the cast panel shows and whether the seek bar is enabled. The poster is also
 * reloaded through Volley's ImageLoader. Bindings made here are cleared on release, before the
 * parent's.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import hu.akarnokd.rxjava3.bridge.RxJavaBridge;
import io.reactivex.BackpressureStrategy;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import java.util.AbstractMap;
import java.util.List;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.network.ImageCache;
import jp.co.weltalin.gyao.foundation.network.VolleyQueueManager;
import jp.co.weltalin.gyao.foundation.player.Player;
import jp.co.weltalin.gyao.foundation.value.Image;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

@EViewGroup(R.layout.cast_main_player_view)
public class CastMainPlayerView extends MainPlayerView {

    @ViewById
    ImageView imageView;

    @ViewById
    TextView castLabel;

    @ViewById
    RelativeLayout castLayout;

    @Bean
    VolleyQueueManager volleyQueueManager;

    @Bean
    ImageCache imageCache;

    @StringRes
    String connectedText;

    @StringRes
    String disconnectedText;

    /**
     * Emits on every layout pass. combineLatest waits for its first value, so the cast view is
     * never updated before imageView has been measured.
     */
    private final PublishSubject<Boolean> layoutSubject = PublishSubject.create();

    private final CompositeSubscription subscriptions2 = new CompositeSubscription();

    private ImageLoader imageLoader;

    public CastMainPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterInject
    void initImageLoader() {
        // Built from both injected beans, so it must run after injection and before any poster
        // load.
        imageLoader = new ImageLoader(volleyQueueManager.getQueue(), imageCache);
    }

    @Override
    void bindControls() {
        super.bindControls();

        // Only the player reaches the subscriber; the connection flag and the layout flag just
        // trigger a fresh update. Entries without a player are dropped.
        subscriptions2.add(
                Observable.combineLatest(
                        RxJavaInterop.toV1Observable(RxJavaBridge.toV2Observable(player()), BackpressureStrategy.LATEST),
                        RxJavaInterop.toV1Observable(RxJavaBridge.toV2Observable(castManager.applicationConnected()), BackpressureStrategy.LATEST),
                        layoutSubject,
                        (player, isConnect, isLayout) -> new AbstractMap.SimpleEntry<>(player, isConnect))
                        .filter(entry -> entry.getKey() != null)
                        .map(entry -> entry.getKey())
                        .subscribe(player -> updateCastView(player)));
    }

    private void updateCastView(Player player) {
        loadPosterImage(player.getMedia().getImageList());

        if (player.getMedia().getExternalPlaybackPermission()) {
            // The device name is followed directly by the connected text with no separator; for
            // example, device "TV" gives "TV" then that text.
            castLabel.setText(castManager.getDeviceName() + connectedText);
            showCastControls();
        } else {
            // Media without external playback permission hides the cast panel and disables
            // seeking.
            castLabel.setText(disconnectedText);
            hideCastControls();
        }
    }

    @Override
    public void hideControl() {
        // do nothing
    }

    private void hideCastControls() {
        castLayout.setVisibility(View.GONE);
        seekBar.setEnabled(false);
    }

    private void showCastControls() {
        castLayout.setVisibility(View.VISIBLE);
        seekBar.setEnabled(true);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        layoutSubject.onNext(true);
    }

    @Override
    public void release() {
        // Stops the cast-view updates first, then lets the parent clear its own bindings.
        subscriptions2.clear();
        super.release();
    }

    private void loadPosterImage(List<Image> imageList) {
        // Picks an image for imageView's measured size, which is why updates wait for a layout
        // pass. The same 16:9 or 4:3 placeholder is used while loading and on error.
        Image image = Image.suitableImage(getContext(), imageList, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
        int defaultImage = Image.isWide(image) ? R.drawable.detail_defaultimage_16_9 : R.drawable.detail_defaultimage_4_3;

        ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, defaultImage, defaultImage);
        imageLoader.get(image.getUrl(), listener);
    }
}
