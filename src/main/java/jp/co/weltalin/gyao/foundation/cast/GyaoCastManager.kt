/*
 * Wraps the Cast framework's shared context in a process-wide singleton and republishes its state
 * as RxJava streams. init must succeed before anything else does work; until then every entry
 * point returns null, false, zero or an empty name, or does nothing. The session listener and the
 * cast-state listener feed the connected and availability subjects, and activate and deactivate
 * attach or detach those listeners and push an activation flag. init combines the connected flag
 * with that activation flag, so the media-client callback is registered only while both are true;
 * that callback forwards metadata and player-state changes to their own subjects.
 */
package jp.co.weltalin.gyao.foundation.cast

import android.annotation.SuppressLint
import android.content.Context
import android.view.Menu
import android.view.MenuItem
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import jp.co.weltalin.gyao.foundation.cast.player.CastPlayerOptions

object GyaoCastManager {
    /**
     * Set only after Play Services checks out and the shared CastContext is obtained; it guards
     * every read of castContext, which stays uninitialized otherwise.
     */
    private var initialized: Boolean = false
    @SuppressLint("StaticFieldLeak")
    private lateinit var castContext: CastContext

    /**
     * Holds whether any Cast device is present; it starts false and is fed only by
     * CastStateForwarder.
     */
    private val castAvailableSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val applicationConnectedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val applicationStatusSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val metadataUpdatedSubject: PublishSubject<GyaoMediaInfo> = PublishSubject.create()
    /**
     * Starts at idle so a subscriber to mediaStatus sees a state before any client update arrives.
     */
    private val mediaStatusSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(MediaStatus.PLAYER_STATE_IDLE)
    /**
     * A PublishSubject with no start value, so the combineLatest in init emits nothing until the
     * first activate or deactivate.
     */
    private val activationSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val errorSubject: PublishSubject<Throwable> = PublishSubject.create()

    /**
     * The client that currently holds remoteMediaClientCallback, kept so the callback is
     * unregistered from that same instance even if the session has changed since.
     */
    private var registeredRemoteMediaClient: RemoteMediaClient? = null

    /**
     * Null until init succeeds, so callers never touch the lateinit castContext early.
     */
    private val currentCastSession: CastSession?
        get() = if (initialized) castContext.sessionManager.currentCastSession else null

    /**
     * Each settled session event pushes the session's current connection flag; the starting,
     * ending and resuming events are transitional and ignored. Repeated values are dropped later
     * by the distinctUntilChanged in applicationConnected.
     */
    private val sessionManagerListener = object : SessionManagerListener<CastSession> {
        override fun onSessionStarting(session: CastSession) = Unit

        override fun onSessionEnded(session: CastSession, error: Int) {
            applicationConnectedSubject.onNext(session.isConnected)
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            applicationConnectedSubject.onNext(session.isConnected)
        }

        override fun onSessionResumeFailed(session: CastSession, error: Int) {
            applicationConnectedSubject.onNext(session.isConnected)
        }

        override fun onSessionStarted(session: CastSession, sessionId: String) {
            applicationConnectedSubject.onNext(session.isConnected)
        }

        override fun onSessionStartFailed(session: CastSession, error: Int) {
            applicationConnectedSubject.onNext(session.isConnected)
        }

        override fun onSessionEnding(session: CastSession) = Unit

        override fun onSessionResuming(session: CastSession, sessionId: String) = Unit

        override fun onSessionSuspended(session: CastSession, reason: Int) {
            applicationConnectedSubject.onNext(session.isConnected)
        }
    }

    /**
     * Registered only through ConnectionConsumer; it forwards metadata as a wrapped GyaoMediaInfo
     * and player state as the raw int, and pushes nothing when no connected client exists.
     */
    private val remoteMediaClientCallback = object : RemoteMediaClient.Callback() {
        override fun onMetadataUpdated() {
            getRemoteMediaInformation()?.let {
                metadataUpdatedSubject.onNext(it)
            }
        }

        override fun onStatusUpdated() {
            getRemoteMediaClient()?.let {
                mediaStatusSubject.onNext(it.getPlayerState())
            }
        }
    }

    /**
     * Receives the combined connected-and-active flag: on true it registers the callback with the
     * present client, or stores null if there is none; on false it unregisters from the stored
     * client and clears it.
     */
    private val ConnectionConsumer = Consumer<Boolean> { isConnected ->
        if (isConnected) {
            registeredRemoteMediaClient = getRemoteMediaClient()?.also { it.registerCallback(remoteMediaClientCallback) }
        } else {
            registeredRemoteMediaClient?.unregisterCallback(remoteMediaClientCallback)
            registeredRemoteMediaClient = null
        }
    }

    /**
     * Example: connected true and activated false gives false, so the callback is dropped while
     * inactive even though the session lives on.
     */
    private object ConnectedAndCastableCombiner : BiFunction<Boolean, Boolean, Boolean> {
        override fun apply(t1: Boolean, t2: Boolean): Boolean {
            return t1 && t2
        }
    }

    private object CastStateForwarder : CastStateListener {
        override fun onCastStateChanged(state: Int) {
            // Any state other than no devices, including devices that are seen but not connected,
            // counts as available.
            castAvailableSubject.onNext(state != CastState.NO_DEVICES_AVAILABLE)
        }
    }

