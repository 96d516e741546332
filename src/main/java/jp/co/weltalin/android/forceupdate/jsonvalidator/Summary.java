/*
 * Builds a summary from JSON in lenient or strict mode. Lenient mode turns an absent id, title,
 * message or displayCondition into null and leaves buttons empty. Strict mode requires all of them
 * plus at least one button. Errors from any step, including those raised inside ButtonInfo, are
 * rethrown unchanged.
 */
package jp.co.weltalin.android.forceupdate.jsonvalidator;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.forceupdate.jsonvalidator.displaycondition.ButtonInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * id、表示条件、タイトル、メッセージ、ボタンを保持するクラス。複数のボタンを含む。
 */
public class Summary {
    public final String id;
    public final JSONObject displayConditionObj;
    public final String title;
    public final String message;
    public final List<ButtonInfo> buttons;

    public Summary(JSONObject summaryObj) throws JSONException {
        // Lenient mode by default.
        this(summaryObj, false);
    }

    /**
     * @param summaryObj JSONObject形式で与えられるオブジェクト(非null)
     * @param strict trueの場合、項目が欠けていると例外を投げる
     */
    public Summary(@NonNull JSONObject summaryObj, boolean strict) throws JSONException {
        try {
            id = CheckCondition.getStringOrNull(summaryObj, "id", strict);
            // Even in lenient mode, a displayCondition that is present but not an object throws.
            displayConditionObj = summaryObj.isNull("displayCondition") && !strict ? null : summaryObj.getJSONObject("displayCondition");
            title = CheckCondition.getStringOrNull(summaryObj, "title", strict);
            message = CheckCondition.getStringOrNull(summaryObj, "message", strict);
            buttons = new ArrayList<>();
            // In strict mode getJSONArray runs even when the key is absent, so a missing buttons
            // array throws.
            if ( !summaryObj.isNull("buttons") || strict ) {
                JSONArray array = summaryObj.getJSONArray("buttons");
                if ( strict && array.length() == 0 ) {
                    throw new JSONException("Your buttons is empty...");
                }
                for (int i = 0; i < array.length(); i++) {
                    // fromJson returns null for a button without a title or type, and that null
                    // entry is added to the list as is.
                    buttons.add(ButtonInfo.fromJson(array.getJSONObject(i), strict));
                }
            }
        } catch (Throwable throwable) {
            // The final fields are assigned only inside try, and this catch always throws, so no
            // partly built object is returned.
            throw sneakyThrow(throwable);
        }
    }

    // 検査例外を宣言せずにそのまま投げ直す
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
