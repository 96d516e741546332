/*
 * A highlighted frame whose single full-size ImageView shows a bitmap, and which fades in or out
 * over 250 ms while keeping visibility and clickability in step with the animation. A fade-in
 * makes the view VISIBLE and clickable only when the animation ends; a fade-out disables clicks at
 * once and sets GONE at the end.
 */
package jp.co.weltalin.android.ads.ui.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jp.co.weltalin.android.ads.YJAdColorPalette;

public class FadeFrameLayout extends FrameLayout {
    public ImageView imageView;
    public FadeFrameLayout(Context context, YJAdColorPalette palette) {
        super(context);
        HighlightHelper.setHighlight(this, palette.getHighLight());
        imageView = new ImageView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        addView(imageView, params);
    }

    public void setBitmap(Bitmap bitmap) {
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Only VISIBLE and INVISIBLE are handled, and any other value, such as GONE, does nothing.
     * Fill-after is off, so after either animation the alpha goes back to normal and the result
     * depends on the visibility set at its end.
     */
    public void setVisibilityAnimated(int visibility) {
        if (visibility == VISIBLE) {
            AlphaAnimation anim = new AlphaAnimation(0, 1);
            anim.setDuration(250);
            anim.setFillAfter(false);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // A GONE view is moved to INVISIBLE so it takes up its layout space while
                    // fading in, and it stays unclickable until the end.
                    if (getVisibility() == GONE) {
                        setVisibility(View.INVISIBLE);
                        setClickable(false);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setVisibility(VISIBLE);
                    setClickable(true);
                }

                @Override public void onAnimationRepeat(Animation animation) {}
            });

            startAnimation(anim);
        } else if (visibility == INVISIBLE) {
            // Clicks are disabled before the fade starts, so the view cannot be tapped while it
            // disappears.
            setClickable(false);
            AlphaAnimation anim = new AlphaAnimation(1, 0);
            anim.setDuration(250);
            anim.setFillAfter(false);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    setVisibility(GONE);
                }

                @Override public void onAnimationRepeat(Animation animation) {}
            });

            startAnimation(anim);
        }
    }
}
