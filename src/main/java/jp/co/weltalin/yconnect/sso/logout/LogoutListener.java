package jp.co.weltalin.yconnect.sso.logout;

/**
 * Outcome of a logout.
 */
public interface LogoutListener {
    void onLogoutSuccess();

    void onLogoutFailure();
}
