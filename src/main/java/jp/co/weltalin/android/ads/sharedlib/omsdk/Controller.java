/*
 * Static wrappers around the Open Measurement SDK that turn an ad view into a measured session and
 * report that session's lifecycle and video events. registerView builds a configuration and a
 * context, creates the AdSession, registers the view and adds friendly obstructions.
 * startAdSession then creates the AdEvents, plus MediaEvents for video, starts measurement and
 * stores them on a Session holder. Later calls such as impression, videoLoaded, the video* event
 * methods, pause, resume and finish read those objects back from that Session. Most operations
 * first check that the SDK is active, so isActivated must have succeeded beforehand. SDK
 * exceptions the methods catch are logged and turned into a false or null result rather than
 * rethrown.
 */
package jp.co.weltalin.android.ads.sharedlib.omsdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.iab.omid.library.yahoocorpjp.Omid;
import com.iab.omid.library.yahoocorpjp.ScriptInjector;
import com.iab.omid.library.yahoocorpjp.adsession.AdEvents;
import com.iab.omid.library.yahoocorpjp.adsession.AdSession;
import com.iab.omid.library.yahoocorpjp.adsession.AdSessionConfiguration;
import com.iab.omid.library.yahoocorpjp.adsession.AdSessionContext;
import com.iab.omid.library.yahoocorpjp.adsession.CreativeType;
import com.iab.omid.library.yahoocorpjp.adsession.ErrorType;
import com.iab.omid.library.yahoocorpjp.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.yahoocorpjp.adsession.ImpressionType;
import com.iab.omid.library.yahoocorpjp.adsession.Owner;
import com.iab.omid.library.yahoocorpjp.adsession.Partner;
import com.iab.omid.library.yahoocorpjp.adsession.VerificationScriptResource;
import com.iab.omid.library.yahoocorpjp.adsession.media.InteractionType;
import com.iab.omid.library.yahoocorpjp.adsession.media.MediaEvents;
import com.iab.omid.library.yahoocorpjp.adsession.media.PlayerState;
import com.iab.omid.library.yahoocorpjp.adsession.media.Position;
import com.iab.omid.library.yahoocorpjp.adsession.media.VastProperties;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;

/**
 * Holds no instance state. The only state is the caller-owned Session objects and the SDK's global
 * activation. The static synchronized methods all lock the Controller class object, so they run
 * one at a time across threads. The unsynchronized helpers are not covered by that lock.
 */
public final class Controller {

    /**
     * The POSTION_* strings are meant as initPosition for videoLoaded, which resolves them with
     * Position.valueOf, so each must match an SDK Position constant name exactly, case included.
     */
    public static final String POSTION_STANDALONE = "STANDALONE";

    public static final String POSTION_PREROLL = "PREROLL";

    public static final String POSTION_MIDROLL = "MIDROLL";

    public static final String POSTION_POSTROLL = "POSTROLL";

    /**
     * The PLAYER_STATE_* strings are resolved by videoPlayerStateChange with PlayerState.valueOf,
     * so they must match the SDK PlayerState constant names exactly.
     */
    public static final String PLAYER_STATE_FULLSCREEN = "FULLSCREEN";

    public static final String PLAYER_STATE_NORMAL = "NORMAL";

    public static final String PLAYER_STATE_COLLAPSED = "COLLAPSED";

    public static final String PLAYER_STATE_EXPANDED = "EXPANDED";

    public static final String PLAYER_STATE_MINIMIZED = "MINIMIZED";

    public static final String INTERACTION_TYPE_CLICK = "CLICK";

    public static final String INTERACTION_TYPE_ACCEPTED = "INVITATION_ACCEPTED";

    /**
     * Maps the two flags and the view's class onto SDK configuration values. Returns null when the
     * SDK is inactive, the view is null, or the SDK rejects the combination; registerView treats
     * that null as failure.
     */
    public static AdSessionConfiguration createSessionConfiguration(
            View view,
            boolean isHTML,
            boolean isVideo
    ) {
        if (!isOmidActive()) {
            return null;
        }
        if (view == null) {
            YJAdSdkLog.error("CreateAdSessionConfiguration returned null due to null target view.");
            return null;
        }

        AdSessionConfiguration adSessionConfiguration;
        try {
            // isHTML chooses who reports the impression: JavaScript inside the creative, or this
            // native code.
            Owner impressionOwner = isHTML ? Owner.JAVASCRIPT : Owner.NATIVE;
            // Media events are owned natively only for video; display ads declare no media events
            // owner.
            Owner videoEventsOwner = isVideo ? Owner.NATIVE : Owner.NONE;
            // Video takes priority over the view type, so a video shown in a WebView is still
            // VIDEO. Otherwise a WebView gives HTML_DISPLAY and any other view, for example an
            // ImageView with isVideo false, gives NATIVE_DISPLAY.
            CreativeType creativeType =
                    isVideo ? CreativeType.VIDEO :
                            view instanceof WebView ? CreativeType.HTML_DISPLAY : CreativeType.NATIVE_DISPLAY;
            adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(
                    creativeType,
                    ImpressionType.BEGIN_TO_RENDER,
                    impressionOwner,
                    videoEventsOwner,
                    false
            );
        } catch (IllegalArgumentException e) {
            logException(e, "creating ad session configuration");
            adSessionConfiguration = null;
        }
        return adSessionConfiguration;
    }

