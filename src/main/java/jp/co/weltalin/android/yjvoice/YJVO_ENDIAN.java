/*
 * Byte order recognizeData uses to read each 16-bit sample.
 */
package jp.co.weltalin.android.yjvoice;

public enum YJVO_ENDIAN {
    ENDIAN_LITTLE,
    ENDIAN_BIG
}
