package jp.co.weltalin.customlogpv;

/**
 * Progress of one page-view request (YJPvLibrary / PvRequestThread).
 */
public interface YJPvRequestListener {

    void requestStart();

    void requestFailed(YJPvErrorInfo errorInfo);

    void requestSuccess();
}
