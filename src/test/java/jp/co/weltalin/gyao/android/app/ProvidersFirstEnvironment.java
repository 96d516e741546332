package jp.co.weltalin.gyao.android.app;

import android.app.Application;
import android.app.Instrumentation;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.ViewModelProvider;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.inject.Named;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import org.robolectric.Shadows;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.android.internal.RoboMonitoringInstrumentation;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.pluginapi.config.ConfigurationStrategy;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import app.cookie.CookieFetcher;
import jp.co.weltalin.android.ads.standin.AdGatewayStandIn;
import jp.co.weltalin.android.forceupdate.server.UpdateListServer;
import jp.co.weltalin.android.yas.core.YahooAnalyticsSuite;
import jp.co.weltalin.approach.Approach;
import jp.co.weltalin.approach.ApproachConfiguration;
import jp.co.weltalin.customlogpv.lib.PvRequestThread;
import jp.co.weltalin.gyao.android.app.scene.SceneFragmentFactory_;
import jp.co.weltalin.gyao.android.network.stub.ContentServer;
import jp.co.weltalin.gyao.foundation.network.BeaconSender_;
import jp.co.weltalin.gyao.foundation.network.Connectivity_;
import jp.co.weltalin.gyao.foundation.network.DamClient_;
import jp.co.weltalin.gyao.foundation.network.ImageCache_;
import jp.co.weltalin.gyao.foundation.network.NotificationClient_;
import jp.co.weltalin.gyao.foundation.network.StreamCheckClient_;
import jp.co.weltalin.gyao.foundation.network.VolleyQueueManager_;
import jp.co.weltalin.gyao.foundation.network.YjCookie_;
import jp.co.weltalin.gyao.foundation.network.YvpClient_;
import jp.co.weltalin.gyao.foundation.network.playback.stub.MediaServer;
import jp.co.weltalin.gyao.foundation.network.playback.stub.PlaybackServer;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager_;
import jp.co.weltalin.pushpf.subscription.PushSubscriptionClient;
import jp.co.weltalin.yconnect.core.http.YHttpClient;
import jp.co.weltalin.yconnect.data.DataManager;
import jp.co.weltalin.yconnect.stub.LoginServer;
import jp.cyrerix.android.alphalibrary.server.CyreRixServer;
import standin.ACookieStandIn;
import standin.AbTestStandIn;
import standin.ApproachStandIn;
import standin.LogStandIn;
import standin.PageViewStandIn;
import standin.PushPlatformStandIn;
import standin.StandInServer;
import unnamed.Config;

/**
 * The host's part of a process start, for every Robolectric test of this project: the local stand-in servers
 * (content, playback, force-update, DRM, ads, login, and the SDKs' hosts on {@link StandInServer}: A/B, approach, push
 * platform, page view, logs, A-cookie) serve before the Application that the manifest names is created, with the
 * settings that point the app and its SDKs at them, since GyaoApplication reaches them at start-up; the manifest's
 * INTERNET permission is granted, as at install; Play services are present with FCM's token service and their Cast
 * module ({@link CastModule}), and the host's WebView is {@link HostWebView}: robolectric.properties names these
 * shadows; and, as Android does, the manifest's content providers are created
 * before Application.onCreate (Robolectric leaves them out unless asked), in the app's default process. Robolectric picks it through
 * META-INF/services/org.robolectric.internal.AndroidSandbox$TestEnvironmentSpec ({@link Spec}).
 */
public class ProvidersFirstEnvironment extends AndroidTestEnvironment {

