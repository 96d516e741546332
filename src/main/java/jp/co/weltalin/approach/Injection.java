/*
 * Wires the SDK's managers and accessors together, giving every accessor built here the same
 * cached thread pool. DeeplinkMapManager and DeferredService are singletons, so the accessor
 * created on each call only takes effect on the first. AppLauncher, the sensor sender and the
 * deeplink id manager are created new on every call.
 */
package jp.co.weltalin.approach;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.co.weltalin.approach.accessor.DeeplinkMapCacheDataAccessor;
import jp.co.weltalin.approach.accessor.DeferredDataAccessor;
import jp.co.weltalin.approach.accessor.DlTokenDataAccessor;
import jp.co.weltalin.approach.database.ApproachDatabase;

/**
 * This is an injector class that provides the SDK's managers and data accessors.
 */
public class Injection {

    /**
     * A cached pool creates threads on demand and reuses idle ones.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();

    public static DeeplinkMapManager provideDeeplinkMapManager(@NonNull Context context) {
        return DeeplinkMapManager.getInstance(
                ApproachDatabase.getInstance(context.getApplicationContext()),
                new DeeplinkMapCacheDataAccessor(executor));
    }

    public static AppLauncher provideApplauncher(@NonNull Context context) {
        // The launcher gets the shared DeferredService rather than a new one.
        DeferredService service = provideDeferredService(context);
        return new AppLauncher(context, service, new DlTokenDataAccessor(executor));
    }

    public static DeferredService provideDeferredService(@NonNull Context context) {
        // A new DeferredDataAccessor is built on every call, but getInstance keeps the first one
        // it stored.
        return DeferredService.getInstance(
                context, new DeferredDataAccessor(context, executor));
    }

    public static ApproachSmartSensorSender provideApproachSmartSensorSender(@NonNull Context context) {
        return new ApproachSmartSensorSender(context);
    }

    public static ApproachInstallDeeplinkIdManager provideApproachInstallDeeplinkIdManager(@NonNull Context context) {
        return new ApproachInstallDeeplinkIdManager(context);
    }
}
