/*
 * Adds tick mark support for a SeekBar on top of the progress bar helper. loadAttributes reads the
 * thumb, the tick mark drawable and its tint mode and tint list from the AppCompatSeekBar
 * styleable. updateTickMarkTint applies any tint to a mutated, wrapped copy of the mark, and
 * drawTickMarks paints the mark at even steps along the track. tickMark starts null, so nothing is
 * drawn until loadAttributes has set it.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.R;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

public class SeekBarHelper extends ProgressBarHelper {

    public final SeekBar seekBar;
    /**
     * Tint values take effect only when the matching has flag is set, so a null list or mode here
     * does not mean the tint is cleared.
     */
    public ColorStateList tickMarkTintList = null;
    public PorterDuff.Mode tickMarkTintMode = null;
    public boolean hasTintList = false;
    public boolean hasTintMode = false;
    public Drawable tickMark;

    public SeekBarHelper(SeekBar view) {
        super(view);
        seekBar = view;
    }

    @Override
    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        super.loadAttributes(attrs, defStyleAttr);
        final Context context = seekBar.getContext();
        // Attributes resolve against defStyleAttr with no default style resource. The array is
        // recycled at the end of this method and must not be used after that.
        TintTypedArray a =
                TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.AppCompatSeekBar,
                        defStyleAttr, 0);
        // Saves the attribute source data on the view for inspection tools; it does not change how
        // the bar draws.
        ViewCompat.saveAttributeDataForStyleable(seekBar,
                seekBar.getContext(),
                R.styleable.AppCompatSeekBar,
                attrs,
                a.getWrappedTypeArray(),
                defStyleAttr, 0);

        Drawable drawableThumb = a.getDrawableIfKnown(R.styleable.AppCompatSeekBar_android_thumb);
        if (drawableThumb != null) {
            seekBar.setThumb(drawableThumb);
        }

        Drawable drawableTickMark = a.getDrawable(R.styleable.AppCompatSeekBar_tickMark);
        // Removes the old tick mark's callback before replacing it, so the old drawable can no
        // longer invalidate this SeekBar.
        if (tickMark != null) {
            tickMark.setCallback(null);
        }
        tickMark = drawableTickMark;
        if (drawableTickMark != null) {
            drawableTickMark.setCallback(seekBar);
            DrawableCompat.setLayoutDirection(
                    drawableTickMark, ViewCompat.getLayoutDirection(seekBar));
            // A stateful drawable is given the bar's current state so that it shows the right
            // pressed or focused look at once.
            if (drawableTickMark.isStateful()) {
                drawableTickMark.setState(seekBar.getDrawableState());
            }
            // The tint flags here come only from earlier calls, because this call's tint
            // attributes are read below. The updateTickMarkTint call at the end applies those new
            // values.
            updateTickMarkTint();
        }
        seekBar.invalidate();

        if (a.hasValue(R.styleable.AppCompatSeekBar_tickMarkTintMode)) {
            tickMarkTintMode =
                    DrawableUtils.parseTintMode(
                            a.getInt(R.styleable.AppCompatSeekBar_tickMarkTintMode, -1), tickMarkTintMode);
            hasTintMode = true;
        }

        if (a.hasValue(R.styleable.AppCompatSeekBar_tickMarkTint)) {
            tickMarkTintList = a.getColorStateList(R.styleable.AppCompatSeekBar_tickMarkTint);
            hasTintList = true;
        }

        a.recycle();
        updateTickMarkTint();    }

    public final void updateTickMarkTint() {
        if (tickMark != null && (hasTintList || hasTintMode)) {
            // mutate keeps the tint from spreading to other users of the same drawable resource.
            // The wrapped result replaces tickMark, so later calls tint the wrapper.
            tickMark = DrawableCompat.wrap(tickMark.mutate());

            if (hasTintList) {
                DrawableCompat.setTintList(tickMark, tickMarkTintList);
            }

            if (hasTintMode) {
                DrawableCompat.setTintMode(tickMark, tickMarkTintMode);
            }

            if (tickMark.isStateful()) {
                tickMark.setState(seekBar.getDrawableState());
            }
        }
    }

    public void drawTickMarks(Canvas canvas) {
        if (tickMark != null) {
            int count = seekBar.getMax();
            // Marks are drawn only when max is above 1; with a max of 0 or 1 nothing is painted.
            if (count > 1) {
                int w = tickMark.getIntrinsicWidth();
                int h = tickMark.getIntrinsicHeight();
                // A negative intrinsic size falls back to a half-extent of 1, giving 2 by 2 pixel
                // bounds centered on the origin. A width of 10 gives horizontal bounds from -5 to
                // 5.
                int halfW = w >= 0 ? w / 2 : 1;
                int halfH = h >= 0 ? h / 2 : 1;
                tickMark.setBounds(-halfW, -halfH, halfW, halfH);
                // Spacing divides the track width inside the padding by max. A width of 220,
                // padding of 10 on each side and a max of 4 gives 50 pixels per step.
                float spacing =
                        ((float) (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()))
                                / count;
                int saveCount = canvas.save();
                // Moves the origin to the left padding at the vertical center, so each mark is
                // drawn centered on the track line.
                canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2);
                // Loops max + 1 times so that marks land at both ends of the track. With a max of
                // 4 that is five marks, at offsets 0, 50, 100, 150 and 200.
                for (int i = 0; i <= count; i++) {
                    tickMark.draw(canvas);
                    canvas.translate(spacing, 0.0f);
                }
                // Undoes all the translations before the caller continues drawing.
                canvas.restoreToCount(saveCount);
            }
        }
    }
}
