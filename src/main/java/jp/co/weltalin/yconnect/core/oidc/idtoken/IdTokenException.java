package jp.co.weltalin.yconnect.core.oidc.idtoken;

/**
 * An ID token (or DL token) that cannot be parsed.
 */
public class IdTokenException extends Exception {

    private final String errorDescription;

    public IdTokenException(String error, String errorDescription) {
        super(error);
        this.errorDescription = errorDescription;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
