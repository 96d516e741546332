/*
 * Draws the round voice-input button: a filled accent circle with the mic icon, surrounded by two
 * translucent rings whose size follows recent input levels, and then a sequenced end animation.
 * Levels arrive through beat(), which keeps the peak per ring; each ring's animator reads and
 * clears that peak at the start of its cycle and restarts itself while beating is set.
 * startEndAnimation() stops the beat and plays up to three phases in order (vanishing, arc,
 * check), and dispatchDraw() picks what to draw from whichever phase animator is running. reset()
 * returns the view to the idle mic state.
 */
package jp.co.weltalin.android.voice.ui.internal.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.voice.ui.R;
import jp.co.weltalin.android.voice.ui.VoiceConfig;
import jp.co.weltalin.android.voice.ui.internal.util.DrawableUtils;

import unnamed.AnimationUpdateListener;
import unnamed.BeatInterpolatorHolder;

/**
 * 音声入力ボタンの鼓動アニメーションを表示するView
 */
public class BeatingView extends FrameLayout {
    /**
     * Passed as defStyle by the two shorter constructors; zero means no default style attribute is
     * applied.
     */
    public static final int DEFAULT_STATE = 0x00000000;

    /**
     * Index 0 drives the inner ring over 260 ms, index 1 the outer ring over 500 ms; an entry is
     * null while its ring is stopped.
     */
    @NonNull
    public final ValueAnimator[] beatAnimators = new ValueAnimator[2];
    /**
     * Peak level reported by beat() since the ring's current cycle began; animateBeat() turns it
     * into the ring's size and then sets it back to zero.
     */
    @NonNull
    public final float[] beatLevels = new float[2];
    /**
     * While true, a ring animator that ends starts a new cycle for the same ring.
     */
    public boolean beating;
    /**
     * Shared by every draw method, each of which sets style and color before using it.
     */
    @NonNull
    public final Paint paint;
    /**
     * CLEAR mode makes the pixels it covers fully transparent whatever the color, which is how the
     * vanishing hole is punched.
     */
    @NonNull
    public final Paint clearPaint;
    @NonNull
    public final RectF arcRect = new RectF();
    @NonNull
    public final ImageView micIcon;
    @NonNull
    public final ImageView checkIcon;
    public final float iconRadius;
    /**
     * Kept for the touch hit test, which compares squared distances and so needs no square root.
     */
    public final float iconRadiusSquared;
    public final float lineWidth;
    /**
     * Accent color at alpha 26 of 255, about 10%; both rings are filled from the center, so the
     * band nearest the icon gets two layers and looks denser.
     */
    public int beatColor;
    @NonNull
    public VoiceConfig config;

    /**
     * Non-null from the start of the end animation until reset(); dispatchDraw() uses it to tell
     * idle drawing from end-phase drawing.
     */
    @Nullable
    public AnimatorSet animatorSet;
    @Nullable
    public ValueAnimator vanishingAnimator;
    @Nullable
    public ValueAnimator arcAnimator;
    @Nullable
    public ValueAnimator checkAnimator;

    /**
     * Offscreen buffer for the vanishing phase, sized to the canvas on first use and recycled by
     * dispatchDraw() once that phase is no longer running.
     */
    @Nullable
    public Bitmap bitmap;
    @Nullable
    public Canvas bitmapCanvas;

    public BeatingView(@NonNull final Context context) {
        this(context, null);
    }