    /**
     * Registers each obstruction view on the session's AdSession so the SDK does not count it as
     * covering the ad. Null entries are skipped with a log. An SDK IllegalArgumentException aborts
     * the remaining entries and returns false; obstructions added before it stay registered, since
     * nothing is rolled back.
     */
    public static synchronized boolean addFriendlyObstruction(
            Session session,
            YJFriendlyObstruction... friendlyObstructions
    ) {
        if (!isOmidActive()) {
            return false;
        }
        if (!hasAdSession(session)) {
            return false;
        }
        // A null array arrives only when a caller passes null explicitly. An empty array passes
        // this check and returns true having added nothing.
        if (friendlyObstructions == null) {
            YJAdSdkLog.error("The supplied obstruction is null.");
            return false;
        }

        try {
            for (YJFriendlyObstruction friendlyObstruction : friendlyObstructions) {
                if (friendlyObstruction == null || friendlyObstruction.getObstructionView() == null) {
                    YJAdSdkLog.error("AddFriendlyObstruction was skipped due to the supplied view is null.");
                    continue;
                }
                FriendlyObstructionPurpose friendlyObstructionPurpose;
                // Maps the local obstruction type onto the SDK purpose. Any type without its own
                // case becomes OTHER.
                switch (friendlyObstruction.getType()) {
                    case CLOSE_AD:
                        friendlyObstructionPurpose = FriendlyObstructionPurpose.CLOSE_AD;
                        break;
                    case VIDEO_CONTROLS:
                        friendlyObstructionPurpose = FriendlyObstructionPurpose.VIDEO_CONTROLS;
                        break;
                    case NOT_VISIBLE:
                        friendlyObstructionPurpose = FriendlyObstructionPurpose.NOT_VISIBLE;
                        break;
                    default:
                        friendlyObstructionPurpose = FriendlyObstructionPurpose.OTHER;
                }
                // An empty reason and a null reason both end up as a null description.
                // "".equals(null) is false, so a null reason is copied through unchanged as null.
                String description = null;
                String friendlyObstructionReason = friendlyObstruction.getReason();
                if (!"".equals(friendlyObstructionReason)) {
                    description = friendlyObstructionReason;
                }
                session.getAdSession().addFriendlyObstruction(
                        friendlyObstruction.getObstructionView(),
                        friendlyObstructionPurpose,
                        description
                );
            }
        } catch (IllegalArgumentException e) {
            logException(e, "adding friendlyObstructions");
            return false;
        }
        YJAdSdkLog.debug("OM SDK addFriendlyObstruction complete.");
        return true;
    }

    /**
     * Builds the context for non-WebView ads, whose verification scripts the SDK loads from their
     * URLs. Returns null if the SDK is inactive, if the list is null or empty, or if the SDK
     * rejects the arguments.
     */
    public static AdSessionContext createNativeAdSessionContext(
            Partner partner,
            List<VerificationScript> verificationScripts,
            String adContent,
            String customReferenceId,
            String customReferenceData
    ) {
        if (!isOmidActive()) {
            return null;
        }
        AdSessionContext nativeAdSessionContext = null;
        if (verificationScripts == null || verificationScripts.size() == 0) {
            YJAdSdkLog.error("CreateNativeAdSessionContext returned null due to null or empty VerificationScriptList.");
        } else {
            try {
                List<VerificationScriptResource> verificationScriptResources =
                        createVerificationScriptResources(verificationScripts);

                YJAdSdkLog.debug("OM SDK CreateNativeAdSessionContext complete.");
                // The SDK's argument order puts customReferenceData second and customReferenceId
                // last, which differs from this method's parameter order.
                nativeAdSessionContext = AdSessionContext.createNativeAdSessionContext(
                        partner,
                        customReferenceData,
                        verificationScriptResources,
                        adContent,
                        customReferenceId
                );
            } catch (IllegalArgumentException e) {
                logException(e, "creating native ad session");
            }
        }
        return nativeAdSessionContext;
    }

