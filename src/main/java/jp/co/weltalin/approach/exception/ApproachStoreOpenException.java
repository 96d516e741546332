package jp.co.weltalin.approach.exception;

/**
 * The matched map entry has no store URL to open.
 */
public class ApproachStoreOpenException extends ApproachException {
}
