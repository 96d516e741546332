package jp.co.weltalin.gyao.android.app;

import android.app.Application;
import android.app.Instrumentation;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.inject.Named;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.android.internal.RoboMonitoringInstrumentation;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.pluginapi.config.ConfigurationStrategy;
import org.robolectric.shadows.ShadowApplication;

import jp.co.weltalin.android.forceupdate.server.UpdateListServer;
import jp.co.weltalin.gyao.android.network.stub.ContentServer;
import jp.co.weltalin.gyao.foundation.network.playback.stub.MediaServer;
import jp.co.weltalin.gyao.foundation.network.playback.stub.PlaybackServer;
import jp.cyrerix.android.alphalibrary.server.CyreRixServer;

/**
 * The host's part of a process start, for every Robolectric test of this project: the local stand-in servers
 * (content, playback, force-update, DRM) serve before the Application that the manifest names is created, since
 * GyaoApplication reaches them at start-up; and, as Android does, the manifest's content providers are created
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
        super.setUpApplicationState(tmpDirName, configuration, appManifest);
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
                super.callApplicationOnCreate(app);
            }
        };
    }

    /** Each server once per process; a test that starts its own afterwards points the settings at that one. */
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
        } catch (Exception e) {
            throw new IllegalStateException("a stand-in server did not start", e);
        }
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
