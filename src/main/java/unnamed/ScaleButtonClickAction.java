/*
 * Consumer that, for each event it receives, forwards a click on the player view's scale toggle
 * button to the provider's scale-button listener, if one is set.
 */
package unnamed;

import android.widget.ToggleButton;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

import jp.co.weltalin.gyao.foundation.player.MainPlayerView;
import jp.co.weltalin.gyao.foundation.provider.BasePlayerProvider;
import jp.co.weltalin.gyao.foundation.provider.OnClickScaleButtonListener;
import jp.co.weltalin.gyao.foundation.provider.PlayerProvider;

import kotlin.Unit;

public final class ScaleButtonClickAction implements Consumer {
    public final PlayerProvider playerProvider;
    public final MainPlayerView playerView;

    public ScaleButtonClickAction(PlayerProvider provider, MainPlayerView view) {
        playerProvider = provider;
        playerView = view;
    }

    @Override
    public final void accept(Object obj) {
        // The PlayerProvider is read through its BasePlayerProvider type to reach the listener
        // field.
        BasePlayerProvider provider = this.playerProvider;
        MainPlayerView view = this.playerView;
        Unit it = (Unit) obj;
        // Throws NullPointerException for a null provider before its listener is read.
        Objects.requireNonNull(provider);
        // The button is read on every event, so a replaced button field is picked up.
        ToggleButton scaleButton = view.scaleButton;
        OnClickScaleButtonListener onClickScaleButtonListener = provider.onClickScaleButtonListener;
        // Without a listener the click is dropped silently.
        if (onClickScaleButtonListener != null) {
            onClickScaleButtonListener.onClick(scaleButton);
        }
    }
}