    fun activate() {
        if (!initialized) return

        // Pushes the current state first because the session listener only reports later changes.
        applicationConnectedSubject.onNext(isConnected())
        castContext.addCastStateListener(CastStateForwarder)
        castContext.sessionManager.addSessionManagerListener(sessionManagerListener, CastSession::class.java)
        // Emitted last, after the listeners are attached, so the combined stream from init can
        // register the media callback.
        activationSubject.onNext(true)
    }

    fun addMediaRouteButton(context: Context, menu: Menu, resourceId: Int): MenuItem? {
        if (!initialized) return null

        // Passes the application context so the factory holds no reference to the caller's
        // context.
        return CastButtonFactory.setUpMediaRouteButton(context.applicationContext, menu, resourceId)
    }

    /** The button form, for a menu whose item holds the button itself (the old shell's support-library toolbar). */
    fun addMediaRouteButton(context: Context, button: MediaRouteButton): MediaRouteButton? {
        if (!initialized) return null
        CastButtonFactory.setUpMediaRouteButton(context.applicationContext, button)
        return button
    }

    /**
     * Hidden so callers can subscribe but cannot push values; the other stream getters follow the
     * same pattern.
     */
    fun applicationConnected(): Observable<Boolean> = applicationConnectedSubject.distinctUntilChanged().hide()

    fun applicationStatus(): Observable<String> = applicationStatusSubject.distinctUntilChanged().hide()

    /**
     * Stricter than getRemoteMediaClient: the client must also have a media session. play, pause,
     * seek and the position getter go through this check.
     */
    fun getConnectedRemoteMediaClient(): RemoteMediaClient? = getRemoteMediaClient()?.takeIf { it.hasMediaSession() }

    fun getRemoteMediaClient(): RemoteMediaClient? = currentCastSession?.takeIf { it.isConnected }?.remoteMediaClient

    fun castAvailable(): Observable<Boolean> = castAvailableSubject.distinctUntilChanged().hide()

    fun deactivate() {
        if (!initialized) return

        castContext.removeCastStateListener(CastStateForwarder)
        castContext.sessionManager.removeSessionManagerListener(sessionManagerListener, CastSession::class.java)
        // Sending false makes the combined stream unregister the media callback; the cast session
        // itself is left running.
        activationSubject.onNext(false)
    }

    fun error(): Observable<Throwable> = errorSubject.hide()

    /**
     * Zero when no client with a media session exists.
     */
    fun getCurrentMediaPosition(): Long = getConnectedRemoteMediaClient()?.approximateStreamPosition ?: 0

    fun getDeviceName(): String {
        if (!initialized) return ""

        return currentCastSession?.castDevice?.friendlyName ?: ""
    }

    fun getIdleReason(): Int = getRemoteMediaClient()?.idleReason ?: MediaStatus.IDLE_REASON_NONE

    fun getMediaDuration(): Long = getRemoteMediaClient()?.streamDuration ?: 0L

    /**
     * Falls back to unknown, not idle, when there is no client, unlike mediaStatus, which starts
     * at idle.
     */
    fun getPlaybackStatus(): Int = getRemoteMediaClient()?.playerState ?: MediaStatus.PLAYER_STATE_UNKNOWN

    fun getRemoteMediaInformation(): GyaoMediaInfo? = getRemoteMediaClient()?.mediaInfo?.let { GyaoMediaInfo(it) }

    /**
     * Returns quietly without setting initialized when Play Services is unavailable; an exception
     * from either call is reported through error() and not thrown.
     */
    fun init(context: Context) {
        try {
            val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
            if (availability != ConnectionResult.SUCCESS) {
                return
            }

            castContext = CastContext.getSharedInstance(context.applicationContext)
        } catch (e: Exception) {
            errorSubject.onNext(Exception("GyaoCastManager init failed.", e))
            return
        }

        initialized = true

        // Example: after init, activate with a live session gives true and true, so the combiner
        // yields true and the callback is registered; a later deactivate yields false and
        // unregisters it. distinctUntilChanged stops a repeated true from registering twice.
        Observable.combineLatest(
            applicationConnected(),
            activationSubject,
            ConnectedAndCastableCombiner
        )
            .distinctUntilChanged()
            .subscribe(ConnectionConsumer)
    }

    fun isConnected(): Boolean {
        if (!initialized) return false

        return currentCastSession?.isConnected ?: false
    }

    fun loadMedia(gyaoMediaInfo: GyaoMediaInfo, castPlayerOptions: CastPlayerOptions) {
        // Needs only a connected session, not an existing media session as play and seek do;
        // nothing happens when disconnected.
        getRemoteMediaClient()?.load(gyaoMediaInfo.mediaInfo, castPlayerOptions.toMediaLoadOptions())
    }

    fun mediaStatus(): Observable<Int> = mediaStatusSubject.distinctUntilChanged().hide()

    /**
     * Not filtered for duplicates, so every metadata update is passed on even when equal to the
     * last.
     */
    fun metadataUpdated(): Observable<GyaoMediaInfo> = metadataUpdatedSubject.hide()

    fun pause() {
        getConnectedRemoteMediaClient()?.pause()
    }

    fun play() {
        getConnectedRemoteMediaClient()?.play()
    }

    fun seek(position: Long) {
        getConnectedRemoteMediaClient()?.seek(position)
    }
}
