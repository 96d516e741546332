package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.CycleInterpolator;

/**
 * The easing of one beat of BeatingView's rings: half a sine cycle, so a ring swells to its level
 * and falls back within the beat.
 */
public final class BeatInterpolatorHolder {
    public static final TimeInterpolator interpolator = new CycleInterpolator(0.5f);

    private BeatInterpolatorHolder() {
    }
}
