/*
 * Two modes, PHRASE and CONTINUOUS, in that ordinal order.
 */
package jp.co.weltalin.android.yjvoice;

public enum YJVO_MODE {

    PHRASE,

    CONTINUOUS,
}
