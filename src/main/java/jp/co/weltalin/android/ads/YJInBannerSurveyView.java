/*
 * Builds a survey ad card with a fixed 320:180 shape. The constructor stacks a 1dp divider, a
 * column holding a SurveyPagerView, and a second divider, and pins a YJRightIIconView to the
 * column's top end corner. onMeasure then sizes the whole card from whatever width the parent
 * offers, using the ratio the constructor stored.
 */
package jp.co.weltalin.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import jp.co.weltalin.android.ads.data.YJNativeAdData;
import jp.co.weltalin.android.ads.sharedlib.util.DpUtil;
import jp.co.weltalin.android.ads.ui.inbannersurvey.SurveyPagerView;

public class YJInBannerSurveyView extends FrameLayout {

  public float aspectRatio;
  public Context context;

  public YJInBannerSurveyView(Context context, YJNativeAdData data, YJIIconListener listener) {
    super(context);
    if (data == null) {
      return;
    }
    this.context = context;
    // setForceDarkAllowed exists only from Android Q, so the guard keeps older devices from
    // calling it; it stops the system's automatic dark recoloring of this card.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      setForceDarkAllowed(false);
    }

    // 320 / 180 gives a ratio of about 1.778, which onMeasure divides into the measured width.
    int width = 320;
    int height = 180;
    // 横幅は常に320、高さは180を基準に
    aspectRatio = (float) width / height;

    LinearLayout row = createColumn(this.context);
    // The subtitle column has a weight of 1 against this weightSum of 1, so it takes the height
    // left after the two 1dp dividers.
    row.setWeightSum(1);
    addView(row);

    LinearLayout subTitle = createColumn(this.context);
    row.addView(createDivider(this.context));
    row.addView(subTitle);
    row.addView(createDivider(this.context));

    FrameLayout subTitleFrameLayout = new FrameLayout(this.context);
    subTitleFrameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    subTitle.addView(subTitleFrameLayout);

    subTitleFrameLayout.addView(new SurveyPagerView(this.context, data));

    YJRightIIconView iIconView = new YJRightIIconView(this.context, data.getImarkText(), data.getImarkOptoutUrl(), listener);
    FrameLayout.LayoutParams iIconViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    iIconViewParams.gravity = Gravity.END;
    subTitleFrameLayout.addView(iIconView, iIconViewParams);
  }

  public final View createDivider(Context context) {
    View border = new View(context);
    int dividerHeight = DpUtil.convertDp2Pixel(context, 1);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight);
    border.setLayoutParams(lp);
    try {
      // parseColor throws IllegalArgumentException for a string it cannot read; the catch only
      // logs it, leaving the divider without a background.
      border.setBackgroundColor(Color.parseColor("#dddddd"));
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }

    return border;
  }

  public final LinearLayout createColumn(Context context) {
    LinearLayout content = new LinearLayout(context);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    lp.weight = 1;
    content.setLayoutParams(lp);
    content.setOrientation(LinearLayout.VERTICAL);

    return content;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    // The parent's height spec is ignored and the height comes from the width alone: a 640 px
    // width gives 640 / 1.778 = 360 px, with the int cast truncating any fraction.
    int height = (int) (width / aspectRatio);

    setMeasuredDimension(width, height);

    // Children are measured again with EXACTLY specs of the computed size, so the pager and
    // dividers lay out inside that box.
    int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
    int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
  }
}
