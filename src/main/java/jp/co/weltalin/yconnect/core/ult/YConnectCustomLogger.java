/*
 * Sends SDK action and status events to one of two optional analytics libraries, which are found
 * at runtime by reflection so the SDK works whether or not they are bundled. The constructor tries
 * the CustomLogger classes first and moves on to the SmartSensor classes only when a caught
 * exception interrupts that setup. Each failure is only logged at debug level. sendActionStatusLog
 * builds a fixed parameter map and sends it through CustomLogger when its singleton was obtained,
 * otherwise through the SmartSensor beaconer. The event is dropped when the chosen library reports
 * it has not started.
 */
package jp.co.weltalin.yconnect.core.ult;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.sso.util.YConnectDeviceUtil;

/**
 * CustomLogger Library と SmartSensor を連携させるためのクラスです。
 */
public class YConnectCustomLogger {
    public String optType;
    public String cid;
    public Object customLogger = null;
    public Object customLogSender = null;
    public Method customLoggerIsStarted = null;
    public Method logEventMethod = null;

    public Object smartSensor = null;
    public Object sensBeaconer = null;
    public Method smartSensorIsStarted = null;
    public Method doEventBeaconMethod = null;

    /**
     * @param context アプリケーションコンテキスト
     * @param cid Cookie ID.
     */
    public YConnectCustomLogger(@NonNull Context context, @NonNull String cid) {
        this.cid = cid;
        // Computed once here and sent as opttype with every event: "tablet" or "smartphone".
        this.optType = YConnectDeviceUtil.isTablet(context) ? "tablet" : "smartphone";

        // Uses the app's own class loader so classes from libraries packaged with the app can be
        // found.
        ClassLoader dinamicLoader = context.getClassLoader();

        try {
            // A missing class surfaces as ClassNotFoundException, which is caught below, and the
            // constructor then tries the SmartSensor library.
            Class clazz = dinamicLoader.loadClass("jp.co.weltalin.android.customlog.CustomLogger");
            if (clazz == null) {
                return;
            }
            Method method = clazz.getMethod("getInstance");
            // getInstance is static, so it is invoked with a null receiver to obtain the library's
            // singleton.
            customLogger = method.invoke(null);
            // Kept so that every send can first ask the library whether it has started.
            customLoggerIsStarted = clazz.getMethod("isStarted");

            Class clazz2 = dinamicLoader.loadClass("jp.co.weltalin.android.customlog.CustomLogSender");
            if (clazz2 == null) {
                return;
            }
            // Requires a constructor taking (Context, String, String); if there is none,
            // NoSuchMethodException is thrown and caught below.
            Constructor constructor = clazz2.getConstructor(new Class[] {Context.class, String.class, String.class});
            // The sender is created once here and reused for every event.
            customLogSender = constructor.newInstance(new Object[] {context, "", "YOUR_SPACE_ID"});
            logEventMethod = clazz2.getMethod("logEvent", new Class[] {String.class, HashMap.class});
            // Returning on success skips the SmartSensor setup, so a fully working CustomLogger is
            // never paired with a SmartSensor.
            return;
        } catch (InvocationTargetException e) {
            YConnectLogger.debug("YConnectCustomLogger", "Invocation error.(constructor)");
        } catch (IllegalAccessException e) {
            YConnectLogger.debug("YConnectCustomLogger", "Illegal access error.(constructor)");
        } catch (InstantiationException e) {
            YConnectLogger.debug("YConnectCustomLogger", "Illegal access error.(constructor)");
        } catch (NoSuchMethodException e) {
            YConnectLogger.debug("YConnectCustomLogger", "Not such method: logEvent");
        } catch (ClassNotFoundException e) {
            YConnectLogger.debug("YConnectCustomLogger", "CustomLogger SDK class not exists.");
        }

        // Reached only after a caught exception in the block above. Fields set before the failure
        // keep their values, so customLogger may already be non-null here.
        try {
            Class clazz = dinamicLoader.loadClass("jp.co.weltalin.android.yssens.YSmartSensor");
            if (clazz == null) {
                return;
            }
            Method method = clazz.getMethod("getInstance");
            smartSensor = method.invoke(null);
            smartSensorIsStarted = clazz.getMethod("isStarted");

            // Mirrors the CustomLogger setup: singleton plus isStarted first, then a beaconer
            // built with the same three-argument constructor shape.
            Class clazz2 = dinamicLoader.loadClass("jp.co.weltalin.android.yssens.YSSensBeaconer");
            if (clazz2 == null) {
                return;
            }
            Constructor constructor = clazz2.getConstructor(new Class[] {Context.class, String.class, String.class});
            sensBeaconer = constructor.newInstance(new Object[] {context,"", "YOUR_SPACE_ID"});
            doEventBeaconMethod = clazz2.getMethod("doEventBeacon", new Class[] {String.class, HashMap.class});
            return;
        } catch (InvocationTargetException e) {
            YConnectLogger.debug("YConnectCustomLogger", "Invocation error.(constructor)");
        } catch (IllegalAccessException e) {
            YConnectLogger.debug("YConnectCustomLogger", "Illegal access error.(constructor)");
        } catch (InstantiationException e) {
            YConnectLogger.debug("YConnectCustomLogger", "Illegal access error.(constructor)");
        } catch (NoSuchMethodException e) {
            YConnectLogger.debug("YConnectCustomLogger", "Not such method: doEventBeacon");
        } catch (ClassNotFoundException e) {
            YConnectLogger.debug("YConnectCustomLogger", "Smart Sensor SDK class not exists.");
        }
    }