    /**
     * Converts each script with a non-empty URL into an SDK resource, keeping list order. The list
     * must be non-null, because the for-each dereferences it. Returns null when the SDK is
     * inactive, otherwise a list that may be empty.
     */
    public static List<VerificationScriptResource> createVerificationScriptResources(
            List<VerificationScript> verificationScripts
    ) {
        List<VerificationScriptResource> verificationScriptResources = new ArrayList<>();
        if (!isOmidActive()) {
            return null;
        }
        try {
            for (VerificationScript verificationScript : verificationScripts) {
                if (verificationScript == null || TextUtils.isEmpty(verificationScript.getJsUrl())) {
                    YJAdSdkLog.error("CreateVerificationScriptResource skipped due to null VerificationScript.");
                    continue;
                }
                // new URL throws MalformedURLException for an address it cannot parse, such as one
                // without a scheme. That exception is caught below and ends the loop.
                URL jsRes = new URL(verificationScript.getJsUrl());
                String vendorKey = verificationScript.getVendorKey();
                String verificationParameters = verificationScript.getParams();
                VerificationScriptResource verificationScriptResource;
                // Params are the deciding input. When params is non-empty, a parameterised
                // resource pairs them with vendorKey. Without params, only the URL is used and
                // vendorKey is not passed on.
                if (TextUtils.isEmpty(verificationParameters)) {
                    if (TextUtils.isEmpty(vendorKey)) { // { vendorKey == "", params == "" }
                        verificationScriptResource =
                                VerificationScriptResource.createVerificationScriptResourceWithoutParameters(jsRes);
                    } else { // { vendorKey != "", params == "" }
                        verificationScriptResource =
                                VerificationScriptResource.createVerificationScriptResourceWithoutParameters(jsRes);
                    }
                } else { // { vendorKey ?, params != "" }
                    verificationScriptResource =
                            VerificationScriptResource.createVerificationScriptResourceWithParameters(
                                    vendorKey,
                                    jsRes,
                                    verificationParameters
                            );
                }
                verificationScriptResources.add(verificationScriptResource);
            }
        } catch (MalformedURLException e) {
            logException(e, "creating verification script resource");
        } catch (IllegalArgumentException e) {
            logException(e, "creating verification script resource");
        }
        return verificationScriptResources;
    }

    /**
     * Guard shared by the AdSession-based operations. It logs which of the two references is
     * missing, so callers can simply return.
     */
    public static boolean hasAdSession(Session session) {
        if (session == null) {
            YJAdSdkLog.error("The supplied OM SDK session is null.");
            return false;
        }
        if (session.getAdSession() == null) {
            YJAdSdkLog.error("The supplied OM SDK Ad session is null");
            return false;
        }
        return true;
    }

    /**
     * Guard for the MediaEvents-based calls. MediaEvents exists only when startAdSession ran with
     * isVideo true and finish has not cleared it, so display sessions always fail here.
     */
    public static boolean hasMediaEvent(Session session) {
        if (session == null) {
            YJAdSdkLog.error("The supplied OM SDK session is null.");
            return false;
        }
        if (session.getMediaEvent() == null) {
            YJAdSdkLog.error("The supplied OM SDK MediaEvent is null.");
            return false;
        }
        return true;
    }

    /**
     * Read-only check that logs when the SDK is inactive. Unlike isActivated, it never activates
     * the SDK.
     */
    public static boolean isOmidActive() {
        boolean isActive = Omid.isActive();
        if (!isActive) {
            YJAdSdkLog.error("Measurement method called before OM SDK activation.");
        }
        return isActive;
    }

    /**
     * Ends measurement and clears all three references. Later calls on this Session then fail
     * their null guards and return false instead of reaching a finished SDK session. A Session
     * that has no AdSession is still cleared and reported as success.
     */
    public static synchronized boolean finish(Session session) {
        if (!isOmidActive()) {
            return false;
        }
        if (session == null) {
            return false;
        }
        // The AdSession is finished before its reference is dropped. After this, hasAdSession on
        // this Session returns false.
        if (session.getAdSession() != null) {
            session.getAdSession().finish();
            session.setAdSession(null);
        }
        session.setAdEvent(null);
        session.setMediaEvent(null);
        YJAdSdkLog.debug("OM SDK Finish success.");
        return true;
    }

    /**
     * Logs only the action text and a type label, not the exception's message or stack trace. The
     * first instanceof that matches wins, and any other class is reported as plain Exception.
     */
    public static void logException(Exception exception, String errorType) {
        String exceptionType;
        if (exception instanceof IllegalStateException) {
            exceptionType = "IllegalStateException";
        } else if (exception instanceof IllegalArgumentException) {
            exceptionType = "IllegalArgumentException";
        } else if (exception instanceof MalformedURLException) {
            exceptionType = "MalformedURLException";
        } else {
            exceptionType = "Exception";
        }
        YJAdSdkLog.error("Failed to execute " + errorType +
                " due to the OM SDK throwing " + exceptionType);
    }

