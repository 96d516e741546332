/*
 * Slides a bottom navigation bar in a CoordinatorLayout out of view on downward nested scrolls and
 * back on upward ones, and keeps a Snackbar's bottom padding in step with it. Scroll callbacks
 * call showChildIfNeeded or hideChildIfNeeded, which start a translationY animation whose
 * listeners keep the shared animating and childVisible flags. Once a SnackbarLayout is recorded as
 * a dependency, each later show or hide also animates its bottom padding.
 */
package jp.co.weltalin.gyao.android.app.view.bottomnav;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import unnamed.AnimationUpdateListener;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {

    /**
     * Gets the behavior from the bar's CoordinatorLayout layout params. It throws
     * IllegalArgumentException if the bar is not a coordinator child or has a different behavior,
     * so the result is never null.
     */
    public static BottomNavigationBehavior findBehavior(BottomNavigationView bottomNavigationView) {
        ViewGroup.LayoutParams layoutParams = bottomNavigationView.getLayoutParams();
        if (!(layoutParams instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout. params: " + layoutParams);
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams)layoutParams).getBehavior();
        if (!(behavior instanceof BottomNavigationBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomNavigationBehavior. behavior: " + behavior);
        }
        return (BottomNavigationBehavior)behavior;
    }

    /**
     * Snackbar tracked as a dependency: set on its first dependency change, cleared on removal,
     * and null while none is tracked.
     */
    public Snackbar.SnackbarLayout snackbar;
    /**
     * True from an animation's start until its end or cancel. While it is set, show and hide
     * requests are ignored, so scrolling during a slide neither queues nor reverses it.
     */
    public boolean animating = false;
    public boolean childVisible = true;
    public boolean snackbarDependent = false;
    public final Interpolator showInterpolator = new LinearOutSlowInInterpolator();
    public final Interpolator hideInterpolator = new FastOutSlowInInterpolator();
    /**
     * On start, raises the snackbar padding to the bar's height so the snackbar sits above the
     * bar. A cancelled show leaves the bar counted as hidden, so a later upward scroll tries
     * again.
     */
    public final ViewPropertyAnimatorListener showListener = new ViewPropertyAnimatorListener() {
        @Override
        public void onAnimationStart(View view) {
            animating = true;
            if (snackbarDependent && snackbar != null) {
                animateSnackbarPadding(view.getHeight());
            }
        }

        @Override
        public void onAnimationEnd(View view) {
            animating = false;
            childVisible = true;
        }

        @Override
        public void onAnimationCancel(View view) {
            animating = false;
            childVisible = false;
        }
    };
    /**
     * Mirrors showListener: it drops the snackbar padding to zero on start, and a cancelled hide
     * leaves the bar counted as visible.
     */
    public final ViewPropertyAnimatorListener hideListener = new ViewPropertyAnimatorListener() {
        @Override
        public void onAnimationStart(View view) {
            animating = true;
            if (snackbarDependent && snackbar != null) {
                animateSnackbarPadding(0);
            }
        }

        @Override
        public void onAnimationEnd(View view) {
            animating = false;
            childVisible = false;
        }

        @Override
        public void onAnimationCancel(View view) {
            animating = false;
            childVisible = true;
        }
    };

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Animates the snackbar's bottom padding over 225 ms from its current value to the target, for
     * example from 0 to a 56-pixel bar height. It does nothing when no snackbar is tracked.
     */
    public void animateSnackbarPadding(int bottomPadding) {
        if (snackbar == null) {
            return;
        }
        ValueAnimator paddingAnimator = ValueAnimator.ofInt(snackbar.getPaddingBottom(), bottomPadding);
        paddingAnimator.addUpdateListener(new AnimationUpdateListener(this, 1));
        paddingAnimator.setDuration(225);
        paddingAnimator.start();
    }

    /**
     * Moves the bar down by its own height. It is skipped while any animation runs or when the bar
     * is already hidden; childVisible changes only when the animation ends.
     */
    public void hideChildIfNeeded(BottomNavigationView bottomNavigationView) {
        if (animating || !childVisible) {
            return;
        }
        ViewCompat.animate(bottomNavigationView)
                .translationY(bottomNavigationView.getHeight())
                .setDuration(225)
                .setInterpolator(hideInterpolator)
                .setListener(hideListener)
                .start();
    }

    public void showChildIfNeeded(BottomNavigationView bottomNavigationView) {
        if (animating || childVisible) {
            return;
        }
        ViewCompat.animate(bottomNavigationView)
                .translationY(0)
                .setDuration(225)
                .setInterpolator(showInterpolator)
                .setListener(showListener)
                .start();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent,  BottomNavigationView child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    /**
     * Only the first change reported for a snackbar animates; later changes return true without
     * doing anything. The starting padding is the bar's height only when the bar is both counted
     * as visible and VISIBLE, so a GONE bar gives 0.
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent,  BottomNavigationView child, View dependency) {
        if (dependency instanceof Snackbar.SnackbarLayout) {
            if (snackbarDependent) {
                return true;
            }
            snackbarDependent = true;
            snackbar = (Snackbar.SnackbarLayout)dependency;
            int bottomPadding = (childVisible && child.getVisibility() == View.VISIBLE) ? child.getHeight() : 0;
            animateSnackbarPadding(bottomPadding);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Forgets the snackbar so later slides stop adjusting its padding, and lets the next snackbar
     * be picked up again.
     */
    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, BottomNavigationView child, View dependency) {
        if (dependency instanceof Snackbar.SnackbarLayout) {
            snackbarDependent = false;
            snackbar = null;
        }
        super.onDependentViewRemoved(parent, child, dependency);
    }

    /**
     * Accepts only purely vertical scrolls, because a combined axes mask fails the equality test.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull BottomNavigationView child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return (axes == ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    /**
     * Uses only the consumed vertical distance: a negative value (scrolling up) shows the bar, a
     * positive value hides it, and zero does nothing.
     */
    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull BottomNavigationView child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (dyConsumed < 0) {
            showChildIfNeeded(child);
        } else if (dyConsumed > 0) {
            hideChildIfNeeded(child);
        }
    }
}
