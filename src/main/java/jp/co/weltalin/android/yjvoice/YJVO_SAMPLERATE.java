/*
 * init turns SAMPLERATE_8000 into 8000 Hz and the other value into 16000.
 */
package jp.co.weltalin.android.yjvoice;

public enum YJVO_SAMPLERATE {
    SAMPLERATE_8000,
    SAMPLERATE_16000
}
