package jp.co.weltalin.yconnect.security.keystore;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Callers must run on API level M or later.
 */
@RequiresApi(Build.VERSION_CODES.M)
public final class YConnectSecureUtils {

    /**
     * YConnectSecure Instance
     */
    public static YConnectSecure instance;

    /**
     * Lock object
     */
    public static final Object lock = new Object();

    /**
     * Getter of YConnectSecure instance. instance was initialized if it is not initialized.
     *
     * @param context Context
     * @return instance of YConnectSecure
     */
    public static YConnectSecure getInstance(final Context context) {
        // The first call fixes instance for the process. Later calls ignore their context
        // argument.
        synchronized(lock) {
            if (instance == null) {
                YConnectSecure secure = YConnectSecureFactory.getInstance(YConnectSecureFactory.TYPE_KEYSTORE_M);
                boolean init = secure.init(context);
                if (!init) {
                    // retry with a fresh instance when initialization failed
                    YConnectSecureFactory.clearInstances();
                    secure = YConnectSecureFactory.getInstance(YConnectSecureFactory.TYPE_KEYSTORE_M);
                    // The second init result is not checked. The instance is cached either way, so
                    // callers can use isInit to tell.
                    secure.init(context);
                }
                instance = secure;
            }
            return instance;
        }
    }

}
