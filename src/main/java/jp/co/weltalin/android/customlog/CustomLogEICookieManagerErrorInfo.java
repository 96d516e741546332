/*
 * Failure details for EICookie generation; the constructor starts the base at code 0 with an empty
 * message.
 */
package jp.co.weltalin.android.customlog;

import jp.co.weltalin.customlogpv.YJPvErrorInfo;

/**
 * EICookieの生成に失敗したときに得られるエラーの情報を表したクラスです。
 */
public class CustomLogEICookieManagerErrorInfo extends YJPvErrorInfo {

    public CustomLogEICookieManagerErrorInfo() {
        super(0, "");
    }

}
