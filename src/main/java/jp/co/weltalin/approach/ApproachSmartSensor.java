/*
 * Binds at run time, through the app's class loader and reflection, to one of two optional logging
 * libraries and forwards event maps to it. The constructor tries the CustomLogger classes first
 * and returns once all three resolve. The Smart Sensor classes are loaded only when that attempt
 * throws, so a partial CustomLogger load can leave both sets of fields filled. sendEventBeacon
 * takes the CustomLogger path whenever its logger or pv-request instance exists, and the Smart
 * Sensor path otherwise. lastType and lastDlid persist across calls to suppress repeated events
 * for the same Deeplink ID.
 */
package jp.co.weltalin.approach;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import jp.co.weltalin.approach.data.ApproachLogInfo;

/**
 * A field stays null when its class, constructor or method could not be resolved, and each use
 * below checks the relevant fields before invoking.
 */
public class ApproachSmartSensor {
    // Smart Sensor SDK Class
    public Class<?> ysmartSensorClass = null;
    public Class<?> ysSensBeaconerClass = null;
    public Class<?> ysSensPvRequestClass = null;

    // Smart Sensor SDK Instance
    public Object ysmartSensorInstance = null;
    public Object ysSensBeaconerInstance = null;
    public Object ysSensPvRequestInstance = null;

    // Smart Sensor SDK Method
    public Method isStartedMethod = null;
    public Method doEventBeaconMethod = null;
    public Method pvRequestMethod = null;
    public Method getBcookieMethod = null;

    // CustomLogger SDK Class
    public Class<?> customLoggerClass = null;
    public Class<?> customLogSenderClass = null;
    public Class<?> customLogPvRequestClass = null;

    // CustomLogger SDK Instance
    public Object customLoggerInstance = null;
    public Object customLogSenderInstance = null;
    public Object customLogPvRequestInstance = null;

    // CustomLogger SDK Method
    public Method customLoggerIsStartedMethod = null;
    public Method logEventMethod = null;
    public Method customLogPvRequestMethod = null;
    public Method getEICookieMethod = null;

    public Context context = null;
    public ClassLoader classLoader = null;

    /**
     * Type and Deeplink ID of the last beacon accepted for sending; they start as empty strings
     * and are updated only for non-CUSTOM events that carry ap_dlid.
     */
    public String lastDlid = "";
    public String lastType = "";

