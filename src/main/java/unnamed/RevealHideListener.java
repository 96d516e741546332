/*
 * Animator listener for the TV player's closing description reveal; it acts only at the end, where
 * it hides the fragment's overlay layout.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import jp.co.weltalin.gyao.android.app.scene.player.TvPlayerControllerFragment;

// The description overlay goes once its reveal has closed.
public final class RevealHideListener extends AnimatorListenerAdapter {
    private final TvPlayerControllerFragment fragment;

    public RevealHideListener(TvPlayerControllerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE rather than INVISIBLE, so the closed overlay also stops taking layout space.
        fragment.overlayLayout.setVisibility(View.GONE);
    }
}
