/*
 * Sample width of fed audio; recognizeData refuses anything but REC_16BIT.
 */
package jp.co.weltalin.android.yjvoice;

public enum YJVO_SAMPLEBIT {
    REC_8BIT,
    REC_16BIT
}
