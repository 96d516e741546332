/*
 * Declares an empty class with no fields or methods.
 */
package jp.co.weltalin.pushpf.analytics;

public class PushAnalytics {
}
