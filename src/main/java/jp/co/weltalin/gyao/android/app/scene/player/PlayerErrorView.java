/*
 * Maps a playback failure to one of several localized messages and shows it in a layout whose
 * reload button appears only for failures a retry could fix. bind inspects the throwable and then
 * its cause in a fixed order, and every branch ends in showMessage, which sets the text and the
 * button's visibility together. The string fields and both views are filled in by
 * PlayerErrorView_, so bind needs that subclass constructed and inflated first.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.player.Player;
import jp.co.weltalin.gyao.foundation.player.StreamCheckTask;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.view_player_error)
public class PlayerErrorView extends RelativeLayout {

    /**
     * Public so that the hosting fragment can subscribe to its clicks to restart playback.
     */
    @ViewById
    public ImageButton reload;

    @ViewById
    TextView messageView;

    /**
     * Each message field is loaded from a string resource when the view is constructed;
     * deviceLimitMessage comes from a resource whose name differs from the field's.
     */
    @StringRes
    String concurrencyLimitMessage;

    @StringRes
    String genericErrorMessage;

    @StringRes
    String networkErrorMessage;

    @StringRes
    String notFoundMessage;

    @StringRes
    String authErrorMessage;

    @StringRes
    String drmErrorMessage;

    @StringRes
    String deviceLimitMessage;

    public PlayerErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Anything that is not a Player.PlayerException gets the generic message with no reload
     * button. The two limit exceptions are tested on the wrapper itself, before its cause, and are
     * only reached when they are also PlayerExceptions.
     */
    public void bind(Throwable e) {
        if (!(e instanceof Player.PlayerException)) {
            showMessage(genericErrorMessage, false);
            return;
        }
        if (e instanceof StreamCheckTask.ConcurrencyLimitExceededException) {
            showMessage(concurrencyLimitMessage, false);
            return;
        }
        if (e instanceof StreamCheckTask.DeviceCountLimitExceededException) {
            showMessage(deviceLimitMessage, false);
            return;
        }

        // The remaining checks classify the wrapped cause; a PlayerException with no cause is
        // treated as a generic error.
        Throwable t = e.getCause();
        if (t == null) {
            showMessage(genericErrorMessage, false);
            return;
        }
        if (t instanceof TimeoutError || t instanceof NoConnectionError) {
            // ネットワークエラー
            showMessage(networkErrorMessage, true);
            return;
        }
        // Tested before HttpDataSourceException, of which it is a subclass, so a bad status code
        // gets its own message instead of the plain network one. For example 403 shows the auth
        // message with reload, 404 the not-found message without it, and 500 the network message
        // with reload.
        if (t instanceof HttpDataSource.InvalidResponseCodeException) {
            switch (((HttpDataSource.InvalidResponseCodeException) t).responseCode) {
                case 401:
                case 403:
                    showMessage(authErrorMessage, true);
                    break;
                case 404:
                    showMessage(notFoundMessage, false);
                    break;
                default:
                    showMessage(networkErrorMessage, true);
                    break;
            }
            return;
        }
        if (t instanceof HttpDataSource.HttpDataSourceException) {
            showMessage(networkErrorMessage, true);
            return;
        }
        // プレイヤーエラー系
        if (t instanceof ExoPlaybackException) {
            Throwable t2 = t.getCause();
            // The exact class is compared, so a subclass such as InvalidResponseCodeException
            // wrapped in an ExoPlaybackException falls through to the generic message.
            if (t2 != null && t2.getClass() == HttpDataSource.HttpDataSourceException.class) {
                showMessage(networkErrorMessage, true);
            } else {
                showMessage(genericErrorMessage, false);
            }
            return;
        }
        // DRM
        if (t instanceof UnsupportedDrmException && ((UnsupportedDrmException) t).reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME) {
            showMessage(drmErrorMessage, false);
            return;
        }
        showMessage(genericErrorMessage, false);
    }

    /**
     * scan decides whether the reload button is shown (VISIBLE) or removed from the layout (GONE).
     */
    private void showMessage(String message, boolean scan) {
        messageView.setText(message);
        reload.setVisibility(scan ? VISIBLE : GONE);
    }
}
