/*
 * Holds one state and one nonce for the whole process in static fields, so values set when a login
 * request is built can be read back later. Each set replaces the previous value, both start as
 * null, and all accessors share the class lock.
 */
package jp.co.weltalin.yconnect.data.util;

/**
 * Utility class for state management in the login flow
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class ParamCacheUtil {

    /**
     * state
     */
    public static String state;

    /**
     * nonce
     */
    public static String nonce;

    public static synchronized String getState(){
        return state;
    }

    public static synchronized String getNonce(){
        return nonce;
    }

    public static synchronized void setState(String state) {
        ParamCacheUtil.state = state;
    }

    public static synchronized void setNonce(String nonce) {
        ParamCacheUtil.nonce = nonce;
    }

}