    /**
     * Reports a GENERIC error through the AdSession, so it works for display and video sessions
     * alike. An empty or null message is refused before the SDK is called.
     */
    public static synchronized boolean genericError(Session session, String errorMsg) {
        if (!isOmidActive()) {
            return false;
        }
        if (!hasAdSession(session)) {
            return false;
        }
        if (TextUtils.isEmpty(errorMsg)) {
            YJAdSdkLog.error("Failed to execute sending video error" +
                    " due to the supplied empty error message.");
            return false;
        }

        try {
            session.getAdSession().error(ErrorType.GENERIC, errorMsg);
        } catch (final IllegalArgumentException e) {
            logException(e, "sending genetic error");
            return false;
        } catch (final IllegalStateException e) {
            logException(e, "sending genetic error");
            return false;
        }
        YJAdSdkLog.debug("OM SDK genericError success.");
        return true;
    }

    /**
     * Returns the same Session on success and null on failure. registerView passes that result
     * straight back to its own caller.
     */
    public static Session startAdSession(Session session, boolean isVideo) {
        if (!isOmidActive()) {
            return null;
        }
        if (!hasAdSession(session)) {
            return null;
        }
        AdSession adSession = session.getAdSession();

        try {
            // Both event publishers are created before adSession.start(), so they exist when
            // measurement begins.
            if (isVideo) {
                session.setMediaEvent(MediaEvents.createMediaEvents(adSession));
                YJAdSdkLog.debug("OM SDK createMediaEvents complete.");
            }
            session.setAdEvent(AdEvents.createAdEvents(adSession));
            adSession.start();
        } catch (IllegalArgumentException e) {
            logException(e, "starting ad session");
            return null;
        } catch (IllegalStateException e) {
            logException(e, "starting ad session");
            return null;
        }
        return session;
    }

    /**
     * Needs the AdEvents set by startAdSession, so it returns false for a Session that was never
     * started or has been finished. Example: with isSkippable false it sends loaded() and then
     * impressionOccurred(); with isSkippable true only impressionOccurred() is sent.
     */
    public static synchronized boolean impression(Session session, boolean isSkippable) {
        if (!isOmidActive()) {
            return false;
        }
        if (session == null) {
            YJAdSdkLog.error("The supplied OM SDK session is null.");
            return false;
        }

        if (session.getAdEvent() == null) {
            YJAdSdkLog.error("The supplied OM SDK session's ad event is null.");
            return false;
        }
        AdEvents adEvents = session.getAdEvent();

        try {
            if (!isSkippable) {
                adEvents.loaded();
            }
            adEvents.impressionOccurred();
        } catch (IllegalStateException e) {
            logException(e, "sending impression");
            return false;
        }
        YJAdSdkLog.debug("OM SDK Impression success.");
        return true;
    }

    /**
     * Returns the HTML with the SDK script content inserted by ScriptInjector. When the SDK is
     * inactive, when either input is empty, or when the SDK throws, the input adResponseHtml comes
     * back unchanged.
     */
    public static synchronized String injectOmsdkJs(String omsdkJs, String adResponseHtml) {
        if (!isOmidActive()) {
            return adResponseHtml;
        }
        if (TextUtils.isEmpty(omsdkJs) || TextUtils.isEmpty(adResponseHtml)) {
            YJAdSdkLog.error("InjectOmsdkJs failed due to null OM SDK JS or null adResponseHtml.");
            return adResponseHtml;
        }
        try {
            // The assignment runs only if the call returns, so an exception keeps the original
            // HTML.
            adResponseHtml = ScriptInjector.injectScriptContentIntoHtml(omsdkJs, adResponseHtml);
        } catch (final IllegalArgumentException e) {
            logException(e, "injecting OM SDK js");
        } catch (final IllegalStateException e) {
            logException(e, "injecting OM SDK js");
        }
        YJAdSdkLog.debug("OM SDK JS has been injected to adResponseHtml successfully.");
        return adResponseHtml;
    }

