/*
 * Shows an ad information badge that expands on tap: a small icon sits in a corner-rounded box,
 * and the first tap slides a hidden text panel out beside it, which later slides back. A tap while
 * the panel is showing hands the view's tag, which holds the opt-out URL, to the YJIIconListener.
 * Three animation listeners chain the states: slideInListener schedules the slide-out,
 * hideListener hides the panel and re-enables taps, and slideOutListener lets a detach still end
 * in hideListener. darkTheme picks the text color, the box color and the icon bitmap, and
 * changeDarkTheme reapplies them.
 */
package jp.co.weltalin.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import jp.co.weltalin.android.ads.data.YJNativeAdData;
import jp.co.weltalin.android.ads.data.AdBitmapPair;
import jp.co.weltalin.android.ads.sharedlib.util.DpUtil;
import jp.co.weltalin.android.ads.sharedlib.util.ThreadUtil;

public class YJLeftIIconView extends FrameLayout implements View.OnClickListener {

  public YJIIconListener iconListener;
  public boolean darkTheme;

  public LinearLayout iconLayout;
  public ImageView iconView;
  public LinearLayout detailLayout;
  public TextView textView;
  public AdBitmapPair iconImages;

  public YJLeftIIconView(Context context, YJNativeAdData data, YJIIconListener iconListener) {
    this(context, data, iconListener, false);
  }

  public YJLeftIIconView(Context context, YJNativeAdData data, YJIIconListener iconListener, boolean darkTheme) {
    super(context);

    this.iconListener = iconListener;
    this.darkTheme = darkTheme;

    // A null ad still builds the full view tree, only with no text and no opt-out URL, so later
    // calls find every child in place.
    if (data == null) {
      setUpViews(context, null, null);
    } else {
      setUpViews(context, data.getImarkText(), data.getImarkOptoutUrl());
    }
  }

  public YJLeftIIconView(Context context, String text, String tag, YJIIconListener iconListener) {
    this(context, text, tag, iconListener, false);
  }

  public YJLeftIIconView(Context context, String text, String tag, YJIIconListener iconListener, boolean darkTheme) {
    super(context);

    this.iconListener = iconListener;
    this.darkTheme = darkTheme;

    setUpViews(context, text, tag);
  }

  /**
   * A boolean cannot be null, so these four null arguments resolve to the String/String overload;
   * text, tag and listener all start null.
   */
  public YJLeftIIconView(Context context) {
    this(context, null, null, null);
  }

