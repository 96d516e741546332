/*
 * A container that shows or hides its contents either through a circular clip that grows or
 * shrinks around a given point, or through a fade, each over 200 ms. The show and hide entry
 * points make the layout visible where needed and defer the animation through runWhenLaidOut()
 * until the view has a size. animateCircle() and animateFade() share one animator field, so a new
 * animation cancels the running one. The circle radius is applied in draw(), touches are
 * intercepted while a circle animation runs, and a hide leaves the layout INVISIBLE.
 */
package jp.co.weltalin.android.voice.ui.internal.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.HideCircleRunnable;
import unnamed.HideFadeRunnable;
import unnamed.RevealAlphaListener;
import unnamed.RevealUpdateListener;
import unnamed.ShowCircleRunnable;
import unnamed.ShowFadeRunnable;

/**
 * アニメーションを行う画面
 */
public class RevealAnimationLayout extends FrameLayout {
    /**
     * Reused each frame for the circular clip.
     */
    public final Path clipPath = new Path();
    /**
     * 10 dp in pixels, e.g. 30 px at density 3; smaller clip radii draw nothing.
     */
    public final float minRadius;
    @Nullable
    public ValueAnimator revealAnimator;
    /**
     * True only while a circle animation runs: set just before start and cleared by its end
     * action. Fades leave it false.
     */
    public boolean revealing;
    public float centerX;
    public float centerY;

    public RevealAnimationLayout(@NonNull final Context context) {
        this(context, null);
    }