    /**
     * Despite its name, this activates the SDK when needed. It returns true at once if the SDK is
     * already active; otherwise it calls Omid.activate with the context and returns true unless
     * that throws.
     */
    public static synchronized boolean isActivated(Context context) {
        if (Omid.isActive()) {
            YJAdSdkLog.debug("OM SDK has already been activated.");
            return true;
        }
        if (context == null) {
            YJAdSdkLog.error("Failed to activate OM SDK due to null context.");
            return false;
        }
        try {
            // After this succeeds, the isOmidActive guards in the other methods pass.
            Omid.activate(context);
        } catch (final IllegalArgumentException e) {
            logException(e, "checking OM SDK Activate status");
            YJAdSdkLog.error("Failed to activate OM SDK.");
            return false;
        }
        YJAdSdkLog.debug("OM SDK has been activated successfully.");
        return true;
    }

    /**
     * Pauses view tracking by moving the AdSession's registered view off the ad. resume undoes
     * this by registering the ad view again and rebuilding the obstructions. The context is needed
     * only to construct the substitute view.
     */
    public static synchronized boolean pause(Session session, Context context) {
        if (!isOmidActive()) {
            return false;
        }
        if (session == null || context == null) {
            YJAdSdkLog.error("The supplied OM SDK session or context is null.");
            return false;
        }

        try {
            if (session.getAdSession() != null) {
                // Replace the registered ad view with a detached placeholder view
                View registerView = new View(context);
                session.getAdSession().registerAdView(registerView);
            } else {
                YJAdSdkLog.error("OM SDK Pause failed due to null AdSession.");
                return false;
            }
        } catch (final IllegalArgumentException e) {
            logException(e, "pausing a measurement");
            return false;
        }
        YJAdSdkLog.debug("OM SDK Pause success.");
        return true;
    }

    /**
     * Main entry point: creates and starts a measurement session for one ad view and returns the
     * new Session, or null if any stage fails. WebViews get an HTML context built from the WebView
     * itself and ignore verificationScripts and customReferenceData. Other views need at least one
     * verification script for a native context.
     */
    public static synchronized Session registerView(
            View view,
            boolean isHTML,
            boolean isVideo,
            String version,
            List<VerificationScript> verificationScripts,
            String content,
            String customReferenceID,
            String customReferenceData,
            YJFriendlyObstruction... friendlyObstructions
    ) {
        if (!isOmidActive()) {
            return null;
        }
        // version becomes the partner version passed to Partner.createPartner, which is why an
        // empty value is refused.
        if (TextUtils.isEmpty(version)) {
            YJAdSdkLog.error("OM SDK RegisterView failed due to null or empty version.");
            return null;
        }
        AdSessionConfiguration adSessionConfiguration =
                createSessionConfiguration(view, isHTML, isVideo);
        if (adSessionConfiguration == null) {
            YJAdSdkLog.error("OM SDK RegisterView failed due to the failure of AdSessionConfiguration creation.");
            return null;
        }
        AdSessionContext adSessionContext;
        try {
            Partner partner = Partner.createPartner("ExamplePartner", version);
            // The view's class, not isHTML, picks the kind of context; isHTML only sets the
            // impression owner in the configuration.
            if (view instanceof WebView) {
                YJAdSdkLog.debug("The target View of registerView is WebView.");
                adSessionContext = null;

                if (isOmidActive()) {
                    try {
                        adSessionContext = AdSessionContext
                                .createHtmlAdSessionContext(
                                        partner,
                                        (WebView) view,
                                        content,
                                        customReferenceID
                                );
                    } catch (IllegalArgumentException e) {
                        logException(e, "creating web view ad session context");
                    }
                }
            } else {
                YJAdSdkLog.debug("The target View of registerView is not WebView.");
                adSessionContext = createNativeAdSessionContext(
                        partner,
                        verificationScripts,
                        content,
                        customReferenceID,
                        customReferenceData
                );
            }
            if (adSessionContext == null) {
                YJAdSdkLog.error("OM SDK RegisterView failed due to the failure of AdSessionContext creation.");
                return null;
            }

            // The order is: create the session, register the ad view, add obstructions, then
            // start. Obstructions are therefore attached before startAdSession runs.
            Session session = new Session();
            AdSession adSession = AdSession.createAdSession(adSessionConfiguration, adSessionContext);
            adSession.registerAdView(view);
            session.setAdSession(adSession);
            // The boolean from addFriendlyObstruction is not checked, so a failed obstruction does
            // not stop registration.
            if (friendlyObstructions != null) {
                addFriendlyObstruction(
                        session,
                        friendlyObstructions
                );
                YJAdSdkLog.debug("AddFriendlyObstruction before OM SDK registerView complete.");
            } else {
                YJAdSdkLog.debug("AddFriendlyObstruction was skipped.");
            }
            // startAdSession returns null on failure, and that null is what this method returns.
            session = startAdSession(session, isVideo);
            YJAdSdkLog.debug("OM SDK start success.");
            return session;

        } catch (IllegalArgumentException e) {
            logException(e, "registering an Ad view");
            return null;
        }
    }

