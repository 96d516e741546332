/*
 * Holds the title, optional URL and type string of one dialog button and is passed to
 * ForceUpdateDialog inside an UpdateInfo. ForceUpdateDialog acts on the types "dismiss" and "link"
 * and uses the URL only for "link". The class is Parcelable through plain string writes, and
 * equals and hashCode are value-based over all three fields.
 */
package jp.co.weltalin.android.forceupdate.vo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * ダイアログに表示されるボタンの情報を保持するクラス。
 */
public class Button implements Parcelable {

    /**
     * Used as the label of the dialog button.
     */
    public final String title;
    public final String url;
    public final String type;

    /**
     * コンストラクタ
     *
     * @param title ボタンのタイトル
     * @param url ボタンのURL
     * @param type ボタンの種類
     */
    public Button(@NonNull String title, @Nullable String url, @NonNull String type) {
        this.title = title;
        this.url = url;
        this.type = type;
    }

    /**
     * ボタンのタイトルを返す。
     *
     * @return ボタンのタイトル
     */
    @NonNull
    public String getTitle() {
        return title;
    }

    /**
     * ボタンの種類を返す。
     *
     * @return ボタンの種類
     */
    @NonNull
    public String getType() {
        return type;
    }

    /**
     * ボタンのURLを返す。
     *
     * @return ボタンのURL
     */
    @Nullable
    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Button button = (Button) o;
        return Objects.equals(title, button.title)
                && Objects.equals(url, button.url)
                && Objects.equals(type, button.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, url, type);
    }

    /**
     * Quotes each field; a null URL prints as 'null'.
     */
    @NonNull
    @Override
    public String toString() {
        return new StringBuilder("Button").append('{')
                .append("title='").append(title).append('\'')
                .append(", url='").append(url).append('\'')
                .append(", type='").append(type).append('\'')
                .append('}')
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order title, url, type must match the Parcel constructor, and writeString also
        // accepts the null URL.
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.type);
    }

    public Button(Parcel in) {
        // Reads the three strings in the order writeToParcel wrote them.
        this.title = in.readString();
        this.url = in.readString();
        this.type = in.readString();
    }

    public static final Creator<Button> CREATOR = new Creator<Button>() {
        @Override
        public Button createFromParcel(Parcel source) {
            return new Button(source);
        }

        @Override
        public Button[] newArray(int size) {
            return new Button[size];
        }
    };
}
