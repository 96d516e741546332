/*
 * Codec parameter of recognizeData; linear PCM is its only value.
 */
package jp.co.weltalin.android.yjvoice;

public enum YJVO_CODEC {
    LPCM
}
