package jp.co.weltalin.gyao.android.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import sun.misc.Unsafe;

/**
 * Stand-in for the Cast module that Play services loads into an app on a phone (Robolectric has no Play services, so
 * the Cast framework finds no module): its CastContext shadow is named in robolectric.properties, with the class
 * to instrument. The CastContext is made from the app's options provider, as the manifest names it; its session
 * manager has a session while a Cast device plays {@link #playing} (a test sets it), connected, with that media on its
 * remote client. Only the members that the app calls.
 */
public final class CastModule {

    /** The media that a connected Cast device plays; null: no device, no session. */
    public static MediaInfo playing;

    private static CastContext context;
    private static CastOptions options;

    private CastModule() {
    }

    /** An instance, unconstructed, of a framework class (with its stand-in's shadow) or of a stand-in's subclass. */
    private static <T> T allocate(Class<T> type, Object shadow) {
        try {
            Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
            unsafe.setAccessible(true);
            T instance = type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
            if (shadow != null) {
                Field data = type.getDeclaredField("__robo_data__");
                data.setAccessible(true);
                data.set(instance, shadow);
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implements(CastContext.class)
    public static class Context_ {
        @Implementation
        protected static synchronized CastContext getSharedInstance(Context app) throws Exception {
            if (context == null) {
                ApplicationInfo info = app.getPackageManager()
                        .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                String provider = info.metaData.getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY);
                options = ((OptionsProvider) Class.forName(provider).getDeclaredConstructor().newInstance())
                        .getCastOptions(app);
                context = allocate(CastContext.class, new Context_());
            }
            return context;
        }

        @Implementation
        protected static CastContext zza(Context app) throws Exception {
            return getSharedInstance(app);
        }

        @Implementation
        protected CastOptions getCastOptions() {
            return options;
        }

        @Implementation
        protected SessionManager getSessionManager() {
            return allocate(Sessions.class, null);
        }

        @Implementation
        protected int getCastState() {
            return playing == null ? CastState.NO_DEVICES_AVAILABLE : CastState.CONNECTED;
        }

        @Implementation
        protected void addCastStateListener(CastStateListener listener) {
        }

        @Implementation
        protected void removeCastStateListener(CastStateListener listener) {
        }

        @Implementation
        protected MediaRouteSelector getMergedSelector() {
            return MediaRouteSelector.EMPTY;
        }

        @Implementation
        protected boolean onDispatchVolumeKeyEventBeforeJellyBean(KeyEvent event) {
            return false;
        }
    }

    /** The session manager: a session is there while a device plays. */
    static final class Sessions extends SessionManager {
        private Sessions() {
            super(null, null);
        }

        @Override
        public CastSession getCurrentCastSession() {
            return playing == null ? null : allocate(Cast.class, null);
        }

        @Override
        public Session getCurrentSession() {
            return getCurrentCastSession();
        }

        @Override
        public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        }

        @Override
        public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        }
    }

    /** A connected session with the device's media on its remote client. */
    static final class Cast extends CastSession {
        private Cast() {
            super(null, null, null, null, null, null);
        }

        @Override
        public boolean isConnected() {
            return true;
        }

        @Override
        public RemoteMediaClient getRemoteMediaClient() {
            return allocate(Remote.class, null);
        }
    }

    static final class Remote extends RemoteMediaClient {
        private Remote() {
            super(null);
        }

        @Override
        public MediaInfo getMediaInfo() {
            return playing;
        }

        @Override
        public boolean hasMediaSession() {
            return playing != null;
        }

        @Override
        public int getPlayerState() {
            return playing == null ? MediaStatus.PLAYER_STATE_IDLE : MediaStatus.PLAYER_STATE_PLAYING;
        }

        @Override
        public void registerCallback(RemoteMediaClient.Callback callback) {
        }

        @Override
        public void unregisterCallback(RemoteMediaClient.Callback callback) {
        }
    }
}
