/*
 * Builds an InBannerSurveyData from the "questions" array of an ad JSON object. Each question
 * becomes an AdSection named by its "text". Each of its "answers" becomes an AdItem whose title is
 * the answer "text" and whose description is its "url". These keys are read with
 * JSONObject.getString, so a question or answer lacking them throws JSONException to the caller.
 */
package jp.co.weltalin.android.ads.parser;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.ads.data.InBannerSurveyData;
import jp.co.weltalin.android.ads.sharedlib.util.JSONUtil;
import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 広告応答のSurveyデータのJSON解析クラス
 */
public final class SurveyParser {

    /**
     * Surveyデータの解析
     * @param json データのJSONObject
     * @return Surveyデータの解析結果
     * @throws JSONException JSON例外
     */
    public static InBannerSurveyData parseSurvey(JSONObject json)
            throws JSONException {

        // Surveyデータクラスを生成
        InBannerSurveyData survey = new InBannerSurveyData();
        // Surveyデータを取得
        JSONArray surveyJsonArray =
                JSONUtil.getJSONArray(json, "questions");
        // SectionデータArrayを生成
        List<InBannerSurveyData.AdSection> sectionArray =
                new ArrayList<InBannerSurveyData.AdSection>();

        // When no questions array is returned, the survey is returned without setSections being
        // called.
        if (surveyJsonArray != null) {
            // 要素毎にデータをパース
            for (int index = 0; index < surveyJsonArray.length(); ++index) {
                // セクションデータを生成
                InBannerSurveyData.AdSection section =
                        new InBannerSurveyData.AdSection();

                // 質問テキストを設定
                section.setName(
                        surveyJsonArray.getJSONObject(index).getString("text"));
                // ログ出力
                YJAdSdkLog.debug(
                        "QuestionText " + section.getName());

                // セクション内の全アイテムデータを取得
                JSONArray ansArray = JSONUtil.getJSONArray(
                        surveyJsonArray.getJSONObject(index),
                        "answers");
                // アイテムデータArrayを生成
                List<InBannerSurveyData.AdItem> itemArray =
                        new ArrayList<InBannerSurveyData.AdItem>();

                // A question without answers still becomes a section, with an empty item list.
                if (ansArray != null) {
                    // アイテムが存在する場合
                    // アイテム毎にデータをパース
                    for (int itemIndex = 0; itemIndex < ansArray.length(); ++itemIndex) {
                        // アイテムデータを生成
                        InBannerSurveyData.AdItem item =
                                new InBannerSurveyData.AdItem();

                        item.setTitle(
                                ansArray.getJSONObject(itemIndex).getString("text"));
                        YJAdSdkLog.debug("AnswerText: " + item.getTitle());
                        item.setDescription(
                                ansArray.getJSONObject(itemIndex).getString("url"));
                        YJAdSdkLog.debug("AnswerURL: " + item.getDescription());
                        // Items keep the JSON order of the answers, and sections keep the order of
                        // the questions.
                        itemArray.add(item);
                    }
                }

                // アイテム設定
                section.setItems(itemArray);
                // セクションを追加
                sectionArray.add(section);
            }

            // セクションを設定
            survey.setSections(sectionArray);
        }

        return survey;
    }
}