    /**
     * Clears every obstruction on the AdSession. resume calls it before adding the new set.
     */
    public static synchronized boolean removeAllFriendlyObstructions(Session session) {
        if (!isOmidActive()) {
            return false;
        }
        if (!hasAdSession(session)) {
            return false;
        }

        try {
            session.getAdSession().removeAllFriendlyObstructions();
        } catch (IllegalArgumentException e) {
            logException(e, "removing all friendlyObstructions");
            return false;
        }
        YJAdSdkLog.debug("OM SDK removeAllFriendlyObstructions complete.");
        return true;
    }

    /**
     * Removes obstructions view by view, skipping null entries. An SDK exception stops the loop,
     * keeps the removals already made and returns false.
     */
    @SuppressWarnings("unused")
    public static synchronized boolean removeFriendlyObstruction(
            Session session,
            View... views
    ) {
        if (!isOmidActive()) {
            return false;
        }
        if (!hasAdSession(session)) {
            return false;
        }
        if (views == null) {
            YJAdSdkLog.error("The supplied view is null.");
            return false;
        }

        try {
            for (View view : views) {
                if (view != null) {
                    session.getAdSession().removeFriendlyObstruction(view);
                } else {
                    YJAdSdkLog.error("RemoveFriendlyObstruction was skipped due to the supplied view is null.");
                }
            }
        } catch (IllegalArgumentException e) {
            logException(e, "removing friendlyObstructions");
            return false;
        }
        YJAdSdkLog.debug("OM SDK removeFriendlyObstruction complete.");
        return true;
    }

    /**
     * Counterpart to pause: registers the ad view again, then replaces the whole obstruction set
     * with the supplied one. Each obstruction gets its own addFriendlyObstruction call, which
     * catches its own exception, so one rejected obstruction does not block the rest.
     */
    public static synchronized boolean resume(
            Session session,
            View view,
            YJFriendlyObstruction... yjFriendlyObstructions
    ) {
        if (!isOmidActive()) {
            return false;
        }
        if (session == null) {
            YJAdSdkLog.error("The supplied OM SDK session is null.");
            return false;
        }
        try {
            if (session.getAdSession() != null) {
                session.getAdSession().registerAdView(view);
                // The nested calls take the same class lock this method already holds; Java
                // monitors allow the same thread to re-enter it. A failed removal is only logged
                // and resume carries on.
                if (removeAllFriendlyObstructions(session)) {
                    YJAdSdkLog.debug("All added FriendlyObstructions has been removed before OM SDK resume.");
                } else {
                    YJAdSdkLog.error("Failed to removeAllFriendlyObstructions before OM SDK resume.");
                }
                if (yjFriendlyObstructions != null) {
                    for (YJFriendlyObstruction obstruction : yjFriendlyObstructions) {
                        addFriendlyObstruction(session, obstruction);
                    }
                    YJAdSdkLog.debug("AddFriendlyObstruction before OM SDK resume complete.");
                } else {
                    YJAdSdkLog.debug("AddFriendlyObstruction was skipped.");
                }
            } else {
                YJAdSdkLog.error("OM SDK Resume failed due to null AdSession.");
                return false;
            }
        } catch (final IllegalArgumentException e) {
            logException(e, "resuming a measurement");
            return false;
        }

        YJAdSdkLog.debug("OM SDK Resume success.");
        return true;
    }

    /**
     * Buffer events go through MediaEvents. An IllegalStateException from the SDK is logged and
     * becomes false.
     */
    @SuppressWarnings("unused")
    public static synchronized boolean videoBufferFinish(Session session) {
        if (!isOmidActive()) {
            return false;
        }
        if (!hasMediaEvent(session)) {
            return false;
        }
        try {
            session.getMediaEvent().bufferFinish();

        } catch (final IllegalStateException e) {
            logException(e, "sending video buffer finish event");
            return false;
        }
        YJAdSdkLog.debug("OM SDK videoBufferFinish success.");
        return true;
    }

    @SuppressWarnings("unused")
    public static synchronized boolean videoBufferStart(Session session) {
        if (!isOmidActive()) {
            return false;
        }
        if (!hasMediaEvent(session)) {
            return false;
        }
        try {
            session.getMediaEvent().bufferStart();
        } catch (final IllegalStateException e) {
            logException(e, "sending video buffer start event");
            return false;
        }
        YJAdSdkLog.debug("OM SDK videoBufferStart success.");
        return true;
    }

