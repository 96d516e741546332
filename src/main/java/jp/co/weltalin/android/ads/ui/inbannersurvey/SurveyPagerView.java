/*
 * Shows a survey as a ViewAnimator with one page per section followed by the thank-you page, and
 * moves forward one page for each answer. The shared survey data's count is the index of the page
 * to show. onAnswered sends a beacon request for the chosen item, increments count and slides to
 * that child, and onAttachedToWindow shows the same index again when the view is reattached. The
 * end of the slide-in animation sets the survey's loaded flag, which re-enables taps on the new
 * page.
 */
package jp.co.weltalin.android.ads.ui.inbannersurvey;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewAnimator;

import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.ads.beacon.BeaconRequestData;
import jp.co.weltalin.android.ads.beacon.BeaconRequester;
import jp.co.weltalin.android.ads.beacon.HttpHeader;
import jp.co.weltalin.android.ads.data.InBannerSurveyData;
import jp.co.weltalin.android.ads.data.InBannerSurveyData.AdItem;
import jp.co.weltalin.android.ads.data.InBannerSurveyData.AdSection;
import jp.co.weltalin.android.ads.data.YJNativeAdData;

/**
 * アンケート広告 ページャーテンプレートです
 *
 */
public class SurveyPagerView extends ViewAnimator implements QuestionPage.OnAnswerListener {

    public InBannerSurveyData surveyData = null;
    public YJNativeAdData adData;
    public Context context;

    public SurveyPagerView(final Context context, final YJNativeAdData adData) {
        super(context);

        this.context = context;
        this.adData = adData;
        surveyData = adData.getInBannerSurveyData();

        final List<AdSection> sections = surveyData.getSections();
        // With no sections, the constructor returns early and adds no pages.
        if (sections.size() <= 0) {
            return;
        }

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 質問ごとに1ページを追加し、最後にフッターを追加する
        for (int i = 0; i < sections.size(); i++) {
            addView(new QuestionBlockView(this.context, surveyData, i, this));
        }
        // Adding the footer after the loop puts it at index sections.size(), which count reaches
        // after the last answer; with 2 sections, the second answer sets count to 2.
        addView(new SurveyFooterView(this.context, surveyData));
    }

    @Override
    public void onAnswered(final AdItem settings) {

        if (adData != null && surveyData != null) {
            // The item's description string is passed to HttpHeader and again as the first
            // BeaconRequestData argument. The ad data's cookie values are added to the header
            // before it is built.
            final HttpHeader header = new HttpHeader(settings.getDescription(), "YJAd-ANDROID", "8.17.0");
            header.setCookie(adData.getBCookie(), adData.getACookie(), adData.getYCookie(), adData.getTCookie());
            final Map<String, String> builtHeader = header.build();
            final BeaconRequestData requestData = new BeaconRequestData(settings.getDescription(), builtHeader, null, false);
            BeaconRequester.request(requestData);

            // The animations must be set before setDisplayedChild, which starts them on the
            // incoming and outgoing pages.
            initSlideAnimations();
            this.surveyData.setCount(this.surveyData.getCount() + 1);
            setDisplayedChild(this.surveyData.getCount());
            // reset the animations after switching pages
            setInAnimation(null);
            setOutAnimation(null);
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (surveyData != null) {
            // Restores the page for the current count after reattachment; the animations are null
            // by then, so this switch does not slide.
            setDisplayedChild(surveyData.getCount());
        }
    }

    public final void initSlideAnimations() {

        //横スライドアニメーション用のリスナー
        final Animation.AnimationListener inAnimListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // Re-enables taps, which QuestionPage.onClick turned off before the page change.
                surveyData.setLoaded(true);
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }

        };
        //横スライドアニメーション
        final TranslateAnimation inAnimation = new TranslateAnimation(getWidth(), 0, 0, 0);
        inAnimation.setDuration(250);
        inAnimation.setAnimationListener(inAnimListener);
        setInAnimation(inAnimation);

        final TranslateAnimation outAnimation = new TranslateAnimation(0, -getWidth(), 0, 0);
        outAnimation.setDuration(250);
        setOutAnimation(outAnimation);

    }

}
