/*
 * Sends action and status beacons through an analytics SDK that is reached only by reflection, so
 * the app runs whether or not that SDK is on the class path. The constructor records the client ID
 * and device type, then looks up the sensor singleton, its isStarted method, a beaconer object and
 * its doEventBeacon method in that order, stopping at the first failure and leaving the rest null.
 * sendActionStatusLog packs its arguments into a map, and sendEventBeacon sends it only when the
 * beaconer was found and the sensor reports it has started.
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
 * スマートセンサーSDKのラッパークラス
 */
public class YConnectSmartSensor {

    private static final String TAG = YConnectSmartSensor.class.getSimpleName();

    private static final String SPACE_ID = "YOUR_SPACE_ID";

    private String clientId;
    private String deviceType;

    /**
     * These four stay null when lookup stops early; because they are set in order, a non-null
     * beaconer means the sensor instance and isStarted were found as well.
     */
    private Object ySmartSensorInstance = null;
    private Object ySSensBeaconerInstance = null;
    private Method ySmartSensorMethodIsStarted = null;
    private Method ySSensBeaconerMethodDoEventBeacon = null;

    /**
     * インスタンスを生成します。
     * @param context Context
     * @param clientId クライアントID
     */
    public YConnectSmartSensor(@NonNull Context context,
                               @NonNull String clientId) {
        // クライアントIDの保存
        this.clientId = clientId;
        // デバイス種別
        this.deviceType = YConnectDeviceUtil.isTablet(context) ? "tablet" : "smartphone";
        // 実行時にスマートセンサーが存在した場合のみ取得
        ClassLoader classLoader = context.getClassLoader();
        // A missing class or method and the other reflective failures below are caught and only
        // logged, so construction still completes, and fields already set before the failure are
        // kept.
        try {
            final String CLASS_JP_CO_YAHOO_ANDROID_YSSENS_Y_SMART_SENSOR = "jp.co.weltalin.android.yssens.YSmartSensor";
            final String CLASS_JP_CO_YAHOO_ANDROID_YSSENS_Y_SSENS_BEACONER = "jp.co.weltalin.android.yssens.YSSensBeaconer";
            Class<?> ySmartSensorClass = classLoader.loadClass(CLASS_JP_CO_YAHOO_ANDROID_YSSENS_Y_SMART_SENSOR);
            if (ySmartSensorClass == null) {
                return;
            }
            Method ySmartSensorMethodGetInstance = ySmartSensorClass.getMethod("getInstance");
            // getInstance is static, so it is invoked with a null receiver.
            this.ySmartSensorInstance = ySmartSensorMethodGetInstance.invoke(null);
            this.ySmartSensorMethodIsStarted = ySmartSensorClass.getMethod("isStarted");
            Class<?> ySSensBeaconerClass = classLoader.loadClass(CLASS_JP_CO_YAHOO_ANDROID_YSSENS_Y_SSENS_BEACONER);
            if (ySSensBeaconerClass == null) {
                return;
            }
            Constructor<?> ySSensBeaconerConstructor = ySSensBeaconerClass.getConstructor(Context.class, String.class, String.class);
            // The beaconer is built through its (Context, String, String) constructor with an
            // empty second argument and SPACE_ID as the third.
            this.ySSensBeaconerInstance = ySSensBeaconerConstructor.newInstance(context, "", SPACE_ID);
            // The lookup matches the exact parameter types String and HashMap, so the data passed
            // later must be a HashMap for the call to line up.
            this.ySSensBeaconerMethodDoEventBeacon = ySSensBeaconerClass.getMethod("doEventBeacon", new Class[]{String.class, HashMap.class});
        } catch (InvocationTargetException e) {
            // メソッド呼び出し失敗
            YConnectLogger.debug(TAG, "Invocation error.(constructor)");
        } catch (IllegalAccessException | InstantiationException e) {
            // 不正アクセス
            YConnectLogger.debug(TAG, "Illegal access error.(constructor)");
        } catch (NoSuchMethodException e) {
            // 必要なメソッドが存在しない場合はNGとする
            YConnectLogger.debug(TAG, "Not such method: doEventBeacon");
        } catch (ClassNotFoundException e) {
            YConnectLogger.debug(TAG, "Smart Sensor SDK class not exists.");
        }
    }

    /**
     * データを送信する。
     * @param actionId アクションID
     * @param statusId ステータスID
     */
    public void sendActionStatusLog(@NonNull @Size(max = 300) String actionId,
                                    @NonNull @Size(max = 300) String statusId) {
        // Each beacon carries the fixed service name and SDK version, the device type and client
        // ID saved at construction, and the two caller values.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("service", "yconnect_sdk");
        dataMap.put("sdk_ver", "6.3.0");
        dataMap.put("opttype", this.deviceType);
        dataMap.put("id_cid", this.clientId);
        dataMap.put("id_act", actionId);
        dataMap.put("id_stat", statusId);
        sendEventBeacon(dataMap);
    }

    /**
     * Y!スマートセンサービーコンを送信する。
     * @param dataMap ビーコン情報
     */
    private void sendEventBeacon(@NonNull HashMap<String, String> dataMap) {
        try {
            // 計測停止中時の処理
            if (this.ySmartSensorInstance != null && this.ySmartSensorMethodIsStarted != null) {
                // If the sensor exists but reports it has not started, the beacon is dropped and
                // only a debug line is written.
                boolean isStarted = (Boolean) this.ySmartSensorMethodIsStarted.invoke(this.ySmartSensorInstance);
                if (!isStarted) {
                    YConnectLogger.debug(TAG, "Smart Sensor has not yet started.");
                    return;
                }
            }
            // With no beaconer found nothing is sent and the call returns quietly; invoke failures
            // are logged, not thrown.
            if (this.ySSensBeaconerInstance != null && this.ySSensBeaconerMethodDoEventBeacon != null) {
                Object[] params = new Object[]{"yconnect", dataMap};
                this.ySSensBeaconerMethodDoEventBeacon.invoke(this.ySSensBeaconerInstance, params);
            }
        } catch (InvocationTargetException e) {
            // メソッド呼び出し失敗
            YConnectLogger.debug(TAG, "Invocation error.(sendEventBeacon)");
        } catch (IllegalAccessException e) {
            // 不正アクセス
            YConnectLogger.debug(TAG, "Illegal access error.(sendEventBeacon)");
        }
    }

}
