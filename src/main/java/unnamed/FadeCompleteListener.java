package unnamed;

import android.view.View;

import androidx.leanback.app.PlaybackFragment;

import jp.co.weltalin.gyao.android.app.scene.player.TvPlayerControllerFragment;

// When the TV player's controls have faded away, the description overlay goes with them.
public final class FadeCompleteListener extends PlaybackFragment.OnFadeCompleteListener {
    private final TvPlayerControllerFragment fragment;

    public FadeCompleteListener(TvPlayerControllerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFadeOutComplete() {
        if (fragment.overlayLayout != null) {
            fragment.overlayLayout.setVisibility(View.GONE);
        }
    }
}
