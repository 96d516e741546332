/*
 * Image view that sizes itself to a fixed 16:9 ratio when view bounds adjustment is on, whatever
 * image it holds. Like ThumbnailView, every onMeasure pushes this view into a BehaviorSubject.
 * setImages takes the first emission, which comes at once if the view was already measured, and
 * then starts the Glide load into this view. Any pending load subscription is cleared when
 * setImages is called again and when the view is detached.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import jp.co.weltalin.gyao.android.core.domain.model.image.Images;

public class ThumbnailView3 extends AppCompatImageView {
    public static final int DEFAULT_VALUE = 0;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public BehaviorSubject<Object> measureSubject = BehaviorSubject.create();

    public boolean adjustViewBounds;

    public ThumbnailView3(Context context) {
        super(context);
    }

    public ThumbnailView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumbnailView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final boolean isWithinDelayingParent() {
        ViewParent parent = getParent();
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
        disposables.clear();
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This branch never reads the drawable, so the 16:9 size applies even before an image has
        // loaded.
        if (adjustViewBounds) {
            // Fixed 16:9 aspect ratio
            final int dw = 16;
            final int dh = 9;

            final int widthSize;
            final int heightSize;

            final int heightSpec = MeasureSpec.getSize(heightMeasureSpec);
            final int widthSpec = MeasureSpec.getSize(widthMeasureSpec);
            final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

            if (heightSpecMode == MeasureSpec.EXACTLY && widthSpecMode != MeasureSpec.EXACTLY) {
                // With a fixed height of 90 and a free width, the width is 16*90/9 = 160. Outside
                // a delaying ancestor, that width is capped at the width spec.
                widthSize = dw * heightSpec / dh;
                if (isWithinDelayingParent()) {
                    setMeasuredDimension(widthSize, heightSpec);
                } else {
                    setMeasuredDimension(Math.min(widthSize, widthSpec), Math.min(heightSpec, heightSpec));
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode != MeasureSpec.EXACTLY) {
                // With a fixed width of 320, the height is 9*320/16 = 180. Integer division rounds
                // down, so a width of 100 gives 56.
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
        // Every measure pass notifies the subject, including the fallback branches, so a pending
        // setImages always gets its trigger.
        measureSubject.onNext(this);
    }

    public Observable<Object> onMeasureCompleted() {
        return measureSubject;
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        this.adjustViewBounds = adjustViewBounds;
        super.setAdjustViewBounds(adjustViewBounds);
    }

    public void setImages(@NonNull final Images images) {
        // Clearing drops an earlier request still waiting for measure. take(1) stops re-measures
        // from starting the load again.
        disposables.clear();
        disposables.add(onMeasureCompleted()
                .take(1)
                .subscribe(ignored -> ImageUtils.loadImages(images).into(ThumbnailView3.this))
        );
    }
}
