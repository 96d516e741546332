package unnamed;

import androidx.leanback.transition.TransitionHelper;

// Transitions of the TV browse screen's title area: out fades it away as the bounds change, in
// fades it back.
public final class TransitionFactory {
    private TransitionFactory() {
    }

    public static Object createTitleOutTransition(TransitionHelper transitionHelper) {
        return createTitleTransition(TransitionHelper.FADE_OUT);
    }

    public static Object createTitleInTransition(TransitionHelper transitionHelper) {
        return createTitleTransition(TransitionHelper.FADE_IN);
    }

    private static Object createTitleTransition(int fadeMode) {
        Object set = TransitionHelper.createTransitionSet(false);
        TransitionHelper.addTransition(set, TransitionHelper.createFadeTransition(fadeMode));
        TransitionHelper.addTransition(set, TransitionHelper.createChangeBounds(false));
        return set;
    }
}