  /**
   * Inflation constructors leave iconListener null and darkTheme false; updateYJIIconListener and
   * changeDarkTheme can set them later.
   */
  public YJLeftIIconView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setUpViews(context, null, null);
  }

  public YJLeftIIconView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setUpViews(context, null, null);
  }

  @RequiresApi(21)
  public YJLeftIIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setUpViews(context, null, null);
  }

  /**
   * Builds a horizontal row holding iconLayout, with the 13dp icon, and a container holding
   * detailLayout, with the 11dp text, which starts GONE. Every constructor calls this once, so the
   * fields it fills are in place once construction ends.
   */
  public final void setUpViews(Context context, String text, String tag) {
    StateListDrawable drawable = new StateListDrawable();
    try {
      // Only the pressed state gets a translucent foreground overlay; in every other state the
      // StateListDrawable draws nothing.
      drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#401987E5")));
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    setForeground(drawable);
    setOnClickListener(this);
    // The tag is the opt-out URL. onClick reads it back through getTag on the clicked view, which
    // is this view, because it registers itself as the click listener.
    setTag(tag);
    LinearLayout linearLayout = new LinearLayout(context);
    LayoutParams linearLayoutParams = new LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT
    );
    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    addView(linearLayout, linearLayoutParams);

    iconImages = new AdBitmapPair();

    iconLayout = new LinearLayout(context);
    LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    iconLayout.setOrientation(LinearLayout.VERTICAL);
    iconLayout.setGravity(Gravity.CENTER_VERTICAL);
    iconLayout.setPadding(DpUtil.convertDp2Pixel(context, 2), DpUtil.convertDp2Pixel(context, 1), DpUtil.convertDp2Pixel(context, 2), DpUtil.convertDp2Pixel(context, 1));
    iconLayout.setBackgroundDrawable(createBackground());
    linearLayout.addView(iconLayout, iconLayoutParams);

    iconView = new ImageView(context);
    int size = DpUtil.convertDp2Pixel(context, 13);
    LinearLayout.LayoutParams iconViewParams = new LinearLayout.LayoutParams(size, size);
    if (darkTheme) {
      iconView.setImageBitmap(iconImages.getSecondBitmap());
    } else {
      iconView.setImageBitmap(iconImages.getFirstBitmap());
    }
    iconLayout.addView(iconView, iconViewParams);

    LinearLayout viewContainer = new LinearLayout(context);
    LinearLayout.LayoutParams viewContainerParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.MATCH_PARENT
    );
    linearLayout.addView(viewContainer, viewContainerParams);

    detailLayout = new LinearLayout(context);
    LinearLayout.LayoutParams detailLayoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.MATCH_PARENT
    );
    detailLayout.setOrientation(LinearLayout.VERTICAL);
    // Hidden at start; onClick treats GONE as the sign that the panel is closed.
    detailLayout.setVisibility(GONE);
    detailLayout.setPadding(DpUtil.convertDp2Pixel(context, 2), 0, DpUtil.convertDp2Pixel(context, 4), 0);
    detailLayout.setGravity(Gravity.CENTER_VERTICAL);
    viewContainer.addView(detailLayout, detailLayoutParams);

    textView = new TextView(context);
    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.MATCH_PARENT
    );
    detailLayout.addView(textView, textParams);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
    if (darkTheme) {
      textView.setTextColor(Color.WHITE);
    } else {
      textView.setTextColor(Color.BLACK);
    }
    textView.setText(text);
  }

  /**
   * Returns a new drawable on each call, so a theme change never alters one that is already
   * attached. The radii array runs top-left, top-right, bottom-right, bottom-left as x/y pairs, so
   * only the bottom-right corner is rounded, by 10 px, because GradientDrawable radii are in
   * pixels.
   */
  public final GradientDrawable createBackground() {
    GradientDrawable background = new GradientDrawable();
    float radius = 10.0f;
    background.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, radius, radius, 0.0f, 0.0f});
    try {
      if (darkTheme) {
        background.setColor(Color.parseColor("#CC000000"));
      } else {
        background.setColor(Color.parseColor("#CCFFFFFF"));
      }
    } catch (IllegalArgumentException e){
      e.printStackTrace();
    }

    return background;
  }

  /**
   * Reapplies the text color, the icon box background and the icon bitmap. detailLayout keeps its
   * current background until the next slide-in gives it a new one.
   */
  public void changeDarkTheme(boolean isDarkTheme) {
    darkTheme = isDarkTheme;

    if (textView != null) {
      if (darkTheme) {
        textView.setTextColor(Color.WHITE);
      } else {
        textView.setTextColor(Color.BLACK);
      }
    }

    if (iconLayout != null) {
      iconLayout.setBackgroundDrawable(createBackground());
    }

    if (iconImages != null && iconView != null) {
      if (darkTheme) {
        iconView.setImageBitmap(iconImages.getSecondBitmap());
      } else {
        iconView.setImageBitmap(iconImages.getFirstBitmap());
      }
    }
  }

  @Override
  public void onClick(View v) {
    // The first tap only opens the panel; the listener fires only on a tap while the panel is
    // visible.
    if (detailLayout.getVisibility() == GONE) {
      // The panel starts one full width to the left (RELATIVE_TO_SELF -1.0) and eases into place
      // over 300 ms.
      TranslateAnimation t = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
      t.setDuration(300);
      t.setInterpolator(new DecelerateInterpolator());
      t.setAnimationListener(slideInListener);
      // setAnimation only attaches the animation, and it runs from the next draw, which the
      // visibility change brings about.
      detailLayout.setAnimation(t);
      detailLayout.setVisibility(View.VISIBLE);
    } else {
      if(iconListener == null) {
        return;
      }
      String optOutUrl = (String) v.getTag();
      iconListener.onIIconClick(optOutUrl);
    }
  }

  public Animation.AnimationListener slideInListener = new Animation.AnimationListener() {
    @Override
    public void onAnimationStart(Animation animation) {
      try {
        // While the panel is out, the icon box swaps its rounded drawable for a flat color and the
        // panel takes the rounded one, so the rounded corner moves to the panel's outer end.
        if (darkTheme) {
          iconLayout.setBackgroundColor(Color.parseColor("#CC000000"));
        } else {
          iconLayout.setBackgroundColor(Color.parseColor("#CCFFFFFF"));
        }

        detailLayout.setBackgroundDrawable(createBackground());
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
      // After the 2000 delay passed to ThreadUtil.delayedExecOnMain, the panel slides back one
      // width to the left over 300 ms, and hideListener then finishes the close.
      ThreadUtil.delayedExecOnMain(new Runnable() {
        @Override
        public void run() {
          TranslateAnimation t = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
          t.setDuration(300);
          t.setInterpolator(new DecelerateInterpolator());
          t.setAnimationListener(hideListener);
          detailLayout.startAnimation(t);
        }
      }, 2000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
  };

  public Animation.AnimationListener hideListener = new Animation.AnimationListener() {
    @Override
    public void onAnimationStart(Animation animation) {
      // Taps are blocked during the slide-out, because onClick would still see VISIBLE and fire
      // the listener.
      setFocusable(false);
      setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
      // Ends the cycle: the panel is GONE again, the icon box gets its rounded background back,
      // and the view takes taps again.
      detailLayout.setVisibility(View.GONE);
      iconLayout.setBackgroundDrawable(createBackground());
      setFocusable(true);
      setClickable(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
  };

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // slide_outしないとhideListenerのonAnimationEndが呼ばれない
    if (detailLayout.getVisibility() == VISIBLE) {
      // If the view is detached while the panel is open, a zero-length identity animation is
      // attached with slideOutListener. Its end attaches a 1 ms animation with hideListener, so
      // the panel still ends GONE with clicks restored.
      TranslateAnimation t = new TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f);
      t.setDuration(0);
      t.setAnimationListener(slideOutListener);
      detailLayout.setAnimation(t);
    }
  }

  public Animation.AnimationListener slideOutListener = new Animation.AnimationListener() {
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

      // This animation ends 1.0 width to the right, but at 1 ms the motion cannot be seen; only
      // hideListener's callbacks matter.
      TranslateAnimation t = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
      t.setDuration(1);
      t.setInterpolator(new DecelerateInterpolator());
      t.setAnimationListener(hideListener);
      detailLayout.setAnimation(t);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
  };

  public void updateIIconText(String text) {
    // iconLayout and textView are both created in setUpViews, so the iconLayout check stands for
    // the whole view tree.
    if(iconLayout == null) {
      return;
    }
    textView.setText(text);
  }

  public void updateOptOutUrl(String tag) {
    if(iconLayout == null) {
      return;
    }
    // Takes effect on the next tap that reaches the listener branch of onClick.
    setTag(tag);
  }

  public void updateYJIIconListener(YJIIconListener l) {
    if (iconLayout == null) {
      return;
    }
    // Passing null makes taps on the open panel do nothing.
    this.iconListener = l;
  }
}
