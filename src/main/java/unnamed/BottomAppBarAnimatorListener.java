/*
 * Listens to a bottom app bar animation. Once the animation finishes without being cancelled, it
 * calls replaceMenu with the bar's g0, then runs a MenuAnimationRunnable for the same menu view,
 * slot and direction.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/** Replaces the bottom app bar's menu when the animation ends, unless it was cancelled. */
public class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {

    public final boolean animateIn;
    public final ActionMenuView menuView;
    public final int menuSlot;
    /**
     * Animator calls onAnimationEnd after a cancel too, so this flag, set in onAnimationCancel, is
     * what skips the menu swap.
     */
    public boolean cancelled;
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimatorListener(BottomAppBar bottomAppBar, ActionMenuView menuView, int menuSlot, boolean animateIn) {
        this.bottomAppBar = bottomAppBar;
        this.menuView = menuView;
        this.menuSlot = menuSlot;
        this.animateIn = animateIn;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            boolean shouldRunOnAnimationEndInAnimators = (bottomAppBar.g0 != 0);
            bottomAppBar.replaceMenu(bottomAppBar.g0);
            MenuAnimationRunnable runnable = new MenuAnimationRunnable(bottomAppBar, menuView, menuSlot, animateIn);
            // When g0 is nonzero, the runnable is posted to the menu view and runs later on its
            // thread. When g0 is zero, it runs at once inside this callback.
            if (shouldRunOnAnimationEndInAnimators) {
                menuView.post(runnable);
            } else {
                runnable.run();
            }
        }
    }
}