    /**
     * Loading stops at the first step that throws within each block, so fields resolved before
     * that step keep their values. An exception raised inside getInstance or a constructor arrives
     * as InvocationTargetException.
     */
    public ApproachSmartSensor(@NonNull Context cx){
        context = cx;
        classLoader = cx.getClassLoader();

        // CustomLogger SDK loading
        try {
            // CustomLogger main
            customLoggerClass = classLoader.loadClass("jp.co.weltalin.android.customlog.CustomLogger");
            if (customLoggerClass == null) {
                return;
            }
            // getInstance is invoked as a static method, hence the null receiver.
            customLoggerInstance = customLoggerClass.getMethod("getInstance").invoke(null);
            customLoggerIsStartedMethod = customLoggerClass.getMethod("isStarted");

            // CustomLogSender
            customLogSenderClass = classLoader.loadClass("jp.co.weltalin.android.customlog.CustomLogSender");
            if (customLogSenderClass == null) {
                return;
            }
            // logEvent is looked up with the exact parameter types (String, HashMap), which is why
            // every call below passes a HashMap rather than any Map.
            customLogSenderInstance =
                    customLogSenderClass.getConstructor(Context.class, String.class, String.class)
                            .newInstance(context, "", "YOUR_SPACE_ID");
            logEventMethod =
                    customLogSenderClass.getMethod("logEvent", String.class, HashMap.class);

            customLogPvRequestClass = classLoader.loadClass("jp.co.weltalin.android.customlog.CustomLogPvRequest");
            if (customLogPvRequestClass == null) {
                return;
            }
            customLogPvRequestInstance = customLogPvRequestClass.getConstructor(Context.class).newInstance(context);
            customLogPvRequestMethod = customLogPvRequestClass.getMethod("pvRequest", String.class, String.class);
            getEICookieMethod = customLogPvRequestClass.getMethod("getEICookie");

            // Returning here skips the Smart Sensor block, so that block runs only after a
            // CustomLogger step threw. If customLoggerInstance was set before the failure, it
            // stays set and still routes sendEventBeacon to the CustomLogger path.
            return;
        } catch (InvocationTargetException e) {
            ApproachLogger.d("ApproachSmartSensor", "Invocation error.(constructor)");
        } catch (IllegalAccessException e) {
            ApproachLogger.d("ApproachSmartSensor", "Illegal access error.(constructor)");
        } catch (InstantiationException e) {
            ApproachLogger.d("ApproachSmartSensor", "No such class: CustomLogSender");
        } catch (NoSuchMethodException e) {
            ApproachLogger.d("ApproachSmartSensor", "Not such method: logEvent");
        } catch (ClassNotFoundException e) {
            ApproachLogger.d("ApproachSmartSensor", "CustomLogger SDK class not exists.");
        }

        // Smart Sensor SDK loading
        try {
            // Smart Sensor main
            ysmartSensorClass = classLoader.loadClass("jp.co.weltalin.android.yssens.YSmartSensor");
            if (ysmartSensorClass == null) {
                return;
            }
            // Also a static getInstance call, invoked with a null receiver.
            ysmartSensorInstance = ysmartSensorClass.getMethod("getInstance").invoke(null);
            isStartedMethod = ysmartSensorClass.getMethod("isStarted");

            // YSSensBeaconer (for sending any event beacon)
            ysSensBeaconerClass = classLoader.loadClass("jp.co.weltalin.android.yssens.YSSensBeaconer");
            if (ysSensBeaconerClass == null) {
                return;
            }
            ysSensBeaconerInstance =
                    ysSensBeaconerClass.getConstructor(Context.class, String.class, String.class)
                            .newInstance(context, "", "YOUR_SPACE_ID");
            doEventBeaconMethod =
                    ysSensBeaconerClass.getMethod("doEventBeacon", String.class, HashMap.class);

            // YSSensPvRequest (for the pv request and the cookie check)
            ysSensPvRequestClass = classLoader.loadClass("jp.co.weltalin.android.yssens.YSSensPvRequest");
            if (ysSensPvRequestClass == null) {
                return;
            }
            ysSensPvRequestInstance = ysSensPvRequestClass.getConstructor(Context.class).newInstance(context);
            // On this path an event is sent only when the pv-request instance and both of these
            // methods resolved; otherwise sendEventBeacon does nothing after the started check.
            pvRequestMethod = ysSensPvRequestClass.getMethod("pvRequest", String.class, String.class);
            getBcookieMethod = ysSensPvRequestClass.getMethod("getBcookie");
        } catch (InvocationTargetException e) {
            ApproachLogger.d("ApproachSmartSensor", "Invocation error.(constructor)");
        } catch (IllegalAccessException e) {
            ApproachLogger.d("ApproachSmartSensor", "Illegal access error.(constructor)");
        } catch (InstantiationException e) {
            ApproachLogger.d("ApproachSmartSensor", "No such class: YSSensBeaconer");
        } catch (NoSuchMethodException e) {
            ApproachLogger.d("ApproachSmartSensor", "Not such method: doEventBeacon");
        } catch (ClassNotFoundException e) {
            ApproachLogger.d("ApproachSmartSensor", "Smart Sensor SDK class not exists.");
        }
    }