    /**
     * Like the other MediaEvents calls, this fails for a display session, which never gets
     * MediaEvents.
     */
    public static synchronized boolean videoComplete(Session session) {
        if (!isOmidActive()) {
            return false;
        }
        if (!hasMediaEvent(session)) {
            return false;
        }
        try {
            session.getMediaEvent().complete();
        } catch (final IllegalStateException e) {
            logException(e, "sending video complete event");
            return false;
        }

        YJAdSdkLog.debug("OM SDK videoComplete success.");
        return true;
    }

    /**
     * Unlike the media-event methods, this goes through the AdSession, so it also works for
     * sessions started without MediaEvents.
     */
    public static synchronized boolean videoError(Session session, String errorMsg) {
        if (!isOmidActive()) {
            return false;
        }
        if (!hasAdSession(session)) {
            return false;
        }
        if (TextUtils.isEmpty(errorMsg)) {
            YJAdSdkLog.error("Failed to execute sending video error" +
                    " due to the supplied empty error message.");
            return false;
        }

        try {
            session.getAdSession().error(ErrorType.VIDEO, errorMsg);

        } catch (final IllegalArgumentException e) {
            logException(e, "sending video error");
            return false;
        } catch (final IllegalStateException e) {
            logException(e, "sending video error");
            return false;
        }
        YJAdSdkLog.debug("OM SDK videoError success.");
        return true;
    }

    /**
     * No playback progress is tracked here. Each quartile or midpoint event is sent only when the
     * player calls the matching method.
     */
    public static synchronized boolean videoFirstQuartile(Session session) {
        if (!isOmidActive()) {
            return false;
        }
        if (!hasMediaEvent(session)) {
            return false;
        }
        try {
            session.getMediaEvent().firstQuartile();
        } catch (final IllegalStateException e) {
            logException(e, "sending video first quartile event");
            return false;
        }
        YJAdSdkLog.debug("OM SDK firstQuartile success.");
        return true;
    }

    /**
     * The interaction type is fixed to CLICK regardless of what the player reports.
     */
    public static synchronized boolean videoInteractionClick(Session session) {
        if (!isOmidActive()) {
            return false;
        }
        if (!hasMediaEvent(session)) {
            return false;
        }
        InteractionType interactionType = InteractionType.CLICK;
        try {
            session.getMediaEvent().adUserInteraction(interactionType);
        } catch (final IllegalArgumentException e) {
            logException(e, "sending Interaction of video click");
            return false;
        } catch (final IllegalStateException e) {
            logException(e, "sending Interaction of video click");
            return false;
        }
        YJAdSdkLog.debug(
                "OM SDK videoInteractionClick success,InteractionType:[" +
                        interactionType.toString() + "].");
        return true;
    }

    /**
     * Sends the loaded event with VAST properties. It needs AdEvents but not MediaEvents. Example:
     * initPosition "PREROLL" maps to Position.PREROLL, while "preroll" makes valueOf throw and the
     * method returns false before any event is sent.
     */
    public static synchronized boolean videoLoaded(
            Session session,
            boolean isVPAIDSkippable,
            String initPosition
    ) {
        if (!isOmidActive()) {
            return false;
        }
        if (session == null) {
            YJAdSdkLog.error("The supplied OM SDK session is null.");
            return false;
        }

        // The outer try catches the IllegalStateException that loaded may throw. The inner tries
        // handle the IllegalArgumentException of their own step, so the log names the step that
        // failed.
        try {
            Position videoPosition;
            try {
                videoPosition = Position.valueOf(initPosition);
            } catch (final IllegalArgumentException e) {
                logException(e, "converting position");
                return false;
            }
            VastProperties vastProperties;
            try {
                vastProperties = VastProperties.createVastPropertiesForNonSkippableMedia(
                        isVPAIDSkippable,
                        videoPosition);
                AdEvents adEvents = session.getAdEvent();
                if (adEvents == null) {
                    YJAdSdkLog.error("The supplied OM SDK session's ad event is null.");
                    return false;
                } else {
                    session.getAdEvent().loaded(vastProperties);
                }
            } catch (final IllegalArgumentException e) {
                logException(e, "sending video loaded event");
                return false;
            }
        } catch (final IllegalStateException e) {
            logException(e, "sending video loaded event");
            return false;
        }
        YJAdSdkLog.debug("OM SDK videoLoaded success.");
        return true;
    }

    public static synchronized boolean videoMidPoint(Session session) {
        if (!isOmidActive()) {
            return false;
        }
        if (!hasMediaEvent(session)) {
            return false;
        }
        try {
            session.getMediaEvent().midpoint();
        } catch (final IllegalStateException e) {
            logException(e, "sending video midpoint event");
            return false;
        }
        YJAdSdkLog.debug("OM SDK videoMidPoint success.");
        return true;
    }

