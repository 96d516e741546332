package jp.co.weltalin.yconnect.core.oauth2;

/**
 * An authorization response that carries an error, or that does not match the request.
 */
public class AuthorizationException extends Exception {

    private final String error;
    private final String errorDescription;

    public AuthorizationException(String error, String errorDescription) {
        super(error + ": " + errorDescription);
        this.error = error;
        this.errorDescription = errorDescription;
    }

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
