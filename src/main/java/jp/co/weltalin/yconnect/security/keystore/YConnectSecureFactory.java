package jp.co.weltalin.yconnect.security.keystore;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.HashMap;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;

import unnamed.KeyStoreSecureM;

/**
 * YConnectSecure factory class
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class YConnectSecureFactory {

    /**
     * Type of the keystore based implementation
     */
    public static final String TYPE_KEYSTORE_M = "TYPE_KEYSTORE_M";

    /**
     * Cache for implements
     */
    public static final HashMap<String, YConnectSecure> instances;

    /**
     * Set in classes by type
     */
    public static final HashMap<String, Class> classesByType = new HashMap<>();
    static {
        // Only TYPE_KEYSTORE_M is registered, so getInstance throws NullPointerException for any
        // other type.
        classesByType.put(TYPE_KEYSTORE_M, KeyStoreSecureM.class);
        instances = new HashMap<>();
    }

    /**
     * Clear instances
     */
    public synchronized static void clearInstances() {
        instances.clear();
    }

    /**
     * get instance of YConnectSecure implements with target type
     *
     * @param type
     * @return instance of YConnectSecure implements. if not instances, return null.
     */
    public synchronized static YConnectSecure getInstance(@NonNull final String type) {
        // Each type has one cached instance. After clearInstances, the next call builds a new one.
        YConnectSecure ret = instances.get(type);
        if (ret == null) {
            Class cls = classesByType.get(type);
            if (cls == null) {
                throw new NullPointerException("unknown type=" + type);
            }
            try {
                // The class needs a public no-argument constructor. If creation fails, the error
                // is logged at debug level only, nothing is cached and null is returned.
                ret = (YConnectSecure) cls.newInstance();
                instances.put(type, ret);
            } catch (Exception e) {
                YConnectLogger.debug("YConnectSecureFactory", Log.getStackTraceString(e));
            }
        }
        return ret;
    }
}
