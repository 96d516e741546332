/*
 * Names the two environments, production and development, that MFN requests and cache lookups run
 * under.
 */
package jp.co.weltalin.android.mfn;

/**
 * 実験対象の環境を判別するための定数
 */
public enum Env {

    // 通常時
    Production("production"),
    // 開発時
    Develop("development");

    Env(String v) {}
}
