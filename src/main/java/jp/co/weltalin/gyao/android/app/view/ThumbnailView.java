/*
 * Image view that waits until it has been measured before loading thumbnails with Glide. When view
 * bounds adjustment is on, it sizes the axis that is not fixed from the drawable's aspect ratio.
 * Every onMeasure pushes this view into a BehaviorSubject. setImages takes the first emission from
 * it, which comes at once if a measure already happened, and then starts the load. Pending
 * subscriptions are cleared on each setImages call and on detach, so only the latest request can
 * start.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import jp.co.weltalin.gyao.android.core.domain.model.image.Images;

public class ThumbnailView extends AppCompatImageView {
    public static final int DEFAULT_VALUE = 0;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public BehaviorSubject<Object> measureSubject = BehaviorSubject.create();

    public boolean adjustViewBounds;

    public ThumbnailView(Context context) {
        super(context);
    }

    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumbnailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final boolean isWithinDelayingParent() {
        ViewParent parent = getParent();
        // Walks up the ancestors while they are ViewGroups and returns true as soon as one delays
        // its children's pressed state. onMeasure uses that answer to decide whether the computed
        // size may exceed the spec.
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
    public void onDetachedFromWindow() {
        // clear disposes any load still waiting on measure but leaves the container usable, so
        // setImages works again after the view is reattached.
        disposables.clear();
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The subject is notified even when there is no drawable, so the first load can start
            // while the view is still empty.
            measureSubject.onNext(this);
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

            // Height fixed and width free: the width follows the drawable's ratio. For example, a
            // 160x90 drawable measured with height 180 gives width 160*180/90 = 320. That width is
            // capped at the width spec unless a delaying ancestor was found.
            if (heightSpecMode == MeasureSpec.EXACTLY && widthSpecMode != MeasureSpec.EXACTLY) {
                widthSize = dw * heightSpec / dh;
                if (isWithinDelayingParent()) {
                    setMeasuredDimension(widthSize, heightSpec);
                } else {
                    setMeasuredDimension(Math.min(widthSize, widthSpec), Math.min(heightSpec, heightSpec));
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode != MeasureSpec.EXACTLY) {
                // Width fixed and height free: a 160x90 drawable at width 320 gives height
                // 90*320/160 = 180. Outside a delaying ancestor, that height is capped at the
                // height spec.
                heightSize = dh * widthSpec / dw;
                if (isWithinDelayingParent()) {
                    setMeasuredDimension(widthSpec, heightSize);
                } else {
                    setMeasuredDimension(Math.min(widthSpec, widthSpec), Math.min(heightSize, heightSpec));
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        measureSubject.onNext(this);
    }

    public Observable<Object> onMeasureCompleted() {
        return measureSubject;
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // The field is kept because onMeasure reads it to choose the aspect-ratio branch.
        this.adjustViewBounds = adjustViewBounds;
        super.setAdjustViewBounds(adjustViewBounds);
    }

    public void setImages(@NonNull final Images images) {
        // take(1) means a later re-measure does not reload the images. Clearing first drops any
        // earlier request still waiting on measure.
        disposables.clear();
        disposables.add(onMeasureCompleted()
                .take(1)
                .subscribe(ignored -> ImageUtils.loadImages(images).into(ThumbnailView.this))
        );
    }

    public void setImages(@NonNull final Images images, @NonNull final ColorPickListener listener) {
        disposables.clear();
        // Same flow as the one-argument form, except the PaletteRequestListener sets the bitmap
        // itself and passes the muted colour to listener.
        disposables.add(onMeasureCompleted()
                .take(1)
                .subscribe(ignored -> ImageUtils.loadImages(images)
                        .addListener(new PaletteRequestListener(this, listener))
                        .into(ThumbnailView.this))
        );
    }

    public interface ColorPickListener {
        void onBackgroundColorPicked(@ColorInt int color);
    }
}
