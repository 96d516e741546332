/*
 * Parses JSON array text into one UpdateInfo per element, giving each the area type from the input
 * pair. It returns the list together with that same area type. A JSON error becomes invalidFormat
 * carrying the raw text.
 */
package jp.co.weltalin.android.forceupdate.infra;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.forceupdate.exception.ForceUpdateException;
import jp.co.weltalin.android.forceupdate.vo.UpdateInfo;
import jp.co.weltalin.android.yrequiredcondition.areachecker.AreaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pairに含まれる文字列とAreaTypeから、UpdateInfoのリストとAreaTypeのPairに変換する。
 */
public class UpdateListParser implements Parser<Pair<String, AreaType>, Pair<List<UpdateInfo>, AreaType>> {
    @Override
    public @NonNull Pair<List<UpdateInfo>, AreaType> parse(@NonNull Pair<String, AreaType> data) throws ForceUpdateException {
        final String rawData = data.first;
        final AreaType areaType = data.second;

        List<UpdateInfo> ret = new ArrayList<>();

        // 空文字列の場合は空のリストを返す
        if (rawData.isEmpty()) {
            return Pair.create(ret, areaType);
        }

        try {
            // The whole text must be a JSON array, so object text such as {} throws here and is
            // reported as invalidFormat.
            JSONArray array = new JSONArray(rawData);
            for (int i = 0; i < array.length(); i++) {
                // A non-object element such as a number throws, which fails the whole list rather
                // than skipping that element.
                JSONObject obj = array.getJSONObject(i);
                ret.add(new UpdateInfo(obj, areaType));
            }
            return Pair.create(ret, areaType);
        } catch (JSONException e) {
            throw ForceUpdateException.invalidFormat("入稿データ", rawData, e);
        }
    }
}