    public RevealAnimationLayout(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RevealAnimationLayout(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        minRadius = 10 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The end radius reaches the corner farthest from the center: for a 400 x 800 layout and
     * center (100, 700), the far distances are 300 and 700, giving hypot 761.6, so the circle
     * covers the whole layout.
     */
    public final void animateCircle(final boolean reveal, final @Dimension float centerX,
                                    final @Dimension float centerY, @Nullable final OnAnimationEndListener endListener) {
        if (revealAnimator != null && revealAnimator.isRunning()) {
            revealAnimator.cancel();
            // Cancelling fires the old animation's end action, which sets INVISIBLE if that
            // animation was a hide, so a reveal makes the layout visible again afterwards.
            if (reveal) {
                setVisibility(VISIBLE);
            }
        }
        this.centerX = centerX;
        this.centerY = centerY;
        final float width = getWidth();
        final float height = getHeight();
        final float startPointX = centerX > width / 2f ? centerX : width - centerX;
        final float startPointY = centerY > height / 2f ? centerY : height - centerY;
        final float radius = (float) Math.hypot(startPointX, startPointY);
        // A reveal grows from 0 with acceleration; a hide shrinks to 0 with deceleration.
        revealAnimator = reveal ? ValueAnimator.ofFloat(0f, radius) : ValueAnimator.ofFloat(radius, 0f);
        revealAnimator.setDuration(200L);
        if (reveal) {
            revealAnimator.setInterpolator(new AccelerateInterpolator());
        } else {
            revealAnimator.setInterpolator(new DecelerateInterpolator());
        }
        revealAnimator.addUpdateListener(new RevealUpdateListener(this));
        revealAnimator.addListener(new AnimationEndAction() {
            @Override
            public void onAnimationDone() {
                revealing = false;
                if (endListener != null) {
                    endListener.onAnimationEnd();
                }
                if (!reveal) {
                    setVisibility(INVISIBLE);
                }
            }
        });
        revealing = true;
        revealAnimator.start();
    }

    /**
     * Alpha goes 0 to 1 or 1 to 0 linearly over 200 ms; the end action restores alpha 1 so a later
     * show is not left transparent, and a fade-out then hides the layout.
     */
    public final void animateFade(final boolean fadeIn, @Nullable final OnAnimationEndListener endListener) {
        if (revealAnimator != null && revealAnimator.isRunning()) {
            revealAnimator.cancel();
            if (fadeIn) {
                setVisibility(VISIBLE);
            }
        }
        revealAnimator = fadeIn ? ValueAnimator.ofFloat(0f, 1f) : ValueAnimator.ofFloat(1f, 0f);
        revealAnimator.setDuration(200L);
        revealAnimator.setInterpolator(new LinearInterpolator());
        revealAnimator.addUpdateListener(new RevealAlphaListener(this));
        revealAnimator.addListener(new AnimationEndAction() {
            @Override
            public void onAnimationDone() {
                setAlpha(1f);
                if (endListener != null) {
                    endListener.onAnimationEnd();
                }
                if (!fadeIn) {
                    setVisibility(INVISIBLE);
                }
            }
        });
        revealAnimator.start();
    }

    /**
     * During a circle animation the whole layout, background included, is clipped to the current
     * circle, and below minRadius nothing is drawn at all. The save at the top is restored on both
     * paths.
     */
    @Override
    public void draw(final Canvas canvas) {
        canvas.save();
        if (revealing && revealAnimator != null && revealAnimator.isRunning()) {
            final float radius = (float) revealAnimator.getAnimatedValue();
            if (radius < minRadius) {
                canvas.restore();
                return;
            }
            clipPath.reset();
            clipPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.draw(canvas);
        canvas.restore();
    }

    public void hideWithCircle(final @Dimension float centerX, final @Dimension float centerY,
                               @Nullable final OnAnimationEndListener endListener) {
        runWhenLaidOut(new HideCircleRunnable(this, centerX, centerY, endListener));
    }

    public void hideWithFade(@Nullable final OnAnimationEndListener endListener) {
        runWhenLaidOut(new HideFadeRunnable(this, endListener, 2));
    }

    /**
     * ViewがレイアウトされてからViewのサイズを取得するロジック
     */
    public final void runWhenLaidOut(@NonNull final Runnable action) {
        // A zero width or height means layout has not happened yet; the action then runs on the
        // next global layout pass, and the listener removes itself so it runs only once.
        if (getWidth() == 0 || getHeight() == 0) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    action.run();
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            action.run();
        }
    }

    /**
     * Children get no touches while a circle animation runs; the layout takes them instead.
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        boolean consumed = super.onInterceptTouchEvent(event);
        consumed |= revealing;
        return consumed;
    }

    /**
     * Cancelling first matters: a cancelled hide's end action sets INVISIBLE, and the VISIBLE that
     * follows overrides it.
     */
    public void show() {
        if (revealAnimator != null && revealAnimator.isRunning()) {
            revealAnimator.cancel();
        }
        setVisibility(VISIBLE);
    }

    public void showWithCircle(final @Dimension float centerX, final @Dimension float centerY, 
                               @Nullable final OnAnimationEndListener endListener) {
        // Made visible before waiting, so a GONE layout takes part in layout and gets the size the
        // radius needs.
        setVisibility(VISIBLE);
        runWhenLaidOut(new ShowCircleRunnable(this, centerX, centerY, endListener));
    }

    public void showWithFade(@Nullable final OnAnimationEndListener endListener) {
        setVisibility(VISIBLE);
        runWhenLaidOut(new ShowFadeRunnable(this, endListener));
    }

    /**
     * Treats cancel and end alike. A cancelled animator also reports end, but onAnimationDone
     * runs only once.
     */
    public abstract static class AnimationEndAction extends AnimatorListenerAdapter {
        /**
         * Kept per instance, so each animation needs a new AnimationEndAction; every use in this
         * class creates one.
         */
        private boolean done;

        @Override
        public void onAnimationCancel(final Animator animation) {
            finishOnce();
        }

        @Override
        public void onAnimationEnd(final Animator animation) {
            finishOnce();
        }

        private void finishOnce() {
            if (!done) {
                done = true;
                onAnimationDone();
            }
        }

        public abstract void onAnimationDone();
    }
}
