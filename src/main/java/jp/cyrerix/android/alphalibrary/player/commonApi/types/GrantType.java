/*
 * Holds the grant_type strings. value(boolean) picks ClientCredentials or Password directly.
 * value(String) matches exactly, case included, and returns UNKNOWN for a null or unlisted string.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.types;

/** グラントタイプ */
public enum GrantType {
    UNKNOWN(""),
    ClientCredentials("client_credentials"),
    Password("password");

    public final String grantType;

    GrantType(String grantType) {
        this.grantType = grantType;
    }

    public static GrantType value(boolean isClientCredentials) {
        return isClientCredentials ? ClientCredentials : Password;
    }

    public static GrantType value(String grantType) {
        for (final GrantType value : values()) {
            if (value.grantType.equals(grantType)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
