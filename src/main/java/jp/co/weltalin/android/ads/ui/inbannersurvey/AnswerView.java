/*
 * Builds one tappable answer cell for a survey question: a white cell with a top border line, the
 * answer title on the left and the survey's ad logo bitmap on the right. The constructor sets up
 * the background and padding, then wraps a RelativeLayout holding the icon and the text in a
 * FrameLayout that carries the theme's press highlight. The icon gets id 1, and that same id is
 * passed to createOptionText, whose LEFT_OF rule keeps the text clear of the icon, so the two
 * values must stay in step. QuestionPage sets each cell's tag and click listener after building
 * it.
 */
package jp.co.weltalin.android.ads.ui.inbannersurvey;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.weltalin.android.ads.data.InBannerSurveyData;
import jp.co.weltalin.android.ads.data.InBannerSurveyData.AdItem;
import jp.co.weltalin.android.ads.sharedlib.util.DpUtil;

/**
 * 回答オプションテンプレート
 */
public class AnswerView extends LinearLayout {

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AnswerView(final Context context, final AdItem settings, final InBannerSurveyData surveyData) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        // Weight 1 is the share this cell claims in a row whose weightSum is set to 2 by
        // QuestionPage.createColumn.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1.0f;
        setLayoutParams(layoutParams);
        final int strokeWidth = DpUtil.convertDp2Pixel(context, 1);

        final GradientDrawable shape = new GradientDrawable();
        try {
            // Color.parseColor throws IllegalArgumentException on a string it can't parse; the
            // catch only logs it, and the drawable is left without that stroke or fill.
            shape.setStroke(strokeWidth, Color.parseColor("#eeeeee"));
            shape.setColor(Color.parseColor("#ffffff"));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        final LayerDrawable layer = new LayerDrawable(new Drawable[]{shape});
        // The inset is the negative of the stroke plus 5dp; at a density of 2 that is -(2 + 10) =
        // -12px. Applied to the left, right and bottom, it extends the shape 12px past those
        // edges, so the stroke on those sides lies outside the view's own area. The top inset of 0
        // keeps the top stroke on the view's top edge.
        final int layerInset = -(strokeWidth + DpUtil.convertDp2Pixel(context, 5));
        // the last of layerInset parameter means shadow amount.(shadow is bottom of background in this case)
        layer.setLayerInset(0, layerInset, 0, layerInset, layerInset);
        setBackgroundDrawable(layer);
        // Top padding equal to the stroke width keeps the child content below the top stroke line
        // instead of covering it.
        setPadding(0, strokeWidth, 0, 0);


        final FrameLayout anchor = new FrameLayout(context);
        final FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // タップ時の背景をテーマの selectableItemBackground にする
        final TypedValue typedValue = new TypedValue();
        // With resolveRefs true, the attribute is followed through to the drawable's resource id,
        // which gives the anchor the theme's pressed and focused highlight.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        anchor.setBackgroundResource(typedValue.resourceId);
        final RelativeLayout layout = new RelativeLayout(context);
        final FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams2.gravity = Gravity.CENTER_VERTICAL;
        anchor.addView(layout, layoutParams2);

        final ImageView iconView = createIconView(context, surveyData);
        // Id 1 is what the LEFT_OF rule in createOptionText points at; changing it means changing
        // the argument passed below as well.
        iconView.setId(1);
        layout.addView(iconView);

        final TextView optionText = createOptionText(context, settings.getTitle(), 1);
        layout.addView(optionText);


        addView(anchor, frameLayoutParams);
    }

    /**
     * アイコンを作成するメソッドです
     *
     * @param context
     * @param surveyData
     * @return ImageView
     */
    public final ImageView createIconView(final Context context, final InBannerSurveyData surveyData) {
        final ImageView iconView = new ImageView(context);
        // The bitmap comes from the shared survey data, so every answer cell of the survey shows
        // the same icon.
        iconView.setImageBitmap(surveyData.getAdLogoBitmap());
        // The icon is 6dp by 12dp, centred vertically and pinned to the right edge. A 15dp margin
        // on each side separates it from the parent edge and from the text.
        final int width = DpUtil.convertDp2Pixel(context, 6);
        final int height = DpUtil.convertDp2Pixel(context, 12);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        final int margin = DpUtil.convertDp2Pixel(context, 15);
        layoutParams.setMargins(margin, 0, margin, 0);
        iconView.setLayoutParams(layoutParams);
        return iconView;
    }

    /**
     * 回答オプションテキスト作成するメソッドです
     *
     * @param context
     * @param text
     * @param iconViewId
     * @return TextView
     */
    public final TextView createOptionText(final Context context, final String text, final int iconViewId) {
        final TextView textView;
        textView = new TextView(context);
        textView.setText(text);
        // Text is 14dp bold; DIP units, unlike SP, do not follow the user's font-scale setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        try {
            textView.setTextColor(Color.parseColor("#3a79f3"));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // テキストを左寄せする
        final RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParam.addRule(RelativeLayout.CENTER_VERTICAL);
        // ALIGN_PARENT_LEFT combined with LEFT_OF the icon bounds the text between the parent's
        // left edge and the icon's left margin, so long titles wrap before reaching the icon.
        textParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textParam.addRule(RelativeLayout.LEFT_OF, iconViewId);
        textView.setLayoutParams(textParam);
        // The 10dp left padding sets the text in from the cell's left edge.
        textView.setPadding(DpUtil.convertDp2Pixel(context, 10), 0, 0, 0);
        return textView;
    }
}
