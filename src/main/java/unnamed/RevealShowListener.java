package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import jp.co.weltalin.gyao.android.app.scene.player.TvPlayerControllerFragment;

// The description overlay shows as its reveal starts; when the reveal ends the description is
// shown over it.
public final class RevealShowListener extends AnimatorListenerAdapter {
    private final TvPlayerControllerFragment fragment;

    public RevealShowListener(TvPlayerControllerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.overlayLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (fragment.playPauseListener != null) {
            fragment.playPauseListener.showDescription();
        }
    }
}