    /**
     * Reports a player pause only. The registered view stays tracked, unlike pause, which swaps
     * the registered view out.
     */
    public static synchronized boolean videoPause(Session session) {
        if (!isOmidActive()) {
            return false;
        }
        if (!hasMediaEvent(session)) {
            return false;
        }
        try {
            session.getMediaEvent().pause();

        } catch (final IllegalStateException e) {
            logException(e, "sending video pause event");
            return false;
        }
        YJAdSdkLog.debug("OM SDK videoPause success.");
        return true;
    }

    /**
     * videoPlayerState must be one of the PLAYER_STATE_* names. Example: "FULLSCREEN" becomes
     * PlayerState.FULLSCREEN, while "fullscreen" fails valueOf and returns false before the SDK is
     * called.
     */
    public static synchronized boolean videoPlayerStateChange(
            Session session,
            String videoPlayerState
    ) {
        if (!isOmidActive()) {
            return false;
        }
        if (!hasMediaEvent(session)) {
            return false;
        }
        PlayerState playerState;
        try {
            playerState = PlayerState.valueOf(videoPlayerState);
        } catch (final IllegalArgumentException e) {
            logException(e, "converting player state");
            return false;
        }
        try {
            session.getMediaEvent().playerStateChange(playerState);

        } catch (final IllegalArgumentException e) {
            logException(e, "sending video player state change event");
            return false;
        } catch (final IllegalStateException e) {
            logException(e, "sending video player state change event");
            return false;
        }
        YJAdSdkLog.debug(
                "OM SDK videoPlayerStateChange success,PlayerState:[" + videoPlayerState + "].");
        return true;
    }

    /**
     * Counterpart to videoPause. It does not re-register the ad view; that is done by resume.
     */
    public static synchronized boolean videoResume(Session session) {
        if (!isOmidActive()) {
            return false;
        }
        if (!hasMediaEvent(session)) {
            return false;
        }
        try {
            session.getMediaEvent().resume();

        } catch (final IllegalStateException e) {
            logException(e, "sending video resume event");
            return false;
        }
        YJAdSdkLog.debug("OM SDK videoResume success.");
        return true;
    }

    /**
     * Reports that the user skipped the video; it needs the MediaEvents created for video
     * sessions.
     */
    public static synchronized boolean videoSkipped(Session session) {
        if (!isOmidActive()) {
            return false;
        }
        if (!hasMediaEvent(session)) {
            return false;
        }
        try {
            session.getMediaEvent().skipped();
        } catch (final IllegalStateException e) {
            logException(e, "sending video skip event");
            return false;
        }
        YJAdSdkLog.debug("OM SDK videoSkipped success.");
        return true;
    }

    /**
     * duration and volume are passed to MediaEvents.start unchanged. Values the SDK rejects raise
     * IllegalArgumentException, which is logged and returned as false.
     */
    public static synchronized boolean videoStart(
            Session session,
            float duration,
            float volume
    ) {
        if (!isOmidActive()) {
            return false;
        }
        if (!hasMediaEvent(session)) {
            return false;
        }
        try {
            session.getMediaEvent().start(duration, volume);
        } catch (final IllegalArgumentException e) {
            logException(e, "sending video start event");
            return false;
        } catch (final IllegalStateException e) {
            logException(e, "sending video start event");
            return false;
        }
        YJAdSdkLog.debug("OM SDK videoStart success.");
        return true;
    }

    /**
     * Last progress marker before videoComplete. Like the others, it is sent only when the player
     * calls it.
     */
    public static synchronized boolean videoThirdQuartile(Session session) {
        if (!isOmidActive()) {
            return false;
        }
        if (!hasMediaEvent(session)) {
            return false;
        }
        try {
            session.getMediaEvent().thirdQuartile();
        } catch (final IllegalStateException e) {
            logException(e, "sending video third quartile event");
            return false;
        }
        YJAdSdkLog.debug("OM SDK videoThirdQuartile success.");
        return true;
    }

    /**
     * The volume is logged exactly as passed to the SDK, so a rejected value can be read from the
     * error path's absence of this debug line.
     */
    public static synchronized boolean videoVolumeChange(Session session, float volume) {
        if (!isOmidActive()) {
            return false;
        }
        if (!hasMediaEvent(session)) {
            return false;
        }
        try {
            session.getMediaEvent().volumeChange(volume);
        } catch (final IllegalArgumentException e) {
            logException(e, "sending video volume change event");
            return false;
        } catch (final IllegalStateException e) {
            logException(e, "sending video volume change event");
            return false;
        }

        YJAdSdkLog.debug("OM SDK videoVolumeChange success,videoVolume:[" + volume + "].");
        return true;
    }
}
