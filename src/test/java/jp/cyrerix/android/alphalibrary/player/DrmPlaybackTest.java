/*
 * Runs the player library against a local CyreRixServer. setUp starts a fresh server, builds an
 * API client and gives it a client_credentials token, and tearDown stops the server. The DRM test
 * authorises a story, plays its Widevine stream through AlphaPlayer with a shadowed MediaDrm and
 * expects a licence failure after licence requests reach the server. The same test then drives the
 * beacon: it writes a resume time, reads it back, and waits for the double-viewing callback after
 * a second authorisation for the same user. The remaining tests check that a token set on the
 * app's rental client also serves its free client, and that API errors, including a bodyless 503,
 * reach the matching ResponseObserver callback.
 */
package jp.cyrerix.android.alphalibrary.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaDrm;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import jp.co.weltalin.gyao.foundation.player.store.CyreRixPlayerController;
import jp.cyrerix.android.alphalibrary.player.beacon.BeaconApiClient;
import jp.cyrerix.android.alphalibrary.player.beacon.BeaconExecutor;
import jp.cyrerix.android.alphalibrary.player.beacon.requests.SuspendTimeRequest;
import jp.cyrerix.android.alphalibrary.player.beacon.requests.DoubleViewingRequest;
import jp.cyrerix.android.alphalibrary.player.commonApi.ApiHeader;
import jp.cyrerix.android.alphalibrary.player.commonApi.CommonApiClient;
import jp.cyrerix.android.alphalibrary.player.commonApi.entities.MovieInfo;
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.AccessTokenErrorResponse;
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.CommonErrorResponse;
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.KeyAuthResponse;
import jp.cyrerix.android.alphalibrary.player.commonApi.rx.ResponseObserver;
import jp.cyrerix.android.alphalibrary.player.commonApi.types.DrmType;
import jp.cyrerix.android.alphalibrary.player.player.exo.AlphaPlayer;
import jp.cyrerix.android.alphalibrary.player.player.exo.MovieInfoForPlayer;
import jp.cyrerix.android.alphalibrary.server.CyreRixServer;

