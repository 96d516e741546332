/*
 * View-animation listener for the TV player's row slide. Only the end matters: it then starts the
 * description's circular reveal in the direction stored at construction.
 */
package unnamed;

import android.view.animation.Animation;

import jp.co.weltalin.gyao.android.app.scene.player.TvPlayerControllerFragment;

// Once the TV player's rows have slid away, the description overlay is revealed.
public final class SlideAnimationEndListener implements Animation.AnimationListener {
    private final TvPlayerControllerFragment fragment;
    /**
     * Passed unchanged to the reveal as its direction.
     */
    private final boolean show;

    public SlideAnimationEndListener(TvPlayerControllerFragment fragment, boolean show) {
        this.fragment = fragment;
        this.show = show;
    }

    /**
     * Left empty; nothing needs to happen as the slide starts or repeats.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.animateDescriptionCircularReveal(show);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
