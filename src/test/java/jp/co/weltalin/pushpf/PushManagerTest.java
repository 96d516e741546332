/*
 * A Robolectric test of PushManager's subscribe, unsubscribe and topic-listing calls against a
 * local StandInServer running PushPlatformStandIn. Two shadows replace Play services and Firebase
 * instance IDs: availability always reports success, and the instance-ID shadow issues tokens
 * numbered by a static counter that deleteInstanceId advances. setUp points PushSubscriptionClient
 * at the server and initialises the singleton manager with a user ID; tearDown stops the server
 * and clears the URL. Background calls report to a listener on the main thread, so await starts
 * each call and idles the main looper until the listener has been told.
 */
package jp.co.weltalin.pushpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import jp.co.weltalin.pushpf.subscription.PushSubscriptionClient;
import jp.co.weltalin.pushpf.util.PushException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.PushPlatformStandIn;
import standin.StandInServer;
import sun.misc.Unsafe;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PushManagerTest.ShadowGoogleApiAvailability.class, PushManagerTest.ShadowFirebaseInstanceId.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.firebase.iid"})
public class PushManagerTest {

    /** Robolectric has no Play services: report them present. */
    @Implements(GoogleApiAvailability.class)
    public static class ShadowGoogleApiAvailability {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            // Returns SUCCESS for any context, so the manager treats Play services as present.
            return ConnectionResult.SUCCESS;
        }
    }

    /** Stand-in for FCM's token service: issues a new token after each delete. */
    @Implements(FirebaseInstanceId.class)
    public static class ShadowFirebaseInstanceId {
        /**
         * Static, so the number is shared by every shadow instance; tokens read "fcm-token-"
         * followed by this value.
         */
        static int issued = 1;

        /** An instance without Firebase's components, which need a merged manifest. */
        @Implementation
        protected static FirebaseInstanceId getInstance() throws Exception {
            // allocateInstance creates the object without running any FirebaseInstanceId
            // constructor, so none of Firebase's setup runs.
            Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
            unsafe.setAccessible(true);
            Object instance = ((Unsafe) unsafe.get(null)).allocateInstance(FirebaseInstanceId.class);
            // Instrumenting this package, as the Config asks, gives the class this field to hold
            // its shadow. Setting it makes calls on the bare instance run the methods below.
            Field shadow = FirebaseInstanceId.class.getDeclaredField("__robo_data__");
            shadow.setAccessible(true);
            shadow.set(instance, new ShadowFirebaseInstanceId());
            return (FirebaseInstanceId) instance;
        }

        @Implementation
        protected Task<InstanceIdResult> getInstanceId() {
            // The counter is read when the task is built, so a later delete does not change a
            // token already handed out.
            final String token = "fcm-token-" + issued;
            return Tasks.forResult(new InstanceIdResult() {
                @Override
                public String getId() {
                    return "iid";
                }

                @Override
                public String getToken() {
                    return token;
                }
            });
        }

        @Implementation
        protected void deleteInstanceId() {
            // The next getInstanceId call returns the following number, for example fcm-token-2
            // after the first delete.
            issued++;
        }
    }

    private StandInServer server;
    private PushManager manager;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(new PushPlatformStandIn());
        // A static field, which is why tearDown resets it to null.
        PushSubscriptionClient.apiBaseUrl = server.baseUrl();
        // The configuration YjPush gives the SDK.
        PushConfig config = new PushConfig();
        config.prodId = "gyao";
        config.appid = "test-app-id";
        config.authType = PushConfig.AuthType.OTHER_AUTH;
        config.pushColo = PushConfig.ColoType.GYAO;
        manager = PushManager.getInstance();
        // initialize must return true for this configuration before any call is made.
        assertTrue(manager.initialize(RuntimeEnvironment.getApplication(), config));
        // The user ID is set before any test call runs.
        manager.setUserId("ei-cookie-1");
    }

    @After
    public void tearDown() {
        server.stop();
        PushSubscriptionClient.apiBaseUrl = null;
    }

    @Test
    public void registersSubscribesUnsubscribesAndListsTopics() throws Exception {
        // Subscribes to two topics; a null answer means the listener was called without an
        // exception.
        assertNull(await(listener -> manager.subscribeInBackground(new HashSet<>(Arrays.asList("rcmnd", "cont")), true,
                listener::set)));
        String token = manager.getConsumeruri();
        assertTrue(token.startsWith("fcm-token-"));
        // The first request the server saw carries the issued token as its consumeruri parameter.
        assertEquals(token, server.requests().get(0).params().get("consumeruri"));

        assertNull(await(listener -> manager.unsubscribeInBackground(Collections.singleton("cont"), listener::set)));

        AtomicReference<Map<String, Boolean>> topics = new AtomicReference<>();
        assertNull(await(listener -> manager.getUsersTopicsInBackground((response, exception) -> {
            topics.set(response);
            listener.set(exception);
        })));
        // After "cont" is unsubscribed, only "rcmnd" remains, mapped to true.
        assertEquals(Collections.singletonMap("rcmnd", true), topics.get());
    }

    @Test
    public void unsubscribingWithoutARecordReportsThePlatformError() throws Exception {
        // With no earlier subscription, the listener receives a PushException that carries the
        // platform's response.
        PushException error = await(listener -> manager.unsubscribeInBackground(Collections.singleton("cont"), listener::set));

        // The error code is taken unchanged from the platform's response.
        assertEquals(-1009, error.response.errorCode);
    }

    /** The answer a listener was given. */
    private static class Answer {
        /**
         * Both fields are volatile so the polling loop sees writes from whichever thread calls
         * set.
         */
        volatile boolean given;
        volatile PushException exception;

        void set(PushException exception) {
            this.exception = exception;
            // given is written after exception, so once the loop sees it set, the exception it
            // reads is the one passed in.
            given = true;
        }
    }

    private interface Call {
        void run(Answer answer);
    }

    /** Runs a background call and waits for its listener, which is told on the main thread. */
    private static PushException await(Call call) throws InterruptedException {
        Answer answer = new Answer();
        call.run(answer);
        long end = System.currentTimeMillis() + 5000;
        while (!answer.given && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(answer.given);
        return answer.exception;
    }
}
