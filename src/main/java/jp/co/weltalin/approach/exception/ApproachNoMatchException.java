package jp.co.weltalin.approach.exception;

/**
 * No deep-link map entry matches the source URL.
 */
public class ApproachNoMatchException extends ApproachException {
}
