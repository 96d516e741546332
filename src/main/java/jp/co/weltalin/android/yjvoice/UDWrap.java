/*
 * Owns one native user-dictionary object through a long handle and forwards each operation to a
 * JNI call with that handle. The constructor first makes the shared LibraryLoader load the native
 * library if needed, then creates the object. A zero handle marks a wrapper that could not be set
 * up or has been destroyed. With a zero handle, operations skip native code and return a fixed
 * value: -32768 for most commands, -1 for the state getters, false for checkConsistency and 0 for
 * destroy.
 */
package jp.co.weltalin.android.yjvoice;

import android.util.Log;

/**
 * ユーザ辞書をコントロールするクラス<br>
 */
class UDWrap {
    public UDWrap() {
        if (!LibraryLoaderFactory.getLibraryLoader().isLoadedLib()) {
            try {
                LibraryLoaderFactory.getLibraryLoader().loadLibrary();
            } catch (LibraryNotFoundException e) {
                // Returning here skips jniCreate, because native methods cannot run without the
                // library.
                handle = 0L;
                Log.e("YJVOICE:UDWrap", "error: failed in creating of userdic");
                return;
            }
        }
        handle = jniCreate();
        if (!isHandleValid()) {
            Log.e("YJVOICE:UDWrap", "error: invalid userdic");
        }
    }

    public int buildCancel() {
        if (!isHandleValid()) {
            return -32768;
        }
        return jniBuildCancel(handle);
    }

    public final int buildUserDic(String url, String dictName) {
        if (!isHandleValid()) {
            return -32768;
        }
        return jniBuildUserDicAsync(handle, url, dictName);
    }

    public final boolean checkConsistency(String requestId) {
        if (!isHandleValid()) {
            return false;
        }
        return jniCheckConsistency(handle, requestId);
    }

    public final int deleteUserDic(String userData) {
        if (!isHandleValid()) {
            return -32768;
        }
        return jniDeleteUserDic(handle, userData);
    }

    public final int destroy() {
        if (!isHandleValid()) {
            return 0;
        }
        // The handle is cleared before the native destroy, so a second destroy returns 0 and later
        // calls see an invalid handle instead of the freed object.
        long ret = handle;
        handle = 0L;
        return jniDestroy(ret);
    }

    public final int getState() {
        if (!isHandleValid()) {
            return -1;
        }
        return jniGetState(handle);
    }

    public final int getStateError() {
        if (!isHandleValid()) {
            return -1;
        }
        return jniGetStateError(handle);
    }

    public final int init(String configDirPath) {
        if (!isHandleValid()) {
            return -32768;
        }
        return jniInit(handle, configDirPath);
    }

    public final boolean isHandleValid() {
        return (this.handle != 0L);
    }

    public final int setApplicationData(String appId, String secret) {
        if (!isHandleValid()) {
            return -32768;
        }
        return jniSetApplicationData(handle, appId, secret);
    }

    public final int setParam(int type, String value) {
        if (!isHandleValid()) {
            return -32768;
        }
        return jniSetParam(handle, type, value);
    }

    public final int setServer(String server, String basePath, short port, boolean sslFlag) {
        if (!isHandleValid()) {
            return -32768;
        }
        return jniSetServer(handle, server, basePath, port, sslFlag);
    }
    /**
     * Zero before creation, after a failed library load or creation, and after destroy.
     */
    public long handle = 0L;

    private native long jniCreate();

    private native int jniInit(long self, String configDirPath);

    private native int jniDestroy(long self);

    private native int jniDeleteUserDic(long self, String userData);

    private native int jniSetServer(long self, String server, String basePath, short port, boolean sslFlag);

    private native int jniSetApplicationData(long self, String appId, String secret);

    private native int jniSetParam(long self, int type, String value);

    private native int jniBuildUserDicAsync(long self, String url, String dictName);

    private native boolean jniCheckConsistency(long self, String requestId);

    private native int jniBuildCancel(long self);

    private native int jniGetState(long self);

    private native int jniGetStateError(long self);
}
