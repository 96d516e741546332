package jp.co.weltalin.approach.exception;

/**
 * Failure of an Approach call, handed to the listeners' onError.
 */
public class ApproachException extends Exception {

    public ApproachException() {
        super();
    }

    public ApproachException(String message) {
        super(message);
    }

    public ApproachException(Throwable cause) {
        super(cause);
    }
}
