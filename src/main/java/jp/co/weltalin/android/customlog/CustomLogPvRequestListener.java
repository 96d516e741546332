/*
 * Bridges the library's request callbacks to deprecated CustomLog ones. Subclasses implement
 * requestStart, requestSuccess and requestFail. requestFailed copies the library error's code,
 * message and HTTP status into a new CustomLogPvRequestErrorInfo and passes it to requestFail.
 */
package jp.co.weltalin.android.customlog;

import jp.co.weltalin.customlogpv.YJPvErrorInfo;
import jp.co.weltalin.customlogpv.YJPvRequestListener;

/**
 * PVリクエストの手順に沿ってイベントを受け取るためのリスナー抽象クラスです。<br/>
 * requestStart, requestFail, requestSuccessの3つがリクエストの手順に沿ったイベントになります。<br/>
 * requestFailの引数のCustomLogPvRequestErrorInfoを使用することで、エラーの情報を受け取ることが出来ます。
 */
@Deprecated
public abstract class CustomLogPvRequestListener implements YJPvRequestListener {

    @Override
    @Deprecated
    public abstract void requestStart();

    @Override
    @Deprecated
    public void requestFailed(YJPvErrorInfo errorInfo) {
        CustomLogPvRequestErrorInfo info = new CustomLogPvRequestErrorInfo();
        info.setErrorCode(errorInfo.getErrorCode());
        info.setErrorMessage(errorInfo.getErrorMessage());
        info.setHttpStatusCode(errorInfo.getHttpStatusCode());
        requestFail(info);
    }

    @Override
    @Deprecated
    public abstract void requestSuccess();

    @Deprecated
    public abstract void requestFail(CustomLogPvRequestErrorInfo info);

}
