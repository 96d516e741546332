/*
 * Robolectric tests that run the ad SDK's clients and views against a local ad gateway started
 * before and stopped after every test. Loads are asynchronous, so each test registers a listener
 * and uses waitFor to pump the main looper until an outcome arrives, then asserts on the result,
 * the beacon paths the server recorded or the built views. loadNative and texts are shared helpers
 * for loading native ads and collecting the text a view tree shows.
 */
package jp.co.weltalin.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.iab.omid.library.yahoocorpjp.adsession.AdSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import jp.co.weltalin.android.ads.adcomponent.AppMarketDialogFragment;
import jp.co.weltalin.android.ads.data.YJNativeAdData;
import jp.co.weltalin.android.ads.sharedlib.data.YJAdSdkErrorInfo;
import jp.co.weltalin.android.ads.standin.AdGatewayStandIn;

/** The ad SDK's jobs against the ad gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class YJAdsTest {

    private AdGatewayStandIn server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = AdGatewayStandIn.start();
        // Android grants the manifest's normal permissions at install time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Records one load's outcome: "loaded", "noad" or the failure's error code. */
    static class Result implements YJAdRequestListener {
        /**
         * Only the last callback's value is kept; tests wait for it to leave null.
         */
        final AtomicReference<String> outcome = new AtomicReference<>();

        @Override
        public void onLoaded() {
            outcome.set("loaded");
        }

        @Override
        public void onFailed(YJAdSdkErrorInfo errorInfo) {
            outcome.set(String.valueOf(errorInfo.getCode()));
        }

        @Override
        public void onNotExistAvailableAd() {
            outcome.set("noad");
        }
    }

    /**
     * Each round first runs pending main-looper tasks, since callbacks posted there run only when
     * the test idles the looper, then sleeps 20 ms for background threads; after 500 rounds, about
     * 10 seconds plus idle time, it fails with "timed out".
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Builds a native client for the unit, waits for and asserts a loaded outcome, then drains the
     * client's iterator into a list; tests that expect a failed load cannot use it.
     */
    private List<YJNativeAdData> loadNative(String adUnitId) throws InterruptedException {
        YJNativeAdClient client = new YJNativeAdClient(context, adUnitId);
        Result result = new Result();
        client.setAdRequestListener(result);
        client.loadAd();
        waitFor(() -> result.outcome.get() != null);
        assertEquals("loaded", result.outcome.get());
        List<YJNativeAdData> ads = new ArrayList<>();
        while (client.hasNext()) {
            ads.add(client.next());
        }
        return ads;
    }

    @Test
    public void nativeAdLoadsForItsUnitAndSendsImpressionBeacons() throws Exception {
        // One ad is expected, whose title and unit id both echo the requested unit name.
        List<YJNativeAdData> ads = loadNative("feature-native");
        assertEquals(1, ads.size());
        assertEquals("Ad for feature-native", ads.get(0).getTitle());
        assertEquals("feature-native", ads.get(0).getAdUnitId());
        assertNotNull(ads.get(0).getImarkImage());
        // Beacons are sent after loading, so they are polled for; both an imps and an mimps path
        // for the unit must appear.
        waitFor(() -> server.getBeacons().contains("/beacon/imps/feature-native")
                && server.getBeacons().contains("/beacon/mimps/feature-native"));
    }

    @Test
    public void vastClientHandsOverTheVastDocument() throws Exception {
        YJVastClient client = new YJVastClient(context, "player-vast");
        Result result = new Result();
        client.setYJAdRequestListener(result);
        client.loadAd();
        waitFor(() -> result.outcome.get() != null);
        assertEquals("loaded", result.outcome.get());
        // The VAST document is handed over as text; the checks only look at its start tag and that
        // it names the unit.
        assertTrue(client.getVastXml().startsWith("<VAST"));
        assertTrue(client.getVastXml().contains("player-vast"));
    }

    @Test
    public void viewabilityMeasurementStartsPausesAndFinishes() throws Exception {
        // Measurement must be activated before a session can start; here it is bound to a fresh
        // View that is attached to no window.
        assertTrue(YJOmsdk.activate(context));
        YJNativeAdData ad = loadNative("feature-native").get(0);
        View view = new View(context);
        assertTrue(YJOmsdk.startMeasurement(ad, view));
        AdSession session = ad.getOmsdkSession().getAdSession();
        assertTrue(session.isStarted());
        // Advancing the main looper's clock by 600 ms runs its timed tasks without waiting in real
        // time, after which an impression event must have been recorded.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(session.getEvents().contains("impression"));
        assertTrue(YJOmsdk.pauseMeasurement(ad, context));
        assertTrue(YJOmsdk.finishMeasurement(ad));
        assertTrue(session.isFinished());
        // Finishing must also clear the session held by the ad data.
        assertNull(ad.getOmsdkSession().getAdSession());
    }

    @Test
    public void responsesTheClientCannotUseAreReportedAsFailures() throws Exception {
        // Three loads with different faults run at once and are waited for together; each must
        // fail with its own error code.
        Result wrongType = new Result();
        // A native client asked for the VAST unit gets a response of a kind it cannot use.
        YJNativeAdClient nativeForVast = new YJNativeAdClient(context, "player-vast");
        nativeForVast.setAdRequestListener(wrongType);
        nativeForVast.loadAd();
        Result serverError = new Result();
        YJVastClient badEndPoint = new YJVastClient(context, "player-vast");
        // The endpoint is read from the system property named by the gateway class; appending
        // /missing targets a path the server does not serve.
        badEndPoint.setTargetEndPoint(System.getProperty(AdGatewayStandIn.ENDPOINT_PROPERTY) + "/missing");
        badEndPoint.setYJAdRequestListener(serverError);
        badEndPoint.loadAd();
        Result noUnit = new Result();
        YJNativeAdClient withoutUnit = new YJNativeAdClient(context, null);
        withoutUnit.setAdRequestListener(noUnit);
        withoutUnit.loadAd();
        waitFor(() -> wrongType.outcome.get() != null && serverError.outcome.get() != null
                && noUnit.outcome.get() != null);
        assertEquals("103", wrongType.outcome.get());
        assertEquals("112", serverError.outcome.get());
        assertEquals("102", noUnit.outcome.get());
        assertFalse(nativeForVast.hasNext());
    }
    /**
     * Depth-first walk that appends the text of every TextView in the tree, in child order, to the
     * given list and returns that list; views that are neither TextView nor ViewGroup add nothing.
     */
    static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void bannerViewShowsTheBannerAndReportsItLoaded() throws Exception {
        YJAdView view = new YJAdView(context, "feature-banner");
        Result result = new Result();
        view.setYJAdRequestListener(result);
        view.loadAd();
        // The banner's WebView becomes the view's first child; its HTML is loaded from data, so
        // the check reads the last loadDataWithBaseURL call.
        waitFor(() -> view.getChildCount() > 0);
        WebView banner = (WebView) view.getChildAt(0);
        assertTrue(shadowOf(banner).getLastLoadDataWithBaseURL().data.contains("Ad for feature-banner"));
        // Robolectric's WebView renders no pages, so the test calls onPageFinished itself before
        // waiting for the loaded outcome and the eximps beacon.
        shadowOf(banner).getWebViewClient().onPageFinished(banner, null);
        waitFor(() -> result.outcome.get() != null);
        assertEquals("loaded", result.outcome.get());
        waitFor(() -> server.getBeacons().contains("/beacon/eximps/feature-banner"));
    }

    @Test
    public void surveyAndCarouselViewsShowTheirAdData() throws Exception {
        YJNativeAdData survey = loadNative("feature-survey").get(0);
        // The survey view is inspected without attaching it to a window; its click handler is a
        // no-op lambda.
        List<String> surveyTexts = texts(new YJInBannerSurveyView(context, survey, url -> { }), new ArrayList<>());
        assertTrue(surveyTexts.toString(), surveyTexts.contains("Did you know this product?"));
        assertTrue(surveyTexts.toString(), surveyTexts.contains("Yes"));

        YJNativeAdData carouselAd = loadNative("feature-carousel").get(0);
        AtomicReference<String> carousel = new AtomicReference<>();
        YJCarouselView view = new YJCarouselView(context, carouselAd, new YJCarouselListener() {
            @Override
            public void onLoaded(YJCarouselView carouselView) {
                carousel.set("loaded");
            }

            @Override
            public void onFailed(YJCarouselView carouselView, YJAdSdkErrorInfo errorInfo) {
                carousel.set(String.valueOf(errorInfo.getCode()));
            }

            @Override
            public void onCellClicked(YJCarouselView carouselView, int index, String body) {
            }

            @Override
            public void onIiconClicked(YJCarouselView carouselView, String url) {
            }
        });
        // The listener records loaded or the error code; the click callbacks stay empty since the
        // test checks only loading and the item text.
        view.init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(view);
        // the stand-in serves the items' images, which load off the main thread
        waitFor(() -> carousel.get() != null);
        assertEquals("loaded", carousel.get());
        assertTrue(texts(view, new ArrayList<>()).toString(), texts(view, new ArrayList<>()).contains("Item 1"));
    }

    @Test
    public void premiumAdOpensItsLandingPageThroughTheAppMarketDialog() throws Exception {
        YJNativeAdData premium = loadNative("interstitial").get(0);
        assertTrue(premium.getStandardImageUrl().endsWith("/image/interstitial.png"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The dialog is shown directly with the ad's landing page URL, and the looper is idled so
        // the fragment transaction commits and the dialog appears.
        AppMarketDialogFragment.newInstance(premium.getLpUrl()).show(activity.getSupportFragmentManager(), "market");
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowDialog returns the most recently shown dialog, which must be an AlertDialog.
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing the positive button must start an ACTION_VIEW activity for exactly the landing
        // page URL.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(premium.getLpUrl(), opened.getDataString());
    }
}
