/*
 * Image view that loads one Image with Glide right away, with no wait for measurement. When view
 * bounds adjustment is on, it sizes whichever of width or height is not fixed from the drawable's
 * intrinsic aspect ratio, using the same rules as ThumbnailView. A placeholder chosen by the
 * image's wide flag is shown while loading and on failure.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.core.domain.model.image.Image;

public class ThumbnailView2 extends AppCompatImageView {
    public boolean adjustViewBounds;

    public ThumbnailView2(Context context) {
        super(context);
    }

    public ThumbnailView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumbnailView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final boolean isWithinDelayingParent() {
        ViewParent parent = getParent();
        // Climbs the parent chain while parents are ViewGroups and reports whether any of them
        // delays child pressed state. If one does, onMeasure keeps the ratio-derived size
        // uncapped.
        while (parent != null && parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            if (viewGroup.shouldDelayChildPressedState()) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable drawable = getDrawable();
        if (drawable == null) {
            // With no drawable there is no ratio to apply, so the standard ImageView measurement
            // is used.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (adjustViewBounds) {
            final int dw = drawable.getIntrinsicWidth();
            final int dh = drawable.getIntrinsicHeight();

            final int widthSize;
            final int heightSize;

            final int heightSpec = MeasureSpec.getSize(heightMeasureSpec);
            final int widthSpec = MeasureSpec.getSize(widthMeasureSpec);
            final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

            // Exact height with a free width: a 200x100 drawable at height 150 gives width
            // 200*150/100 = 300. Outside a delaying ancestor, that width is then capped at the
            // width spec. The integer division rounds down.
            if (heightSpecMode == MeasureSpec.EXACTLY && widthSpecMode != MeasureSpec.EXACTLY) {
                widthSize = dw * heightSpec / dh;
                if (isWithinDelayingParent()) {
                    setMeasuredDimension(widthSize, heightSpec);
                } else {
                    setMeasuredDimension(Math.min(widthSize, widthSpec), Math.min(heightSpec, heightSpec));
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode != MeasureSpec.EXACTLY) {
                // Exact width with a free height: a 200x100 drawable at width 300 gives height
                // 100*300/200 = 150. Outside a delaying ancestor, that height is capped at the
                // height spec.
                heightSize = dh * widthSpec / dw;
                if (isWithinDelayingParent()) {
                    setMeasuredDimension(widthSpec, heightSize);
                } else {
                    setMeasuredDimension(Math.min(widthSpec, widthSpec), Math.min(heightSize, heightSpec));
                }
            } else {
                // When both axes are exact, or neither is, there is nothing to derive, so the
                // platform measurement applies.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // Stored so onMeasure can check whether the ratio branches should run.
        this.adjustViewBounds = adjustViewBounds;
        super.setAdjustViewBounds(adjustViewBounds);
    }

    public void setImage(Image image) {
        // Wide images get the wide background drawable. The same drawable serves as both the
        // loading placeholder and the error image.
        final int placeholderResId = image.isWide() ?
                R.drawable.thumbnail_bg_wide : R.drawable.thumbnail_bg;

        // The request is built from the application context rather than from an activity, and this
        // view is its target. A later into call on the same view replaces the earlier request.
        Glide.with(getContext().getApplicationContext())
                .load(image.getUrl())
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .into(this);
    }
}