    /**
     * Every log map passes through here. The caller's map is not modified; each send hands the
     * library a new HashMap copy of it.
     */
    public void sendEventBeacon(@NonNull final HashMap<String, String> params) {
        // Saved so the duplicate-check state can be rolled back when the library has not started,
        // letting the same event be accepted on a later call.
        final String prevType = lastType;
        final String prevDlid = lastDlid;
        if (params != null) {
            String type = params.get("ap_type");
            // CUSTOM events and events without ap_dlid skip the duplicate check and leave lastType
            // and lastDlid untouched.
            if (!type.equals(ApproachLogInfo.AP_TYPES.CUSTOM)) {
                String dlid = params.get("ap_dlid");
                if (dlid != null) {
                    // Skip a repeated beacon of the same type for the same Deeplink ID
                    if (lastType != null && lastDlid != null &&
                        type.equals(lastType) && dlid.equals(lastDlid)) {
                        // Example: after a pair (type X, dlid abc) is accepted, another (X, abc)
                        // returns here. A pair (Y, abc) passes and becomes the new last pair.
                        return;
                    }
                    // Recorded before sending. The pair is rolled back only in the not-started
                    // case, so a later reflective failure still counts as sent for deduplication.
                    lastType = type;
                    lastDlid = dlid;
                }
            }
        }

        // If CustomLogger SDK is not exists, use Smart Sensor SDK.
        if (customLoggerInstance != null || customLogPvRequestInstance != null) {
            try {
                // Check if CustomLogger SDK is ready to use.
                if (customLoggerInstance != null && customLoggerIsStartedMethod != null) {
                    // The started check runs only when both the logger instance and isStarted
                    // resolved; without them, sending proceeds unchecked.
                    boolean isStarted = (boolean) customLoggerIsStartedMethod.invoke(customLoggerInstance);
                    if (!isStarted) {
                        ApproachLogger.d("ApproachSmartSensor", "CustomLogger has not yet started.");
                        lastType = prevType;
                        lastDlid = prevDlid;
                        return;
                    }
                }

                // Without a cookie yet, send CustomLogPvRequest.pvRequest() first and
                // send the event after a delay.
                if (customLogPvRequestInstance != null && customLogPvRequestMethod != null && getEICookieMethod != null) {
                    // A non-null EI cookie logs the event at once. A null cookie first calls
                    // pvRequest and logs the event 3000 ms later.
                    if (getEICookieMethod.invoke(customLogPvRequestInstance) != null) {
                        if (customLogSenderInstance != null && logEventMethod != null) {
                            // The event name is always "deeplink"; the kind of event travels in
                            // the map as ap_type.
                            logEventMethod.invoke(customLogSenderInstance, new String("deeplink"),
                                    new HashMap<>(params));
                        }
                    }
                    else {
                        customLogPvRequestMethod.invoke(customLogPvRequestInstance, new String("YOUR_SPACE_ID"), new String(""));
                        // new Handler() attaches to the calling thread's Looper, so the delayed
                        // send runs on that thread. The copy of params is taken when the runnable
                        // runs, so changes to the map during the delay are included.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (customLogSenderInstance != null && logEventMethod != null) {
                                        // Errors here are caught inside the runnable because the
                                        // surrounding try has already finished by the time it
                                        // runs.
                                        logEventMethod.invoke(customLogSenderInstance, new String("deeplink"),
                                                new HashMap<>(params));
                                    }
                                } catch (InvocationTargetException e) {
                                    ApproachLogger.d("ApproachSmartSensor", "Invocation error.(CustomLogger sendEvent)");
                                } catch (IllegalAccessException e) {
                                    ApproachLogger.d("ApproachSmartSensor", "Illegal access error.(CustomLogger sendEvent)");
                                }
                            }
                        }, 3000L);
                    }
                }
            } catch (InvocationTargetException e) {
                ApproachLogger.d("ApproachSmartSensor", "Invocation error.(CustomLogger sendEventBeacon)");
            } catch (IllegalAccessException e) {
                ApproachLogger.d("ApproachSmartSensor", "Illegal access error.(CustomLogger sendEventBeacon)");
            }
        }
        else {
            // The same sequence as the CustomLogger path, using isStarted, getBcookie, pvRequest
            // and doEventBeacon on the Smart Sensor objects.
            try {
                // Check if Smart Sensor SDK is ready to use.
                if (ysmartSensorInstance != null && isStartedMethod != null) {
                    boolean isStarted = (boolean) isStartedMethod.invoke(ysmartSensorInstance);
                    if (!isStarted) {
                        ApproachLogger.d("ApproachSmartSensor", "Smart Sensor has not yet started.");
                        lastType = prevType;
                        lastDlid = prevDlid;
                        return;
                    }
                }

                // Without a cookie yet, send YSSensPvRequest.pvRequest() first and
                // send the event beacon after a delay.
                if (ysSensPvRequestInstance != null && pvRequestMethod != null && getBcookieMethod != null) {
                    // A non-null B cookie sends the beacon at once; a null one triggers pvRequest
                    // and a beacon 3000 ms later.
                    if (getBcookieMethod.invoke(ysSensPvRequestInstance) != null) {
                        if (ysSensBeaconerInstance != null && doEventBeaconMethod != null) {
                            doEventBeaconMethod.invoke(ysSensBeaconerInstance, new String("deeplink"),
                                    new HashMap<>(params));
                        }
                    }
                    else {
                        pvRequestMethod.invoke(ysSensPvRequestInstance, new String("YOUR_SPACE_ID"), new String(""));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (ysSensBeaconerInstance != null && doEventBeaconMethod != null) {
                                        doEventBeaconMethod.invoke(ysSensBeaconerInstance, new String("deeplink"),
                                                new HashMap<>(params));
                                    }
                                } catch (InvocationTargetException e) {
                                    ApproachLogger.d("ApproachSmartSensor", "Invocation error.(SmartSensor sendEventBeacon)");
                                } catch (IllegalAccessException e) {
                                    ApproachLogger.d("ApproachSmartSensor", "Illegal access error.(SmartSensor sendEventBeacon)");
                                }
                            }
                        }, 3000L);
                    }
                }
            } catch (InvocationTargetException e) {
                ApproachLogger.d("ApproachSmartSensor", "Invocation error.(SmartSensor sendEventBeacon)");
            } catch (IllegalAccessException e) {
                ApproachLogger.d("ApproachSmartSensor", "Illegal access error.(SmartSensor sendEventBeacon)");
            }
        }
    }
}
