/*
 * Enum with exactly one constant, so every reference is the same INSTANCE.
 */
package jp.co.weltalin.gyao.android.app.sd.common;

public enum Irrelevant {
    INSTANCE;
}