    /**
     * The 300-character limits are lint annotations only; nothing here checks the lengths at run
     * time.
     */
    public void sendActionStatusLog(@NonNull @Size(max = 300) String act, @NonNull @Size(max = 300) String stat) {
        // The same six keys go to whichever library is used: service, sdk_ver, opttype, id_cid,
        // id_act and id_stat.
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "yconnect_sdk");
        params.put("sdk_ver", "6.7.2");
        params.put("opttype", this.optType);
        params.put("id_cid", this.cid);
        params.put("id_act", act);
        params.put("id_stat", stat);

        // The path is chosen by customLogger alone; once its singleton exists, the SmartSensor
        // objects are never used here, even if they were set up.
        if (customLogger != null) {
            try {
                // If isStarted returns false the event is discarded, not queued for later.
                if (customLoggerIsStarted != null && !(boolean)customLoggerIsStarted.invoke(customLogger)) {
                    YConnectLogger.debug("YConnectCustomLogger", "CustomLogger has not yet started.");
                    return;
                }
                // logEventMethod stays null when the sender setup failed after the singleton was
                // obtained; in that case nothing is sent and the method still returns quietly.
                if (logEventMethod != null) {
                    logEventMethod.invoke(customLogSender, "yconnect", params);
                }
                return;
            } catch (IllegalAccessException e) {
                YConnectLogger.debug("YConnectCustomLogger", "Invocation error.(sendEvent)");
            } catch (InvocationTargetException e) {
                YConnectLogger.debug("YConnectCustomLogger", "Illegal access error.(sendEvent)");
            }
        } else {
            try {
                // If the SmartSensor singleton was not obtained, the start check is skipped, but
                // the beacon is still sent whenever a beaconer exists.
                if (smartSensor != null) {
                    if (smartSensorIsStarted != null && !(boolean)smartSensorIsStarted.invoke(smartSensor)) {
                        YConnectLogger.debug("YConnectCustomLogger", "Smart Sensor has not yet started.");
                        return;
                    }
                }
                if (sensBeaconer != null) {
                    if (doEventBeaconMethod != null) {
                        doEventBeaconMethod.invoke(sensBeaconer, "yconnect", params);
                    }
                }
            } catch (InvocationTargetException e) {
                YConnectLogger.debug("YConnectCustomLogger", "Invocation error.(sendEventBeacon)");
            } catch (IllegalAccessException e) {
                YConnectLogger.debug("YConnectCustomLogger", "Illegal access error.(sendEventBeacon)");
            }
        }
    }
}
