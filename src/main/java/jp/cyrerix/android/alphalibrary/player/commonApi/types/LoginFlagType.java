/*
 * Maps the login flag in both directions. value(boolean) returns only ENABLE or DISABLE, while
 * value(int) returns UNKNOWN for anything other than 0 or 1.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.types;

/** ログイン済みフラグ */
public enum LoginFlagType {
    UNKNOWN(-1),
    DISABLE(0),             // 未ログイン
    ENABLE(1);              // ログイン済み


    public final int loginFlag;

    LoginFlagType(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public static LoginFlagType value(boolean isLoggedIn) {
        return isLoggedIn ? ENABLE : DISABLE;
    }

    public static LoginFlagType value(int loginFlag) {
        for (final LoginFlagType value : values()) {
            if (value.loginFlag == loginFlag) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
