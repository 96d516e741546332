package jp.co.weltalin.yconnect.sso.api.slogin;

/**
 * Outcome of slogin (web login cookies from a shared ID token or a DL token).
 */
public interface SloginCallbacks {
    void succeedSlogin();

    void failedSlogin(String errorCode);
}
