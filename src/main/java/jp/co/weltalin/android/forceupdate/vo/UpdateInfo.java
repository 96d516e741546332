/*
 * Holds one update notice (ID, title, message, display condition, buttons and area type) and
 * decides whether it should be shown. Instances come from three paths: field values, a Parcel
 * written by writeToParcel, or a JSON object read through Summary. When the JSON has no buttons, a
 * single dismiss button is put in their place. shouldUpdate combines an optional caller-supplied
 * CustomChecker with the DisplayCondition. equals, hashCode, toString and the Parcel format all
 * cover the same six fields.
 */
package jp.co.weltalin.android.forceupdate.vo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.co.weltalin.android.forceupdate.exception.ForceUpdateException;
import jp.co.weltalin.android.forceupdate.jsonvalidator.Summary;
import jp.co.weltalin.android.forceupdate.jsonvalidator.displaycondition.ButtonInfo;
import jp.co.weltalin.android.yrequiredcondition.areachecker.AreaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * アップデート関連の情報
 */
public class UpdateInfo implements Parcelable {

    /** バージョンチェックのコールバッククラス */
    public interface CustomChecker {
        /**
         * 任意の条件でアップデート要否を判定する場合をこのメソッドを実装
         * @param updateInfo 取得したアップデート情報
         * @return true:アップデート表示 / false:アップデートしない
         */
        boolean shouldUpdate(@NonNull UpdateInfo updateInfo);
    }

    @Nullable
    public final String id;
    @Nullable
    public final String title;
    @Nullable
    public final String message;
    @Nullable
    public final DisplayCondition displayCondition;
    @Nullable
    public final List<Button> buttons;
    @NonNull
    public final AreaType areaType;

    @Deprecated
    public UpdateInfo(
            @Nullable final String id,
            @Nullable final String title,
            @Nullable final String message,
            @Nullable final DisplayCondition displayCondition,
            @Nullable final List<Button> buttons) {
        // 既存の出し分け条件の場合はAreaType.UNKNOWNを設定
        this(id, title, message, displayCondition, buttons, AreaType.UNKNOWN);
    }

    public UpdateInfo(
            @Nullable final String id,
            @Nullable final String title,
            @Nullable final String message,
            @Nullable final DisplayCondition displayCondition,
            @Nullable final List<Button> buttons,
            @NonNull final AreaType areaType) {
        super();
        this.id = id;
        this.title = title;
        this.message = message;
        this.displayCondition = displayCondition;
        this.buttons = buttons;
        this.areaType = areaType;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: id, displayCondition, title,
     * message, buttons, areaType. Changing either side alone shifts every later read and corrupts
     * the object.
     */
    public UpdateInfo(Parcel in) {
        this.id = in.readString();
        this.displayCondition = in.readParcelable(DisplayCondition.class.getClassLoader());
        this.title = in.readString();
        this.message = in.readString();
        // readList fills an existing list, so an empty ArrayList is created before it is called.
        this.buttons = new ArrayList<Button>();
        in.readList(this.buttons, Button.class.getClassLoader());
        // The area type travels as the int from AreaType.getValue and is mapped back through
        // fromValue.
        this.areaType = AreaType.Companion.fromValue(in.readInt());
    }

    @Deprecated
    public UpdateInfo(final JSONObject jsonObject) throws ForceUpdateException {
        // 既存のJSONの場合はAreaType.UNKNOWNを設定
        this(jsonObject, AreaType.UNKNOWN);
    }

    /**
     * Any JSONException from Summary or DisplayCondition.fromJson is rethrown as an invalid-format
     * ForceUpdateException carrying the whole JSON text.
     */
    public UpdateInfo(final JSONObject jsonObject, final AreaType areaType) throws ForceUpdateException {
        try {
            this.areaType = areaType;

            // バージョン情報
            final Summary summary = new Summary(jsonObject);
            id = summary.id;
            displayCondition = DisplayCondition.fromJson(summary.displayConditionObj);

            title = summary.title;
            message = summary.message;
            buttons = new ArrayList<Button>();

            // ボタン情報
            if (summary.buttons.isEmpty()) {
                // 設定ファイルにボタンが1つも設定されていない場合はデフォルトのボタンを追加
                buttons.add(new Button("閉じる", null, "dismiss"));
            } else {
                // ボタンの設定に沿って作成
                for (ButtonInfo buttonInfo : summary.buttons) {
                    // Null entries in the button list are skipped rather than failing the whole
                    // notice. A ClassCastException while building a button is rethrown as an
                    // invalid button format with that entry's text.
                    Button button = null;
                    if (buttonInfo != null) {
                        try {
                            button = new Button(buttonInfo.title, buttonInfo.url, buttonInfo.type);
                        } catch (ClassCastException e) {
                            throw ForceUpdateException.invalidFormat("button", buttonInfo.toString(), e);
                        }
                    }
                    if (button != null) buttons.add(button);
                }
            }
        } catch (JSONException e) {
            throw ForceUpdateException.invalidFormat("オブジェクト", jsonObject.toString(), e);
        }
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public DisplayCondition getDisplayCondition() {
        return displayCondition;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public List<Button> getButtons() {
        return buttons;
    }

    /**
     * Substitutes UNKNOWN when the field is null, so callers of this getter always get a value.
     */
    @NonNull
    public AreaType getAreaType() {
        return areaType != null ? areaType : AreaType.UNKNOWN;
    }

    /**
     * 端末のバージョンを元に出し分け判定を行う
     * @param userVersion 端末のバージョン
     * @param now 現在日時
     * @param checker 任意の条件での判定。nullの場合は判定しない
     * @return true:アップデート表示 / false:アップデートしない
     */
    public boolean shouldUpdate(@NonNull final UserVersion userVersion, long now, @Nullable UpdateInfo.CustomChecker checker) {
        // Both tests must pass, and a null one counts as passed. The checker runs first, so when
        // it returns false the display condition is never evaluated. Example: with checker null
        // and displayCondition null the result is true. With the checker returning true but the
        // condition rejecting userVersion at now, the result is false.
        if (checker == null || checker.shouldUpdate(this)) {
            if (displayCondition == null || displayCondition.shouldUpdate(userVersion, now)) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public String toString() {
        return "UpdateInfo{" +
                "id='" + id + '\'' +
                ", areaType=" + areaType +
                ", displayCondition=" + displayCondition +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", buttons=" + buttons +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UpdateInfo that = (UpdateInfo) o;
        // Compares all six fields with null-safe Objects.equals. hashCode hashes the same set,
        // keeping the two consistent for use in hash-based collections.
        return Objects.equals(id, that.id) &&
                Objects.equals(displayCondition, that.displayCondition) &&
                Objects.equals(title, that.title) &&
                Objects.equals(message, that.message) &&
                Objects.equals(buttons, that.buttons) &&
                Objects.equals(areaType, that.areaType);
    }

    @Override
    public int hashCode() {

        return Objects.hash(id, displayCondition, title, message, buttons, areaType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes must mirror the Parcel constructor's reads field for field.
        dest.writeString(id);
        dest.writeParcelable(displayCondition, flags);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeList(buttons);
        dest.writeInt(areaType.getValue());
    }

    /**
     * Used by the Android Parcel framework to rebuild instances through the Parcel constructor;
     * newArray only allocates the array.
     */
    public static final Creator<UpdateInfo> CREATOR = new Creator() {
        @Override
        public UpdateInfo createFromParcel(Parcel source) {
            return new UpdateInfo(source);
        }

        @Override
        public UpdateInfo[] newArray(int size) {
            return new UpdateInfo[size];
        }
    };
}
