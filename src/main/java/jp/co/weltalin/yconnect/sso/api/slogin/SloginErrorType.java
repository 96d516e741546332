package jp.co.weltalin.yconnect.sso.api.slogin;

import androidx.annotation.Nullable;

/**
 * Error codes that the slogin endpoint returns in the code parameter of its error redirect.
 * Codes below 11000 mean that the token given to slogin can no longer be used (the caller drops it
 * and logs in again); 11000 and above are server errors.
 */
public enum SloginErrorType {
    INVALID_TOKEN("10100", "invalid_token", "the token is invalid"),
    EXPIRED_TOKEN("10200", "expired_token", "the token has expired"),
    INVALID_SNONCE("10300", "invalid_snonce", "the snonce does not match the token"),
    SERVER_ERROR("11000", "server_error", "server error");

    private final String code;
    private final String error;
    private final String description;

    SloginErrorType(String code, String error, String description) {
        this.code = code;
        this.error = error;
        this.description = description;
    }

    @Nullable
    private static SloginErrorType of(@Nullable String code) {
        for (SloginErrorType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }

    public static String getError(@Nullable String code) {
        SloginErrorType type = of(code);
        return type == null ? "unknown_error" : type.error;
    }

    public static String getDescription(@Nullable String code) {
        SloginErrorType type = of(code);
        return type == null ? "unknown error code " + code : type.description;
    }

    public String getCode() {
        return code;
    }
}
