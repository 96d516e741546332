/*
 * Error details given to CustomLogPvRequestListener.requestFail; it starts at code 0 with an empty
 * message.
 */
package jp.co.weltalin.android.customlog;

import jp.co.weltalin.customlogpv.YJPvErrorInfo;

/**
 * PVリクエストに失敗したときに得られるエラーの情報を表したクラスです。
 */
@Deprecated
public class CustomLogPvRequestErrorInfo extends YJPvErrorInfo {

    @Deprecated
    public CustomLogPvRequestErrorInfo() {
        super(0, "");
    }

}