/**
 * Every test in the class runs with DeviceCdm in place of MediaDrm's native methods, so DRM
 * sessions can open without a device module.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DrmPlaybackTest.DeviceCdm.class)
public class DrmPlaybackTest {

    /** The device's DRM module: opens sessions and turns the stream's init data into a licence request. */
    @Implements(MediaDrm.class)
    public static class DeviceCdm {
        /**
         * Every open returns the same one-byte session id, whatever security level is asked for.
         */
        @Implementation
        protected byte[] openSession(int level) {
            return new byte[]{1};
        }

        /**
         * Empty, because the sessions opened above hold nothing to release.
         */
        @Implementation
        protected void closeSession(byte[] sessionId) {
        }

        /**
         * KeyRequest is built by reflection since apps cannot call its constructor. Its data is
         * the init data unchanged, and its default URL is an empty string rather than null, so the
         * device names no licence server of its own.
         */
        @Implementation
        protected MediaDrm.KeyRequest getKeyRequest(byte[] scope, byte[] init, String mimeType, int keyType,
                                                    HashMap<String, String> optionalParameters) {
            MediaDrm.KeyRequest request = ReflectionHelpers.callConstructor(MediaDrm.KeyRequest.class);
            ReflectionHelpers.setField(request, "mData", init);
            ReflectionHelpers.setField(request, "mDefaultUrl", "");
            return request;
        }
    }

    /**
     * The same story id is used in key issue, beacon and suspend-time requests, which ties the
     * beacon reads to the authorisation.
     */
    private static final String STORY = "t0001s02st1";
    private CyreRixServer server;
    private CommonApiClient client;
    private String playKey;

    /**
     * Each test gets its own server and client, and the token set here authorises the key requests
     * the tests make.
     */
    @Before
    public void setUp() throws Exception {
        server = new CyreRixServer(CyreRixServer.DEFAULT_CATALOGUE, 0);
        client = new CommonApiClient(server.apiUrl(),
                new ApiHeader("brand", "board", "device", "maker", "model", "product", "1", "1.0", "15"), "", false);
        client.setAccessToken(client.requestAccessToken("client_credentials", "gyao", "secret").blockingFirst().access_token);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Key issue comes first and yields the play key, which is kept in playKey for the beacon; key
     * auth with that key then returns the movie and beacon info. A later call for the same user
     * overwrites playKey and makes a second authorisation.
     */
    private KeyAuthResponse authorise(String user) {
        playKey = client.requestKeyIssue(STORY, 1, user, "play-token").blockingFirst().playKey;
        return client.requestKeyAuth(playKey, 1, 3000, 1, 0, 0, 1, "pack").blockingFirst();
    }

    /**
     * Polls for at most 20000 ms of wall time. The real sleep gives background threads time, while
     * idleFor runs main-looper tasks due within the next 50 ms of Robolectric time. The condition
     * is asserted once more after the loop, so a timeout fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Advancing the clock lets the player's own threads run their delayed work.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void authorisedProtectedStreamIsPlayedAndDoubleViewingIsDetected() throws Exception {
        KeyAuthResponse auth = authorise("user-1");
        MovieInfo movie = auth.movieInfo;
        // The DRM path below is only exercised if key auth describes a Widevine-protected stream.
        assertEquals(DrmType.WidevineModular, movie.getDrmType());

        Application app = RuntimeEnvironment.getApplication();
        // The device: an AAC decoder, as a phone has.
        org.robolectric.shadows.ShadowMediaCodecList.addCodec(org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder()
                .setName("c2.android.aac.decoder").setCapabilities(org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder
                        .newBuilder().setMediaFormat(android.media.MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2)).build())
                .build());
        // Collects every error passed to onPlayerError, and await below waits until at least one
        // has arrived.
        List<ExoPlaybackException> errors = new ArrayList<>();
        // The play and licence URLs come from key auth, so the player's stream and licence
        // requests go to the local server.
        AlphaPlayer player = new AlphaPlayer(app, new Handler(Looper.getMainLooper()), new SurfaceView(app),
                new MovieInfoForPlayer(movie.playUrl, movie.licenseUrl, null, 0, movie.getDrmType()),
                new Player.EventListener() {
                    @Override
                    public void onPlayerError(ExoPlaybackException error) {
                        errors.add(error);
                    }
                });
        player.initializePlayer();
        // Only the first error is inspected: a failure of another kind, such as a decoder error,
        // fails the next assertion.
        await(() -> !errors.isEmpty());
        // The stream is read and its keys requested; the licence stand-in refuses, and the player reports it.
        assertTrue(errors.get(0).getCause() instanceof DrmSession.DrmSessionException);
        // A count above zero shows that the key request built by DeviceCdm reached the licence URL
        // before playback failed.
        assertTrue(server.licenceRequests > 0);

        // The beacon reports the position; a second authorisation for the same user stops this one.
        List<Boolean> doubleViewing = new ArrayList<>();
        // The beacon carries the first authorisation's play key and beacon info, and its callback,
        // which adds to doubleViewing, is what the end of the test waits on.
        BeaconExecutor beacon = new BeaconExecutor(auth.beaconInfo,
                new DoubleViewingRequest(STORY, playKey, String.valueOf(auth.userId),
                        auth.beaconInfo.serviceId, 0), () -> doubleViewing.add(true));
        beacon.startBeacon(player.getPlayer());
        // 12 is the value the read-back loop below waits to see.
        beacon.sendResumeTime(12);
        // The resume time goes out in the background: the suspend time is read again until it has come.
        BeaconApiClient reader = new BeaconApiClient(auth.beaconInfo.doubleViewingData.baseUrl);
        SuspendTimeRequest read = new SuspendTimeRequest(STORY, auth.beaconInfo.serviceId, String.valueOf(auth.userId));
        // resume starts at -1 so no stored time can match before a response arrives, and asking
        // keeps at most one suspendTime request in flight, since await calls the lambda every
        // round.
        java.util.concurrent.atomic.AtomicInteger resume = new java.util.concurrent.atomic.AtomicInteger(-1);
        java.util.concurrent.atomic.AtomicBoolean asking = new java.util.concurrent.atomic.AtomicBoolean();
        await(() -> {
            // getAndSet(true) starts a request only when none is pending, and the subscriber
            // clears it so the next round asks again if the value is not yet 12.
            if (!asking.getAndSet(true)) {
                reader.suspendTime(read).subscribe(response -> {
                    resume.set(response.suspendTime);
                    asking.set(false);
                });
            }
            return resume.get() == 12;
        });
        // With a single authorisation for user-1 so far, no double viewing may have been reported.
        assertTrue(doubleViewing.isEmpty());
        // A second key issue and auth for the same user, after which the next resume time sent is
        // expected to raise the double-viewing callback.
        authorise("user-1");
        beacon.sendResumeTime(13);
        await(() -> !doubleViewing.isEmpty());
        // Stops sending and releases the player so neither keeps working after the test.
        beacon.stopBeacon();
        player.releasePlayer();
    }

    /** The app's token is shared: issued through its rental client, it serves the free client made before it too. */
    @Test
    public void aTokenIssuedThroughTheRentalClientServesTheFreeClient() throws Exception {
        // Companion holds client state shared across the app, so it is cleared before the test and
        // again in finally to keep it from leaking into other tests.
        jp.co.weltalin.gyao.foundation.network.cyrerix.CommonApiClient.Companion clients =
                jp.co.weltalin.gyao.foundation.network.cyrerix.CommonApiClient.Companion;
        clients.clear();
        // Both base URLs point at the local server, so the free and rental clients both talk to
        // it.
        clients.setApiBaseUrl(server.apiUrl());
        clients.setApiFreeBaseUrl(server.apiUrl());
        CyreRixPlayerController.ApplicationInfo info = new CyreRixPlayerController.ApplicationInfo(512, "2.169.0");
        try {
            // The free client exists before the rental client gets its token, so the assertions
            // below show that a token set afterwards still reaches it.
            jp.co.weltalin.gyao.foundation.network.cyrerix.CommonApiClient free = clients.getFreeClient(info);
            jp.co.weltalin.gyao.foundation.network.cyrerix.CommonApiClient rental = clients.getClient(info);
            rental.setCyreRixAccessToken(rental.requestAccessToken("client_credentials", "gyao", "secret").blockingGet().access_token);
            // a free story's player then asks for no token of its own
            assertTrue(free.hasCyreRixAccessToken());
            // A non-empty play key shows the server accepted the shared token, since a key issue
            // without a token ends in E401 in apiErrorsReachTheirFailureCallbacks.
            assertFalse(free.requestKeyIssue(STORY, true, "user-1", "play-token").blockingGet().playKey.isEmpty());
        } finally {
            clients.clear();
        }
    }

    @Test
    public void apiErrorsReachTheirFailureCallbacks() throws Exception {
        // Each response adds one entry in call order: "success", the common error code, or
        // error/status for a token error. The final list therefore shows which callback each call
        // reached.
        List<Object> failures = new ArrayList<>();
        ResponseObserver<Object> observer = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object response) {
                failures.add("success");
            }

            @Override
            public void onCommonFailure(Throwable throwable, CommonErrorResponse errorResponse) {
                failures.add(errorResponse.errorInfo.code);
            }

            @Override
            public void onAccessTokenFailure(Throwable throwable, AccessTokenErrorResponse errorResponse) {
                failures.add(errorResponse.error + "/" + errorResponse.status.code);
            }
        };
        // An unknown play key is expected to reach onCommonFailure with E402.
        client.requestKeyAuth("no-such-key", 1, 3000, 1, 0, 0, 0, "").blockingSubscribe((io.reactivex.Observer) observer);
        // A password grant is expected to reach onAccessTokenFailure as invalid_request with
        // status 400.
        client.requestAccessToken("password", "gyao", "secret").blockingSubscribe((io.reactivex.Observer) observer);
        // Clearing the token makes the next key issue unauthorised (E401); setUp builds a new
        // client for each test, so this does not carry over.
        client.setAccessToken("");
        client.requestKeyIssue(STORY, 1, "user-1", "play-token").blockingSubscribe((io.reactivex.Observer) observer);
        assertEquals(java.util.Arrays.asList("E402", "invalid_request/400", "E401"), failures);
    }

    @Test
    public void errorWithoutBodyReachesTheCommonFailure() throws Exception {
        // A gateway in front of the API answers 503 with no body.
        com.sun.net.httpserver.HttpServer gateway = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets 503, and a length of -1 in sendResponseHeaders means no body is sent.
        gateway.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        gateway.start();
        List<Object> failures = new ArrayList<>();
        try {
            // Binding to port 0 let the system choose the port, which is read back here; the /v4/
            // path makes no difference since the "/" context matches every path.
            new CommonApiClient("http://127.0.0.1:" + gateway.getAddress().getPort() + "/v4/",
                    new ApiHeader("brand", "board", "device", "maker", "model", "product", "1", "1.0", "15"), "", false)
                    .requestKeyIssue(STORY, 1, "user-1", "play-token").blockingSubscribe((io.reactivex.Observer) new ResponseObserver<Object>() {
                        @Override
                        public void onSuccess(Object response) {
                            failures.add("success");
                        }

                        @Override
                        public void onCommonFailure(Throwable throwable, CommonErrorResponse errorResponse) {
                            failures.add(errorResponse.errorInfo.code);
                        }

                        @Override
                        public void onAccessTokenFailure(Throwable throwable, AccessTokenErrorResponse errorResponse) {
                            failures.add(errorResponse.error);
                        }
                    });
        } finally {
            // stop(0) shuts the gateway down at once, even when the call above threw.
            gateway.stop(0);
        }
        // With no body to read, the client still reaches onCommonFailure, here with code "101".
        assertEquals(java.util.Arrays.asList("101"), failures);
    }
}
