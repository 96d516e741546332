/*
 * Builds the closing page shown after the last question: an icon from the survey data, a fixed
 * thank-you text beneath it and a fixed ad label beneath that, all centred on a grey background.
 * The three children are chained vertically through RelativeLayout BELOW rules using view ids 1
 * and 2, so the ids set in the constructor must match the ids passed to the create methods. The
 * view starts out GONE. SurveyPagerView adds it as its last child, and displaying it through
 * ViewAnimator makes it visible.
 */
package jp.co.weltalin.android.ads.ui.inbannersurvey;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.weltalin.android.ads.data.InBannerSurveyData;
import jp.co.weltalin.android.ads.sharedlib.util.DpUtil;

/**
 * サンクスメッセージ
 * アンケート終了後に表示されるページです
 *
 */
public class SurveyFooterView extends RelativeLayout {

    public SurveyFooterView(final Context context, final InBannerSurveyData survey){
        super(context);
        // CENTER gravity centres the group of three children as a whole within this layout.
        setGravity(Gravity.CENTER);
        try {
            setBackgroundColor(Color.parseColor("#eeeeee"));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        final ImageView logo = createLogoImage(context, survey);
        // Id 1 is the anchor for the thank-you text's BELOW rule.
        logo.setId(1);
        addView(logo);

        final TextView thanksText = createThanksText(context, 1);
        // Id 2 is the anchor for the ad label's BELOW rule.
        thanksText.setId(2);
        addView(thanksText);
        final TextView adMark = createAdLabel(context, 2);
        addView(adMark);
        // The page stays hidden until the pager switches to it; ViewAnimator sets the displayed
        // child VISIBLE and hides the others.
        setVisibility(GONE);
    }

    /**
     * Yahooロゴを作るメソッドです
     *
     * @param context
     * @param survey
     * @return ImageView
     */
    public final ImageView createLogoImage(final Context context, final InBannerSurveyData survey){
        final ImageView logoImage = new ImageView(context);
        // Uses the survey's icon bitmap, which differs from the logo bitmap shown in the answer
        // cells.
        logoImage.setImageBitmap(survey.getAdIconBitmap());
        // The logo is a 33dp square centred horizontally; its vertical position comes from the
        // parent's gravity.
        final int length = DpUtil.convertDp2Pixel(context, 33);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(length, length);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        logoImage.setLayoutParams(layoutParams);
        return logoImage;
    }

    /**
     * ご協力ありがとうございました、のテキストを作成するメソッドです
     *
     * @param context
     * @param yahooLogoId
     * @return TextView
     */
    public final TextView createThanksText(final Context context, final int yahooLogoId){
        final TextView thankText = new TextView(context);
        thankText.setText("\u3054\u5354\u529b\u3042\u308a\u304c\u3068\u3046\u3054\u3056\u3044\u307e\u3057\u305f");
        thankText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        thankText.setTypeface(Typeface.DEFAULT_BOLD);
        try {
            thankText.setTextColor(Color.parseColor("#686868"));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Full-width params with horizontal gravity centre the text line, and the padding leaves
        // 10dp above and 5dp below it.
        thankText.setGravity(Gravity.CENTER_HORIZONTAL);
        thankText.setPadding(0, DpUtil.convertDp2Pixel(context, 10), 0, DpUtil.convertDp2Pixel(context, 5));
        final RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textParam.addRule(RelativeLayout.BELOW, yahooLogoId);
        thankText.setLayoutParams(textParam);
        return thankText;
    }

    /**
     * 広告ラベルのテキストを作成するメソッドです
     *
     * @param context
     * @param thanksTextId
     * @return TextView
     */
    public final TextView createAdLabel(final Context context, final int thanksTextId){
        final TextView adTextLabel = new TextView(context);
        adTextLabel.setText("Yahoo!\u5e83\u544a \u30a2\u30f3\u30b1\u30fc\u30c8");
        adTextLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        try {
            adTextLabel.setTextColor(Color.parseColor("#686868"));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Uses the same full-width, centred layout as the thank-you text and sits directly under
        // it.
        adTextLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        final RelativeLayout.LayoutParams adTextParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        adTextParam.addRule(RelativeLayout.BELOW, thanksTextId);
        adTextLabel.setLayoutParams(adTextParam);
        return adTextLabel;
    }

}
