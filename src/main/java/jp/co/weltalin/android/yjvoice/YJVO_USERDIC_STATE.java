/*
 * Four user dictionary build states: start, finish, cancel and error.
 */
package jp.co.weltalin.android.yjvoice;

public enum YJVO_USERDIC_STATE {

    USERDIC_BUILD_START,

    USERDIC_BUILD_FINISH,

    USERDIC_BUILD_CANCEL,

    USERDIC_BUILD_ERROR,
}
