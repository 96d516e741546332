/*
 * Builds one survey page for the section at the given index: a title bar with the section name,
 * stacked above a QuestionPage grid of the section's answer items. If the section has no name or
 * no item list, the constructor returns before adding anything and the block stays empty.
 */
package jp.co.weltalin.android.ads.ui.inbannersurvey;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

import jp.co.weltalin.android.ads.data.InBannerSurveyData;
import jp.co.weltalin.android.ads.data.InBannerSurveyData.AdItem;
import jp.co.weltalin.android.ads.data.InBannerSurveyData.AdSection;

/**
 * Questionブロックのテンプレートです
 * QuestionTitleView, QuestionPage で構成されています
 *
 */
public class QuestionBlockView extends LinearLayout {

    public QuestionBlockView(final Context context, final InBannerSurveyData surveyData, final int index, final QuestionPage.OnAnswerListener listener) {
        super(context);

        // The index must be valid for getSections(); SurveyPagerView passes 0 through size - 1.
        final AdSection question = surveyData.getSections().get(index);

        if(question.getName() == null || question.getItems() == null) {
            return;
        }

        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        final QuestionTitleView titleView = new QuestionTitleView(context);
        titleView.setTitle(question.getName());
        addView(titleView);

        final List<AdItem> answerOptions = question.getItems();
        final QuestionPage questionPage = new QuestionPage(context, answerOptions, surveyData, index, listener);
        addView(questionPage);
    }
}
