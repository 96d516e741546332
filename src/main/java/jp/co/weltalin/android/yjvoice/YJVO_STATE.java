/*
 * Nine recognition states, declared from RECOGNIZE_START to RECOGNIZE_TIMEOUT, so ordinals run
 * from 0 to 8.
 */
package jp.co.weltalin.android.yjvoice;

public enum YJVO_STATE {

    RECOGNIZE_START,

    PHRASE_START,

    PHRASE_FINISH,

    RECOGNIZE_FINISH,

    RECOGNIZE_CANCEL,

    RECOGNIZE_ERROR,

    VOICE_TOO_LONG,

    RECOGNIZE_GUIDE,

    RECOGNIZE_TIMEOUT,
}
