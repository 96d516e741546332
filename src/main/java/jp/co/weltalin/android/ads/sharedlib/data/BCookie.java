/*
 * Holds one B cookie value, fixed at construction and returned unchanged.
 */
package jp.co.weltalin.android.ads.sharedlib.data;

/**
 * Bのcookie値を格納するクラス。The value may be null.
 */
public class BCookie {

    private final String value;

    public BCookie(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
