/*
 * Holds an error code and notice string, both Gson-mapped; empty() yields both as empty strings,
 * so a fresh empty instance has no null fields.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorInfo implements Serializable {

    @SerializedName("code")
    public String code;

    @SerializedName("notice")
    public String notice;

    public ErrorInfo(String code, String notice) {
        this.code = code;
        this.notice = notice;
    }

    /**
     * 空のコンストラクタを生成する
     *
     * @return 空データ
     */
    public static ErrorInfo empty() {
        return new ErrorInfo("", "");
    }
}