    public BeatingView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, DEFAULT_STATE);
    }

    public BeatingView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // The view starts with a config built from the context; icon tints are applied only by
        // setConfig().
        config = new VoiceConfig(context);
        final int beatAlpha = 26; // 10%
        beatColor = Color.argb(beatAlpha, Color.red(config.getAccentColor()), Color.green(config.getAccentColor()),
                Color.blue(config.getAccentColor()));
        LayoutInflater.from(context).inflate(R.layout.voice_ui_view_beating_mic, this);

        micIcon = (ImageView) findViewById(R.id.voice_ui_ic_mic);
        checkIcon = (ImageView) findViewById(R.id.voice_ui_ic_check);

        final Resources resources = context.getResources();
        iconRadius = resources.getDimension(R.dimen.voice_ui_icon_radius);
        iconRadiusSquared = iconRadius * iconRadius;
        lineWidth = resources.getDimension(R.dimen.voice_ui_icon_line_width);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(config.getAccentColor());

        clearPaint = new Paint();
        clearPaint.setColor(Color.BLACK);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setAntiAlias(true);
    }

    /**
     * Draws into an offscreen bitmap so the CLEAR circle erases only pixels drawn in this pass.
     * The filled circle and the children are drawn, then a hole of radius iconRadius * percent is
     * cleared, so the button empties from the center outward: with iconRadius 40 and percent 0.5
     * the inner 20 px is gone and a 20 px ring remains.
     */
    public final void drawVanishing(@NonNull final Canvas canvas, final float percent) {
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();
        if (bitmap == null || bitmapCanvas == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
        }
        // The bitmap is reused across frames, so SRC with transparent wipes the previous frame
        // first.
        bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
        final float centerX = width / 2f;
        final float centerY = height / 2f;
        final float radius = iconRadius * percent;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(config.getAccentColor());
        bitmapCanvas.drawCircle(centerX, centerY, iconRadius, paint);
        // super.dispatchDraw draws the children (the icon) into the bitmap without re-entering
        // this class's override.
        super.dispatchDraw(bitmapCanvas);
        bitmapCanvas.drawCircle(centerX, centerY, radius, clearPaint);
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    /**
     * Strokes the circle outline clockwise from twelve o'clock (-90 degrees) over 360 * percent
     * degrees; percent 0.25 sweeps a quarter turn to three o'clock. arcRect is reused to avoid
     * allocating each frame.
     */
    public final void drawArc(@NonNull final Canvas canvas, final float percent) {
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();
        final float centerX = width / 2f;
        final float centerY = height / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(config.getAccentColor());
        arcRect.left = centerX - iconRadius;
        arcRect.top = centerY - iconRadius;
        arcRect.right = centerX + iconRadius;
        arcRect.bottom = centerY + iconRadius;
        canvas.drawArc(arcRect, -90, 360 * percent, false, paint);
    }

    /**
     * Keeps only the largest level per ring until animateBeat() consumes it; a level below the
     * stored peak changes nothing.
     */
    @WorkerThread
    public void beat(final float level) {
        beatLevels[0] = Math.max(level, beatLevels[0]);
        beatLevels[1] = Math.max(level, beatLevels[1]);
    }

    /**
     * Strokes a full circle in the complete color, then draws the children clipped to a rectangle
     * whose right edge moves from the circle's left edge to its right edge. With centerX 100 and
     * iconRadius 40, percent 0.5 puts the edge at 100 and shows the left half of the check.
     * save/restore keeps the clip to this step.
     */
    public final void drawCheck(@NonNull final Canvas canvas, final float percent) {
        final float width = canvas.getWidth();
        final float height = canvas.getHeight();
        final float centerX = width / 2;
        final float centerY = height / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(config.getCompleteColor());
        canvas.drawCircle(centerX, centerY, iconRadius, paint);
        canvas.save();
        canvas.clipRect(0, 0, centerX - iconRadius + iconRadius * 2f * percent, height);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    /**
     * Returns the ring's current extra radius in pixels, or 0 once stopBeat() has cleared its
     * animator.
     */
    public final float getBeatLevel(final int id) {
        return beatAnimators[id] == null ? 0f : (float) beatAnimators[id].getAnimatedValue();
    }

    @Override
    public void dispatchDraw(final Canvas canvas) {
        boolean processed = false;

        // Once an end animation exists, the running phase animator decides the frame; the phases
        // play one after another.
        if (animatorSet != null) {
            if (vanishingAnimator != null && vanishingAnimator.isRunning()) {
                drawVanishing(canvas, (float) vanishingAnimator.getAnimatedValue());
                processed = true;
            } else {
                // The offscreen bitmap serves only the vanishing phase, so it is freed as soon as
                // that phase is not running.
                if (bitmap != null) {
                    bitmapCanvas = null;
                    bitmap.recycle();
                    bitmap = null;
                }
                if (arcAnimator != null && arcAnimator.isRunning()) {
                    drawArc(canvas, (float) arcAnimator.getAnimatedValue());
                    processed = true;
                } else {
                    // The first frame past the vanishing and arc phases swaps the mic icon for the
                    // check icon; the visibility test makes the swap happen once.
                    if (micIcon.getVisibility() == VISIBLE) {
                        micIcon.setVisibility(GONE);
                        checkIcon.setVisibility(VISIBLE);
                    }
                    if (checkAnimator != null && checkAnimator.isRunning()) {
                        drawCheck(canvas, (float) checkAnimator.getAnimatedValue());
                        processed = true;
                    } else if (config.getCheckDuration() > 0) {
                        drawCheck(canvas, 1f);
                        processed = true;
                    } else if (config.getArcDuration() > 0) {
                        drawArc(canvas, 1f);
                        processed = true;
                    } else if (config.getVanishingDuration() > 0) {
                        drawVanishing(canvas, 1f);
                        processed = true;
                    }
                }
            }
        }

        // Idle or beating drawing: ring 0 extends the icon radius and ring 1 stacks on ring 0, so
        // iconRadius 40 with levels 10 and 6 gives rings of 50 and 56 px.
        if (!processed) {
            final int width = canvas.getWidth();
            final int height = canvas.getHeight();
            final float centerX = width / 2f;
            final float centerY = height / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(config.getAccentColor());
            canvas.drawCircle(centerX, centerY, iconRadius, paint);
            paint.setColor(beatColor);
            final float radius1 = iconRadius + getBeatLevel(0);
            final float radius2 = radius1 + getBeatLevel(1);
            canvas.drawCircle(centerX, centerY, radius1, paint);
            canvas.drawCircle(centerX, centerY, radius2, paint);
            super.dispatchDraw(canvas);
        }
    }

    /**
     * Starts one cycle of ring id, growing from 0 to a peak scaled by the level collected since
     * the last cycle. The peak is half the gap between the icon edge and the view edge times that
     * level: width 200 and iconRadius 40 give (100 - 40) / 2 = 30, so level 0.5 reaches 15 px. The
     * level is cleared after starting, so the next cycle reflects only newer input.
     */
    public final void animateBeat(final int id) {
        if (beatAnimators[id] != null && beatAnimators[id].isRunning()) {
            beatAnimators[id].cancel();
        }
        // A null window token means the view is detached, so no animator is started and this
        // ring's loop stops here.
        if (getWindowToken() == null) {
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, (getWidth() / 2f - iconRadius) / 2f * beatLevels[id]);
        animator.setInterpolator(BeatInterpolatorHolder.interpolator);
        animator.addUpdateListener(new AnimationUpdateListener(this, 0));
        animator.setDuration(id == 0 ? 260 : 500);
        // While beating stays true, each finished cycle starts the next one for the same ring.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                if (beating) {
                    animateBeat(id);
                }
            }
        });
        animator.start();
        beatAnimators[id] = animator;
        beatLevels[id] = 0f;
    }

    /**
     * Only touches inside the icon circle reach the normal click handling; others return false and
     * pass to views beneath. With iconRadius 40, a touch 30 px across and 40 px down from the
     * center gives 900 + 1600 = 2500 > 1600 and is rejected.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NonNull final MotionEvent event) {
        final float centerX = getWidth() / 2f;
        final float centerY = getHeight() / 2f;
        final float x = centerX - event.getX();
        final float y = centerY - event.getY();
        return x * x + y * y <= iconRadiusSquared && super.onTouchEvent(event);
    }

    /**
     * Cancelling the set also fires its end action, so a pending end listener is still notified
     * once before the phase animators are dropped.
     */
    public void reset() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        animatorSet = null;
        vanishingAnimator = null;
        arcAnimator = null;
        checkAnimator = null;
        stopBeat();
        checkIcon.setVisibility(GONE);
        micIcon.setVisibility(VISIBLE);
    }

    /**
     * Recomputes the 10% ring color from the new accent and tints both icons with the config's
     * colors.
     */
    public void setConfig(@NonNull final VoiceConfig config) {
        this.config = config;
        final int beatAlpha = 26; //10%
        beatColor = Color.argb(beatAlpha, Color.red(config.getAccentColor()), Color.green(config.getAccentColor()),
                Color.blue(config.getAccentColor()));
        DrawableUtils.setTint(micIcon.getDrawable(), config.getMicIconColor());
        DrawableUtils.setTint(checkIcon.getDrawable(), config.getCompleteColor());
    }

    /**
     * beating is set before the animators start, so their end listeners keep the loop going.
     */
    public void startBeat() {
        beating = true;
        animateBeat(0);
        animateBeat(1);
    }

    /**
     * All three phase animators are created, but only those with a positive duration join the
     * sequence, in the order vanishing, arc, check; with vanishing 300 ms, arc 0 and check 200 ms,
     * vanishing runs for the first 300 ms and check for the next 200 ms. Animators left out never
     * run, so dispatchDraw() skips their phases. With every duration 0, nothing animates and the
     * end listener is called at once.
     */
    public void startEndAnimation(@Nullable final OnAnimationEndListener endListener) {
        stopBeat();
        final AnimationUpdateListener updateListener = new AnimationUpdateListener(this, 0);
        if (config.getVanishingDuration() > 0 || config.getArcDuration() > 0 || config.getCheckDuration() > 0) {
            vanishingAnimator = ValueAnimator.ofFloat(0f, 1f);
            vanishingAnimator.setInterpolator(new LinearInterpolator());
            vanishingAnimator.addUpdateListener(updateListener);
            vanishingAnimator.setDuration(config.getVanishingDuration());

            arcAnimator = ValueAnimator.ofFloat(0f, 1f);
            arcAnimator.setInterpolator(new LinearInterpolator());
            arcAnimator.addUpdateListener(updateListener);
            arcAnimator.setDuration(config.getArcDuration());

            checkAnimator = ValueAnimator.ofFloat(0f, 1f);
            checkAnimator.setInterpolator(new LinearInterpolator());
            checkAnimator.addUpdateListener(updateListener);
            checkAnimator.setDuration(config.getCheckDuration());

            final List<Animator> animators = new ArrayList<>();
            if (config.getVanishingDuration() > 0) {
                animators.add(vanishingAnimator);
            }
            if (config.getArcDuration() > 0) {
                animators.add(arcAnimator);
            }
            if (config.getCheckDuration() > 0) {
                animators.add(checkAnimator);
            }

            animatorSet = new AnimatorSet();
            animatorSet.playSequentially(animators);
            // AnimationEndAction makes the end listener run once whether the set ends or is
            // cancelled.
            animatorSet.addListener(new RevealAnimationLayout.AnimationEndAction() {
                @Override
                public void onAnimationDone() {
                    if (endListener != null) {
                        endListener.onAnimationEnd();
                    }
                }
            });
            animatorSet.start();
        } else {
            // Clearing the set keeps dispatchDraw() on the idle drawing.
            animatorSet = null;
            if (endListener != null) {
                endListener.onAnimationEnd();
            }
        }
    }

    /**
     * beating is cleared first because cancel() also fires onAnimationEnd, which would otherwise
     * start a new cycle. The invalidate redraws with both ring levels at 0.
     */
    public void stopBeat() {
        beating = false;
        if (beatAnimators[0] != null) {
            beatAnimators[0].cancel();
            beatAnimators[0] = null;
        }
        if (beatAnimators[1] != null) {
            beatAnimators[1].cancel();
            beatAnimators[1] = null;
        }
        invalidate();
    }
}