    public ProvidersFirstEnvironment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
            ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
        super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
        setInstallContentProviders(true);
    }

    @Override
    public void setUpApplicationState(String tmpDirName, ConfigurationStrategy.Configuration configuration,
            AndroidManifest appManifest) {
        startServers();
        newProcess();
        super.setUpApplicationState(tmpDirName, configuration, appManifest);
    }

    /** The app's and its SDKs' singletons, each built on its first use, on the application that ran then. */
    private static final Class<?>[] SINGLETONS = {GyaoApplication_.class, Router_.class, TvRouter_.class,
            SceneFragmentFactory_.class, StreamCheckClient_.class, Connectivity_.class, NotificationClient_.class,
            ImageCache_.class, YvpClient_.class, YjCookie_.class, BeaconSender_.class, VolleyQueueManager_.class,
            DamClient_.class, YConnectManager_.class};

    /**
     * Each test starts as a new process: no singleton keeps an earlier test's application, configuration (TV or
     * phone), subscribers or login storage, and the content stand-in answers as when it started.
     */
    static void newProcess() {
        for (Class<?> singleton : SINGLETONS) {
            ReflectionHelpers.setStaticField(singleton, "instance_", null);
        }
        DataManager.INSTANCE = null;
        // lifecycle's factory of AndroidViewModels, which would hand them an earlier test's application (and its router)
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // the main thread's animation clock, which never goes back: it would hold this test's animations until this
        // test's clock passes where an earlier test left it, drawing frame after frame (each moving the clock 15 ms on)
        ReflectionHelpers.<ThreadLocal<?>>getStaticField(AnimationUtils.class, "sAnimationState").remove();
        // ExoPlayer keeps each decoder look-up for the process: none of an earlier test's device stands for this one's
        MediaCodecUtil.clearDecoderInfoCache();
        ContentServer.reset();
    }

    @Override
    protected Instrumentation pickInstrumentation() {
        return new RoboMonitoringInstrumentation() {
            @Override
            public void callApplicationOnCreate(Application app) {
                // the app runs in its default process, named as its package (WorkManager schedules only there)
                ShadowApplication.setProcessName(app.getPackageName());
                if (app.getApplicationInfo().processName == null) {
                    app.getApplicationInfo().processName = app.getPackageName();
                }
                // the manifest's normal permission, which Android grants at install
                Shadows.shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
                super.callApplicationOnCreate(app);
                app.registerActivityLifecycleCallbacks(new ApproachHost());
            }
        };
    }

    private static String adEndPoint;
    private static StandInServer abTest, approach, pushPlatform, pageView, logs, aCookie;

    /**
     * Each server once per process; a test that starts its own afterwards points the settings at that one. A setting
     * that a test has cleared (its own server stopped) points at this process's server again at the next test.
     */
    static synchronized void startServers() {
        ContentServer.start();
        PlaybackServer.start();
        try {
            trustMediaServer();
            if (System.getProperty(UpdateListServer.BASE_URL_PROPERTY) == null) {
                UpdateListServer.start();
            }
            if (System.getProperty(CyreRixServer.API_URL_PROPERTY) == null) {
                CyreRixServer.start();
            }
            if (abTest == null) {
                AdGatewayStandIn.start();
                adEndPoint = System.getProperty(AdGatewayStandIn.ENDPOINT_PROPERTY);
                abTest = new StandInServer(new AbTestStandIn());
                approach = new StandInServer(new ApproachStandIn());
                pushPlatform = new StandInServer(new PushPlatformStandIn());
                pageView = new StandInServer(new PageViewStandIn());
                logs = new StandInServer(new LogStandIn());
                aCookie = new StandInServer(new ACookieStandIn());
            }
            if (System.getProperty(AdGatewayStandIn.ENDPOINT_PROPERTY) == null) {
                System.setProperty(AdGatewayStandIn.ENDPOINT_PROPERTY, adEndPoint);
            }
            if (System.getProperty(YHttpClient.SERVER_PROPERTY) == null) {
                // a test that started its own login server stopped it: a new one serves (and checks the tokens)
                LoginServer.start();
            }
            Class<?> abTestManager = Class.forName("jp.co.weltalin.android.mfn.MFNManager");
            Field abTestUrl = abTestManager.getDeclaredField("MFN_API_URL_CUSTOM");
            abTestUrl.setAccessible(true);
            if (abTestUrl.get(null) == null || "".equals(abTestUrl.get(null))) {
                Method setter = abTestManager.getDeclaredMethod("setCustomApiUrl", String.class);
                setter.setAccessible(true);
                setter.invoke(null, abTest.baseUrl() + "/v1/experiment");
            }
            if (PushSubscriptionClient.apiBaseUrl == null) {
                PushSubscriptionClient.apiBaseUrl = pushPlatform.baseUrl();
            }
            if (PvRequestThread.baseUrl == null) {
                PvRequestThread.baseUrl = pageView.baseUrl();
            }
            if (Config.baseUrl == null) {
                Config.baseUrl = logs.baseUrl();
            }
            if (YahooAnalyticsSuite.baseUrl == null) {
                YahooAnalyticsSuite.baseUrl = logs.baseUrl();
            }
            if (CookieFetcher.getBaseUrl() == null) {
                CookieFetcher.setBaseUrl(aCookie.baseUrl());
            }
        } catch (Exception e) {
            throw new IllegalStateException("a stand-in server did not start", e);
        }
    }

    /**
     * The approach SDK reads its host once, from the settings of its first use, which the app makes inside an
     * activity: each activity start points a configuration that names no host of its own at the approach stand-in.
     */
    private static final class ApproachHost implements android.app.Application.ActivityLifecycleCallbacks {
        private void point() {
            ApproachConfiguration config = Approach.getConfig();
            if (config != null && config.apiDomainOverride == null) {
                config.apiDomainOverride = approach.hostAndPort();
                config.redirectorDomainOverride = approach.hostAndPort();
                config.protocol = "http://";
            }
        }

        @Override public void onActivityPreCreated(Activity activity, Bundle state) { point(); }
        @Override public void onActivityCreated(Activity activity, Bundle state) { point(); }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }

    /**
     * The video stand-in serves https with a self-signed certificate: this test process's https connections
     * (the player's media loads) trust that certificate, as a device trusts its CDN's. The JDK's TLS, as the
     * stand-in's: it was set up when the stand-in started, before Robolectric puts Conscrypt first.
     */
    private static void trustMediaServer() throws GeneralSecurityException, IOException {
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("media", MediaServer.certificate());
        TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        trust.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    /** Names this environment to Robolectric's sandbox. */
    public static final class Spec extends AndroidSandbox.TestEnvironmentSpec {
        public Spec() {
            super(ProvidersFirstEnvironment.class);
        }
    }
}
