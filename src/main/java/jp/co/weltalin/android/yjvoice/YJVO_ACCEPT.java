/*
 * Five acceptance levels, declared from ACCEPT_ACCEPT through ACCEPT_REJECT.
 */
package jp.co.weltalin.android.yjvoice;

public enum YJVO_ACCEPT {

    ACCEPT_ACCEPT,

    ACCEPT_POSITIVE,

    ACCEPT_NEITHER,

    ACCEPT_NEGATIVE,

    ACCEPT_REJECT,
}
