/*
 * Keeps this device's FCM token, stored as the consumeruri, registered with both FCM and PushPF.
 * updateConsumeruri classifies the stored state with getRegistrationState. It then does one of
 * three things: reloads the client for REGISTERED, deletes and re-registers for INITIALIZED, or
 * calls updateFcmAndPushPF for EXPIRED. Every success path stores the consumeruri, app version,
 * device id and access time through PushPreference and pushes the consumeruri into the
 * subscription client. fetchTokenFromFcm turns FCM's asynchronous task into a blocking call.
 * Stateful methods synchronize on lock; nested calls work because Java monitors are reentrant.
 */
package jp.co.weltalin.pushpf.register;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.io.IOException;

import jp.co.weltalin.pushpf.PushConfig;
import jp.co.weltalin.pushpf.subscription.PushSubscriptionClient;
import jp.co.weltalin.pushpf.subscription.PushSubscriptionClientBuilder;
import jp.co.weltalin.pushpf.util.PushException;
import jp.co.weltalin.pushpf.util.PushLogger;
import jp.co.weltalin.pushpf.util.PushUtilities;

/**
 * Registers/Unregisters to PushPF.
 *
 * PushRegister registers or unregisters to PushPF with PushSubscriptionClient.
 */

public class PushRegister {
    public Context context;
    public FirebaseInstanceId instanceId;
    public PushSubscriptionClient subscriptionClient;

    /**
     * Guards token, tokenFetched and unregisteredToken and serializes registration steps; it is
     * also the monitor that the FCM completion listener notifies.
     */
    public final Object lock = new Object();
    /**
     * Written by the FCM completion listener; it stays null unless that task succeeded.
     */
    public String token;
    /**
     * The token fetched just before the instance ID was deleted; isValidatedToken compares
     * incoming tokens against it.
     */
    public String unregisteredToken;
    /**
     * The wait condition for fetchTokenFromFcm. It becomes true on every completion, successful or
     * not, so the waiting thread always wakes.
     */
    public boolean tokenFetched;

    /**
     * Result codes of getRegistrationState that are used by the switch in updateConsumeruri.
     */
    private static final int REGISTERED = 1;
    private static final int INITIALIZED = 2;
    private static final int EXPIRED = 3;
    // one day in milliseconds
    private static final long PUSHPF_EXPIRED_TIME = 86400000L;
    private static final String TAG = "PushRegister";

    /**
     * A null context throws before anything is built, and a null client from the builder also
     * throws. The stored consumeruri, possibly "", is then loaded into the client.
     */
    public PushRegister(Context context, PushConfig config) throws PushException {
        synchronized (lock) {
            if (context == null) {
                String msg = "Context must not be null.";
                PushLogger.error(TAG, msg);
                throw new PushException(msg);
            }

            subscriptionClient = PushSubscriptionClientBuilder.build(context, config);
            if (subscriptionClient == null) {
                String msg = "SubscriptionClient failed to build. Please check PushConfig.";
                throw new PushException(msg);
            }
            // Assigned before getConsumeruri below, which reads preferences through this field.
            this.context = context;

            String consumeruri = getConsumeruri();

            subscriptionClient.setConsumeruri(consumeruri);

            instanceId = FirebaseInstanceId.getInstance();
        }
    }

    public final String fetchTokenFromFcm() throws PushException {
        synchronized (lock) {
            PushLogger.verbose(TAG, "getTokenFromFcm started.");

            // Reset first so that a token or flag left over from an earlier call can't end the
            // wait early or be returned again.
            token = null;
            tokenFetched = false;

            Task<InstanceIdResult> task = instanceId.getInstanceId();

            task.addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                @Override
                public void onComplete(Task<InstanceIdResult> task) {
                    // The listener needs the lock, which the waiting thread gives up inside
                    // lock.wait().
                    synchronized (lock) {
                        try {
                            if (task.isSuccessful()) {
                                InstanceIdResult result = task.getResult();
                                token = result.getToken();
                            } else {
                                PushLogger.warn(TAG, "FCM Error: getToken on listener failed.");
                            }
                        } catch (Exception e) {
                            PushLogger.warn(TAG, "FCM Error: getToken throws unhandled exception: "
                                                 + e.getMessage());
                        }
                        // Set even after an exception so that the waiting loop ends.
                        tokenFetched = true;

                        lock.notify();
                    }
                }
            });

