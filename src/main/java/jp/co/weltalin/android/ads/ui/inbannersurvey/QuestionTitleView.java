/*
 * Shows a question's text in a bold block on a white background whose height is always one sixth
 * of the width it is given. The constructor creates the TextView and keeps it in the public title
 * field. setTitle writes into that field, and onMeasure forces the fixed aspect ratio on both the
 * block and its child.
 */
package jp.co.weltalin.android.ads.ui.inbannersurvey;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.weltalin.android.ads.sharedlib.util.DpUtil;

/**
 * 質問文ブロックのテンプレートです
 *
 */
public class QuestionTitleView extends RelativeLayout {

    public TextView title;

    public QuestionTitleView(final Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        title = createTitleView(context);
        addView(title);
    }

    /**
     * 質問文をセットするメソッドです
     *
     * @param title
     */
    public void setTitle(final String title) {
        // setTitle does nothing if the public title field has been set to null.
        if (this.title == null) {
            return;
        }
        this.title.setText(title);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height ignores the parent's height spec: a width of 720px gives (int)(720 / 6f) = 120px.
        final int height = (int) (width / 6f);

        setMeasuredDimension(width, height);

        // 子要素もこのサイズをもとに測定
        final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // Passing EXACTLY specs makes RelativeLayout lay the title out within exactly that width
        // and height, so the CENTER_VERTICAL gravity centres the text in that band.
        super.onMeasure(childWidthMeasureSpec, childHeightMeasureSpec);
    }


    /**
     * 質問文のブロックを作成するメソッドです
     *
     * @param context
     * @return TextView
     */
    public final TextView createTitleView(final Context context) {
        final TextView titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        try {
            titleView.setTextColor(Color.parseColor("#000000"));
            // This sets the background of the title block itself, not of the TextView.
            setBackgroundColor(Color.parseColor("#ffffff"));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        titleView.setGravity(Gravity.LEFT);
        final int paddingLeft = DpUtil.convertDp2Pixel(context, 15);
        final int paddingRight = DpUtil.convertDp2Pixel(context, 20);
        titleView.setPadding(paddingLeft, 0, paddingRight, 0);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return titleView;
    }

}
