/*
 * Lays out the answer items of one question in three stacked rows of two cells each, and turns a
 * tap on a cell into a single OnAnswerListener callback. Items are taken in order from one shared
 * iterator, and each row consumes up to two of them; once the items run out, the row being filled
 * gets a footer label block instead. Taps are gated twice. This page's answered flag lets a page
 * report at most one answer. The survey's shared loaded flag is set true by the first page on
 * construction and set false by onClick before it calls the listener, so no page reacts until the
 * flag is turned on again.
 */
package jp.co.weltalin.android.ads.ui.inbannersurvey;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import jp.co.weltalin.android.ads.data.InBannerSurveyData;
import jp.co.weltalin.android.ads.data.InBannerSurveyData.AdItem;
import jp.co.weltalin.android.ads.sharedlib.util.DpUtil;

/**
 * 質問ページのテンプレートです
 */
public class QuestionPage extends LinearLayout implements View.OnClickListener {


    public interface OnAnswerListener {
        public void onAnswered(final AdItem settings);
    }

    /**
     * Position of this question among the survey's sections. Index 0 marks the first page, which
     * enables taps; later pages show a remaining-question count in their footer.
     */
    public int index;
    public OnAnswerListener listener;
    public InBannerSurveyData survey;
    /**
     * Set once this page has reported an answer and never reset here, so later taps on the same
     * page are ignored.
     */
    public boolean answered = false;

    public QuestionPage(final Context context, final List<AdItem> options, final InBannerSurveyData data, final int index, final OnAnswerListener listener) {
        super(context);
        this.survey = data;
        this.index = index;
        this.listener = listener;

        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // create option columns
        final LinearLayout option1 = createColumn(context);
        final LinearLayout option2 = createColumn(context);
        final LinearLayout option3 = createColumn(context);

        addView(option1);
        addView(option2);
        addView(option3);

        // fill the options
        final Iterator<AdItem> optionsIterator = options.iterator();
        fillColumn(context, optionsIterator, option1);
        fillColumn(context, optionsIterator, option2);
        fillColumn(context, optionsIterator, option3);

        // Only the first page turns the shared loaded flag on at construction; later pages rely on
        // the flag being set again after each page switch.
        if (this.index == 0) {
            this.survey.setLoaded(true);
        }
    }


    /**
     * 分割カラム作成メソッドです
     *
     * @param context
     * @return LinearLayout
     */
    public final LinearLayout createColumn(final Context context) {
        final LinearLayout col = new LinearLayout(context);
        col.setOrientation(LinearLayout.HORIZONTAL);
        // 2列ぶんのスペースをとるようにする
        col.setWeightSum(2.0f);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Each row takes weight 1 inside this vertical page, so the three rows split the page's
        // height equally.
        layoutParams.weight = 1.0f;
        col.setLayoutParams(layoutParams);
        return col;
    }

    /**
     * 広告フッター
     *
     * @param context
     * @return LinearLayout
     */
    public final LinearLayout createAdFooter(final Context context) {

        // 広告ロゴ
        final LinearLayout footer = new LinearLayout(context);
        // The footer is stacked vertically and centred, so the optional remaining-count line sits
        // above the fixed label.
        footer.setOrientation(VERTICAL);
        footer.setGravity(Gravity.CENTER);
        final LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Weight 1 gives the footer the same share of the row as one answer cell.
        linearParam.weight = 1.0f;
        footer.setLayoutParams(linearParam);

        final TextView adContent = new TextView(context);
        adContent.setText("Yahoo!\u5e83\u544a \u30a2\u30f3\u30b1\u30fc\u30c8");
        adContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

        // 2ページ目以降で残り質問数を表示する
        if (index != 0 && survey != null) {
            final TextView remainingText = new TextView(context);
            // The remaining count includes the current question. With 4 sections, the page at
            // index 1 shows 3 and the last page, at index 3, shows 1.
            remainingText.setText("\u6b8b\u308a" + (survey.getSections().size() - index) + "\u554f");
            remainingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            remainingText.setTypeface(Typeface.DEFAULT_BOLD);
            try {
                remainingText.setTextColor(Color.parseColor("#686868"));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            remainingText.setGravity(Gravity.CENTER);
            remainingText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            remainingText.setPadding(0, 0, 0, DpUtil.convertDp2Pixel(context, 7));
            // add to footer
            footer.addView(remainingText);
        }

        // Yahoo!広告アンケート テンプレート
        adContent.setGravity(Gravity.CENTER);
        adContent.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        try {
            footer.setBackgroundColor(Color.parseColor("#eeeeee"));
            adContent.setTextColor(Color.parseColor("#686868"));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // add to footer
        footer.addView(adContent);

        return footer;
    }

    /**
     * 区切り線作成メソッドです
     *
     * @param context
     * @return View
     */
    public final View createDivider(final Context context) {
        final LinearLayout.LayoutParams dividerParam;
        // The divider is a 1dp-wide vertical bar filling the row's height; its fixed width takes
        // no part in the row's weight sharing.
        final int dividerWidth = DpUtil.convertDp2Pixel(context, 1);
        final View divider = new View(context);
        dividerParam = new LinearLayout.LayoutParams(dividerWidth, LayoutParams.MATCH_PARENT);
        divider.setLayoutParams(dividerParam);
        try {
            divider.setBackgroundColor(Color.parseColor("#eeeeee"));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return divider;
    }

    @Override
    public void onClick(final View v) {
        // A tap is acted on only if this page has not answered yet and the shared loaded flag is
        // on; otherwise it is dropped without effect.
        if (!answered) {
            if (survey.isLoaded()) {
                answered = true;
                // Clearing loaded before the callback blocks taps on every page sharing this
                // survey data until the next page's slide-in animation ends.
                survey.setLoaded(false);
                // The tag is the AdItem that fillColumn attached to the AnswerView, so v must be
                // one of those cells.
                final AdItem settings = (AdItem) v.getTag();
                // the count is increased in SurveyPagerView
                listener.onAnswered(settings);
            }
        }
    }


    /**
     * 親（QuestionPage）の縦3とカラムの weightSum を元に回答ブロックをfillするメソッド。
     * columnの横列限界を元に回答ブロック１つ１つを追加する
     *
     * @param context
     * @param optionsIterator
     * @param row
     */
    public final void fillColumn(final Context context, final Iterator<AdItem> optionsIterator, final LinearLayout row) {
        // getWeightSum() is 2 for rows made by createColumn, so this loop runs at most twice, with
        // q taking the values 0 and 1.
        for (int q = 0; q < row.getWeightSum(); q++) {
            // When the items are exhausted, the footer fills the rest of the row and the method
            // returns. Every later call also finds the iterator empty, so with 3 items the second
            // row holds C plus a footer and the third row holds only a footer.
            if (!optionsIterator.hasNext()) {
                // 選択肢が尽きたら広告ブロックを配置する
                final LinearLayout adFooter = createAdFooter(context);
                row.addView(adFooter);
                return;
            }

            final AdItem settings = optionsIterator.next();
            final AnswerView col = new AnswerView(context, settings, survey);
            // The tag carries the item to onClick, which reads it back with getTag().
            col.setTag(settings);
            col.setOnClickListener(this);
            row.addView(col);

            // 区切り線
            final View divider = createDivider(context);
            row.addView(divider);
        }
    }
}
