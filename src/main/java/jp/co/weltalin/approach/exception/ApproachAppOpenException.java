package jp.co.weltalin.approach.exception;

/**
 * The deep link's app could not be opened; AppLauncher then falls back to the store.
 */
public class ApproachAppOpenException extends ApproachException {

    public ApproachAppOpenException(String message) {
        super(message);
    }
}
