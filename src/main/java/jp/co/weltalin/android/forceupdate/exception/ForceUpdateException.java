/*
 * Describes a failed update check by an error code, a message, an area verdict and an optional
 * cause, all kept in final fields that the overridden getters return in place of Exception's own.
 * Static factories fix the code and message for each kind of failure, and all but areaType leave
 * the area as UNKNOWN. areaType copies the code and message of an existing exception, attaches a
 * new area verdict and keeps that exception as the cause. ForceUpdate.fetchSync reads code and
 * area together to decide whether a NO_MATCH is swallowed.
 */
package jp.co.weltalin.android.forceupdate.exception;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.weltalin.android.yrequiredcondition.areachecker.AreaType;

public class ForceUpdateException extends Exception {

    /**
     * エラーコード
     */
    public final Code code;

    /**
     * The superclass is built without a message, so getMessage returns this field instead.
     */
    public final String message;

    /**
     * 利用可能エリア判定
     */
    public final AreaType areaType;

    /**
     * 例外スタックがある場合はそれをセット
     */
    public final Throwable cause;

    /**
     * The area is set to UNKNOWN; use the four-argument constructor or areaType to give another
     * value.
     */
    public ForceUpdateException(Code code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.areaType = AreaType.UNKNOWN;
        this.cause = cause;
    }

    public ForceUpdateException(Code code, String message, AreaType areaType, Throwable cause) {
        this.code = code;
        this.message = message;
        this.areaType = areaType;
        this.cause = cause;
    }

    public Code getCode() {
        return code;
    }

    @Override
    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    public AreaType getAreaType() {
        return areaType;
    }

    @Override
    @Nullable
    public Throwable getCause() {
        return cause;
    }

    public static ForceUpdateException invalidFormat(String target,
                                                     String value,
                                                     Throwable cause) {

        return new ForceUpdateException(
                ForceUpdateException.Code.FORMAT,
                target + "の値が不正です:" + value,
                cause
        );
    }

    public static ForceUpdateException configurationFailed(String msg, Throwable cause) {
        return new ForceUpdateException(ForceUpdateException.Code.APP_CONFIG, msg, cause);
    }

    public static ForceUpdateException unknown(Throwable cause) {

        return new ForceUpdateException(
                ForceUpdateException.Code.UNKNOWN,
                "原因不明のエラーが発生しました",
                cause
        );
    }

    /**
     * The HTTP status is only embedded in the message text, so callers must parse it back out.
     */
    public static ForceUpdateException networkFailed(int httpStatusCode, Throwable cause) {

        return new ForceUpdateException(
                ForceUpdateException.Code.NETWORK,
                "通信に失敗しました HTTP status: " + httpStatusCode,
                cause
        );
    }

    /**
     * Carries no cause, since no match is an outcome rather than a caught failure.
     */
    public static ForceUpdateException nomatch() {

        return new ForceUpdateException(
                ForceUpdateException.Code.NO_MATCH,
                "該当するアップデートはありません",
                null
        );
    }

    /**
     * For example, areaType(UNKNOWN, unknown(e)) yields code UNKNOWN, the same message, area
     * UNKNOWN, and the inner exception as cause.
     */
    public static ForceUpdateException areaType(AreaType areaType, ForceUpdateException e) {
        return new ForceUpdateException(e.getCode(), e.getMessage(), areaType, e);
    }

    public enum Code {
        /**
         * 該当するアップデートがない
         */
        NO_MATCH,

        /**
         * アプリの設定エラー
         */
        APP_CONFIG,

        /**
         * 通信に失敗した
         */
        NETWORK,

        /**
         * 情報の変換に失敗
         */
        FORMAT,

        /**
         * 原因不明のエラー発生
         */
        UNKNOWN,
    }
}
