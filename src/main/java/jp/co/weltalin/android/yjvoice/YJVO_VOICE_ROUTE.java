/*
 * Two voice input routes: the microphone or supplied data.
 */
package jp.co.weltalin.android.yjvoice;

public enum YJVO_VOICE_ROUTE {

    ROUTE_MICROPHONE,

    ROUTE_DATA,
}