            try {
                // The loop re-checks the flag after each wakeup, so a spurious wakeup does not
                // return early.
                while (!tokenFetched) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                PushLogger.warn(TAG, "getToken Interrupted: " + e.getMessage());
            }

            // A null token covers a failed task, an exception in the listener and an interrupted
            // wait.
            if (token == null) {
                PushLogger.warn(TAG, "FCM Error: getToken failed");
                throw new PushException("fcm.getToken failed");
            }

            PushLogger.debug(TAG, "Device registered, registration ID=" + token);
            PushLogger.info(TAG, "getTokenFromFcm finished.");

            return token;
        }
    }

    /**
     * Returns INITIALIZED, EXPIRED or REGISTERED. Example: version and device id unchanged, access
     * time t0. At t0+86400000 the result is REGISTERED because the comparison is >=, and at
     * t0+86400001 it is EXPIRED. An access time of 0 (never stored) is always EXPIRED.
     */
    public final int getRegistrationState() {
        synchronized (lock) {
            int registeredVersion = PushPreference.getRegisteredAppVersion(context);
            String regid = getConsumeruri();
            int result;
            // A version below zero means none has been stored, because the getter defaults to
            // Integer.MIN_VALUE.
            if (registeredVersion < 0 || regid.equals("")) {
                PushLogger.verbose(TAG, "Registration ID initialized.");
                result = INITIALIZED;
            } else if (PushPreference.getRegisteredAppVersion(context) != PushUtilities.getAppVersionCode(context)) {
                PushLogger.verbose(TAG, "App version changed.");
                result = EXPIRED;
            } else if (!PushPreference.getDeviceId(context).equals(PushUtilities.getAndroidId(context))) {
                PushLogger.verbose(TAG, "Android Device Id changed.");
                result = EXPIRED;
            } else {
                long currentTime = System.currentTimeMillis();
                long previousAccessTime = PushPreference.getRegisterAccessTime(context);
                PushLogger.debug(TAG, "currentTime: " + currentTime + "; previousAccessTime:" + previousAccessTime);

                if (previousAccessTime + PUSHPF_EXPIRED_TIME >= currentTime && previousAccessTime != 0) {
                    PushLogger.verbose(TAG, "Registration ID successfully fetched. No need to update.");
                    result = REGISTERED;
                } else {
                    PushLogger.verbose(TAG, "Access time expire.");
                    result = EXPIRED;
                }
            }
            return result;
        }
    }

    /**
     * Fetches the token and then stores all four values. The new access time restarts the one-day
     * window. If the fetch throws, nothing is stored.
     */
    public final void registerFcm() throws PushException {
        synchronized (lock) {
            PushLogger.verbose(TAG, "registerFcm started.");

            String regId = fetchTokenFromFcm();

            subscriptionClient.setConsumeruri(regId);
            PushPreference.setConsumeruri(context, regId);
            PushPreference.setRegisteredAppVersion(context);
            PushPreference.setDeviceId(context);
            PushPreference.setRegisterAccessTime(context, System.currentTimeMillis());

            PushLogger.info(TAG, "registerFcm finished.");
        }
    }

    /**
     * The token is recorded before deleteInstanceId so that isValidatedToken can later recognize
     * it. A PushException from the fetch propagates unwrapped; an IOException from the delete is
     * wrapped.
     */
    public final void unregisterFcm() throws PushException {
        synchronized (lock) {
            try {
                unregisteredToken = fetchTokenFromFcm();
                instanceId.deleteInstanceId();
            } catch (IOException e) {
                PushLogger.warn(TAG, "FCM Unregister Error: " + e.getMessage());
                throw new PushException(e);
            }

            PushLogger.verbose(TAG, "RegistrationID has been unregistered.");
        }
    }

    /**
     * An empty stored consumeruri falls back to a full registerFcm. An unchanged token only
     * refreshes version, device id and access time. A changed token asks PushPF to replace the old
     * one; the invalid-args, already-exists and no-record codes are logged and treated as done. A
     * missing response or any other code rethrows and leaves the old preferences in place.
     */
    public final void updateFcmAndPushPF() throws PushException {
        synchronized (lock) {
            PushLogger.verbose(TAG, "updateFcmAndPushPF started.");

            String oldRegId = getConsumeruri();
            if (oldRegId.isEmpty()) {
                PushLogger.info(TAG, "Preference is empty. UpdateToken on PushPF skipped. registerFcm will be called.");
                registerFcm();
                return;
            }

            String newRegId = fetchTokenFromFcm();

            if (newRegId.equals(oldRegId)) {
                PushLogger.verbose(TAG, "Consumeruri has not changed. UpdateToken on PushPF skipped.");
                subscriptionClient.setConsumeruri(getConsumeruri());
                PushPreference.setRegisteredAppVersion(context);
                PushPreference.setDeviceId(context);
                PushPreference.setRegisterAccessTime(context, System.currentTimeMillis());
            } else {
                PushLogger.info(TAG, "Consumeruri successfully updated on FCM.");
                try {
                    subscriptionClient.updateToken(newRegId, oldRegId);
                    PushLogger.info(TAG, "Consumeruri has been updated on PushPF.");
                } catch (PushException e) {
                    // error codes returned by PushPF
                    if (e.response == null) {
                        PushLogger.error(TAG, "UpdateToken failed: " + e.getMessage());
                        throw new PushException(e);
                    } else if (e.response.errorCode == PushSubscriptionClient.PUSHRESTSTATUS_INVALIDARGS_ERR) {
                        PushLogger.info(TAG, "InvalidArgsError from PushPF.");
                    } else if (e.response.errorCode == PushSubscriptionClient.PUSHRESTSTATUS_ALREADY_EXISTS_ERR) {
                        PushLogger.info(TAG, "Record already exists in PushPF.");
                    } else if (e.response.errorCode == PushSubscriptionClient.PUSHRESTSTATUS_NOEXISTS) {
                        PushLogger.info(TAG, "No record exists in PushPF.");
                    } else {
                        PushLogger.error(TAG, "PushPF updateToken error. Failed to register consumeruri.");
                        throw new PushException(e);
                    }
                }
                // Reached only after updateToken succeeded or returned one of the accepted error
                // codes.
                subscriptionClient.setConsumeruri(newRegId);
                PushPreference.setConsumeruri(context, newRegId);
                PushPreference.setRegisteredAppVersion(context);
                PushPreference.setDeviceId(context);
                PushPreference.setRegisterAccessTime(context, System.currentTimeMillis());

                PushLogger.info(TAG, "updateFcmAndPushPF finished.");
            }
        }
    }

    /**
     * Gets consumer uri from preference.
     *
     * @return String consumer uri
     */

    public String getConsumeruri() {
        // Returns "" when nothing is stored, never null from this getter's default.
        synchronized (lock) {
            return PushPreference.getConsumeruri(context);
        }
    }

    /**
     * Gets PushSubscriptionClient.
     *
     * @return PushSubscriptionClient
     */
    public PushSubscriptionClient getSubClient() {
        // Reads the field without taking the lock.
        return subscriptionClient;
    }

    /**
     * Unregisters consumeruri from FCM and PushPF.
     *
     * <p>Unregisters consumeruri from FCM and PushPF.
     */

    public void unregisterConsumeruri() throws PushException {
        // Needs Google Play services. With no stored consumeruri it clears local state only.
        // Otherwise it unsubscribes from PushPF while the client still has the consumeruri, then
        // deletes the FCM instance ID, and only then clears preferences. Any earlier throw
        // therefore leaves the stored state in place.
        synchronized (lock) {
            if (!PushUtilities.isGooglePlayServices(context)) {
                String msg = "Google play services is not available.";
                PushLogger.warn(TAG, msg);
                throw new PushException(msg);
            }

            String consumeruri = getConsumeruri();
            if (consumeruri.equals("")) {
                subscriptionClient.setConsumeruri("");
                PushPreference.deleteConsumeruri(context);
                PushPreference.deleteRegisteredAppVersion(context);
                PushPreference.deleteDeviceId(context);
                PushPreference.deleteRegisterAccessTime(context);

                PushLogger.info(TAG, "Consumeruri and DeviceId successfully unregistered from Preference.");
                return;
            }

            try {
                subscriptionClient.unsubscribe(null);
                PushLogger.info(TAG, "PushPF unsubscription succeeded.");
            } catch (PushException e) {
                if (e.response == null) {
                    PushLogger.error(TAG, "PushPF unsubscription request failed: " + e.getMessage());
                    throw new PushException(e);
                } else if (e.response.errorCode == PushSubscriptionClient.PUSHRESTSTATUS_NOEXISTS) {
                    // A missing record on PushPF counts as already unsubscribed, so FCM
                    // unregistration still proceeds.
                    PushLogger.info(TAG, "No record exists in PushPF.");
                } else {
                    PushLogger.error(TAG, "PushPF unsubscription failed: " + e.getMessage());
                    throw new PushException(e);
                }
            }

            // Records unregisteredToken before deleting the instance ID.
            unregisterFcm();

            subscriptionClient.setConsumeruri("");
            PushPreference.deleteConsumeruri(context);
            PushPreference.deleteRegisteredAppVersion(context);
            PushPreference.deleteDeviceId(context);
            PushPreference.deleteRegisterAccessTime(context);

            PushLogger.info(TAG, "Consumeruri and DeviceId successfully unregistered from Preference.");
        }
    }

    /**
     * Updates (registers) consumeruri to FCM and PushPF.
     *
     * <p>Updates (registers) consumeruri to FCM and PushPF.
     */

    public void updateConsumeruri() throws PushException {
        // With null, the equality check in the overload below never matches the stored string, so
        // the update is never skipped.
        updateConsumeruri(null);
    }

    /**
     * Updates (registers) consumeruri to FCM and PushPF.
     *
     * <p>Updates (registers) consumeruri to FCM and PushPF.
     *
     * @param senderId Value compared with the stored consumeruri; the update is skipped when they match
     */

    public void updateConsumeruri(String senderId) throws PushException {
        // Checks Play services and skips when senderId equals the stored consumeruri. Otherwise it
        // dispatches on getRegistrationState.
        synchronized (lock) {
            if (!PushUtilities.isGooglePlayServices(context)) {
                String msg = "Google play services is not available.";
                PushLogger.warn(TAG, msg);
                throw new PushException(msg);
            }
            String oldconsumeruri = getConsumeruri();
            if (oldconsumeruri.equals(senderId)) {
                PushLogger.verbose(TAG, "Consumeruri has not changed. updateConsumeruri skipped.");
                return;
            }
            switch (getRegistrationState()) {
                case REGISTERED:
                    subscriptionClient.setConsumeruri(getConsumeruri());
                    break;
                case INITIALIZED:
                    // Deleting the instance ID first means registerFcm fetches a token for a fresh
                    // instance ID.
                    unregisterFcm();
                    registerFcm();
                    break;
                case EXPIRED:
                    // Also covers a changed app version, a changed Android ID and an access time
                    // older than one day.
                    updateFcmAndPushPF();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * True for a null token or for the token recorded by unregisterFcm. Before any unregistration
     * unregisteredToken is null, so only a null token matches.
     */
    public boolean isValidatedToken(String token) {
        synchronized (lock) {
            return token == null || token.equals(unregisteredToken);
        }
    }
}
