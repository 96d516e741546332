/*
 * A leanback card view that inflates its own layout holding a main image, a title, a content line,
 * a badge image and a duration label, and keeps these children consistent. The image stays
 * invisible until a non-null drawable is set, and it can fade in when it appears. The title and
 * content share two lines between them. Both background setters give the info area and the badge
 * the same background. Any running fade is cancelled and full opacity restored when the drawable
 * is cleared or the card leaves the window.
 */
package jp.co.weltalin.gyao.android.app.scene.tvtop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.leanback.R;
import androidx.leanback.widget.BaseCardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * TVアプリ
 */
public class TvImageCardView extends BaseCardView {

    public ImageView mImageView;
    private View infoArea;
    private TextView titleView;
    private TextView contentView;
    private ImageView infoImage;
    private TextView durationView;

    public TvImageCardView(Context context) {
        this(context, null);
    }

    public TvImageCardView(Context context, AttributeSet attrs) {
        // Uses the card style attribute as the default style, so a theme can restyle every card
        // built in code.
        this(context, attrs, jp.co.weltalin.gyao.android.app.R.attr.tvImageCardViewStyle);
    }

    public TvImageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this card as root attaches the layout to the card itself. Each lookup
        // below returns null if the layout lacks that id, which is why most setters check for
        // null.
        View rootView = inflater.inflate(jp.co.weltalin.gyao.android.app.R.layout.view_tv_image_card, this);
        mImageView = (ImageView) rootView.findViewById(jp.co.weltalin.gyao.android.app.R.id.main_image);
        // The image stays hidden until setMainImage receives a non-null drawable.
        mImageView.setVisibility(View.INVISIBLE);
        infoArea = rootView.findViewById(jp.co.weltalin.gyao.android.app.R.id.info_field);
        titleView = (TextView) rootView.findViewById(jp.co.weltalin.gyao.android.app.R.id.title_text);
        contentView = (TextView) rootView.findViewById(jp.co.weltalin.gyao.android.app.R.id.content_text);
        infoImage = (ImageView) rootView.findViewById(jp.co.weltalin.gyao.android.app.R.id.extra_badge);
        durationView = (TextView) rootView.findViewById(jp.co.weltalin.gyao.android.app.R.id.duration_text);
        if (infoArea != null) {
            // Reads the drawable at index 0 of the leanback image-card attributes, from XML or the
            // default style, and uses it as the info background. Recycling in finally releases the
            // TypedArray even if applying the drawable throws.
            TypedArray cardAttrs = context.obtainStyledAttributes(attrs, R.styleable
                    .lbImageCardView, defStyleAttr, 0);
            try {
                setInfoAreaBackground(
                        cardAttrs.getDrawable(0));
            } finally {
                cardAttrs.recycle();
            }
        }
    }

    /**
     * サムネイル画像のセット
     */
    public void setMainImage(Drawable drawable) {
        setMainImage(drawable, true);
    }

    /**
     * With fade true, a new drawable animates alpha from 0 to 1. With fade false, any fade still
     * running is cancelled and alpha is forced to 1, so a reused card never stays half
     * transparent.
     */
    public void setMainImage(Drawable drawable, boolean fade) {
        if (mImageView == null) {
            return;
        }
        mImageView.setImageDrawable(drawable);
        if (drawable == null) {
            // If the drawable is null, cancel any running animations and hide the image.
            mImageView.animate().cancel();
            mImageView.setAlpha(1f);
            mImageView.setVisibility(View.INVISIBLE);
        } else {
            mImageView.setVisibility(View.VISIBLE);
            if (fade) {
                fadeIn(mImageView);
            } else {
                mImageView.animate().cancel();
                mImageView.setAlpha(1f);
            }
        }
    }

    /**
     * Rewrites the image's existing layout params. setLayoutParams then requests a new layout pass
     * with the new size.
     */
    public void setMainImageDimensions(int width, int height) {
        ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        mImageView.setLayoutParams(lp);
    }

    public Drawable getMainImage() {
        return mImageView == null ? null : mImageView.getDrawable();
    }

    /**
     * 詳細背景にセットする
     */
    public void setInfoAreaBackground(Drawable drawable) {
        // Nothing changes when the layout has no info area, even if the badge exists.
        if (infoArea != null) {
            infoArea.setBackground(drawable);
            if (infoImage != null) {
                infoImage.setBackground(drawable);
            }
        }
    }

    /**
     * 詳細背景の色を変える
     */
    public void setInfoAreaBackgroundColor(int color) {
        if (infoArea != null) {
            infoArea.setBackgroundColor(color);
            if (infoImage != null) {
                infoImage.setBackgroundColor(color);
            }
        }
    }

    /**
     * タイトル
     */
    public void setTitleText(CharSequence text) {
        if (titleView != null) {
            titleView.setText(text);
            updateMaxLines();
        }
    }

    public CharSequence getTitleText() {
        return titleView == null ? null : titleView.getText();
    }

    /**
     * 詳細
     */
    public CharSequence getContentText() {
        return contentView == null ? null : contentView.getText();
    }

    public TextView getDuration() {
        return durationView;
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Returning false lets the framework apply alpha changes, such as the fade, without an
        // offscreen layer.
        return false;
    }

    /**
     * Title and content split two lines between them. For example, a set title with empty content
     * gives the title 2 lines and the content 1, while both set gives each 1 line.
     */
    private void updateMaxLines() {
        if (TextUtils.isEmpty(getTitleText())) {
            contentView.setMaxLines(2);
        } else {
            contentView.setMaxLines(1);
        }
        if (TextUtils.isEmpty(getContentText())) {
            titleView.setMaxLines(2);
        } else {
            titleView.setMaxLines(1);
        }
    }

    private void fadeIn(View view) {
        // Starting from fully transparent makes the fade visible even when a previous bind left
        // alpha at 1. The duration is the platform's short animation time.
        view.setAlpha(0f);
        view.animate()
                .alpha(1f)
                .setDuration(view.getContext().getResources().getInteger(
                        android.R.integer.config_shortAnimTime))
                .start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels a pending fade and restores full opacity, so a recycled card that is attached
        // again is not stuck mid-fade.
        mImageView.animate().cancel();
        mImageView.setAlpha(1f);
        super.onDetachedFromWindow();
    }
}
