/*
 * Dagger members injector that fills the pageTrackerFactory, irPageView and yahooAnalyticsLogger
 * fields of an existing VideoQualityDialog. injectMembers pulls one value from each of its three
 * providers and routes it through the matching static inject method, which assigns the field. The
 * static methods work on their own too, for setting one field without the providers. create builds
 * an injector from the three providers.
 */
package jp.co.weltalin.gyao.android.app.ui.videoquality;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.track.IRPageView;
import jp.co.weltalin.gyao.android.app.track.PageTrackerFactory;
import jp.co.weltalin.gyao.android.app.track.YahooAnalyticsLogger;

@SuppressWarnings("unchecked")
public final class VideoQualityDialog_MembersInjector implements MembersInjector<VideoQualityDialog> {
    public final Provider<PageTrackerFactory> pageTrackerFactoryProvider;

    public final Provider<IRPageView> irPageViewProvider;

    public final Provider<YahooAnalyticsLogger> yahooAnalyticsLoggerProvider;

    public VideoQualityDialog_MembersInjector(
            Provider<PageTrackerFactory> pageTrackerFactoryProvider,
            Provider<IRPageView> irPageViewProvider,
            Provider<YahooAnalyticsLogger> yahooAnalyticsLoggerProvider) {
        this.pageTrackerFactoryProvider = pageTrackerFactoryProvider;
        this.irPageViewProvider = irPageViewProvider;
        this.yahooAnalyticsLoggerProvider = yahooAnalyticsLoggerProvider;
    }

    @Override
    public void injectMembers(VideoQualityDialog instance) {
        // Providers are queried in field order: page tracker factory, then page view, then logger.
        // Each injection call queries them afresh, so a repeated injection overwrites all three
        // fields.
        injectPageTrackerFactory(instance, pageTrackerFactoryProvider.get());
        injectIrPageView(instance, irPageViewProvider.get());
        injectYahooAnalyticsLogger(instance, yahooAnalyticsLoggerProvider.get());
    }

    public static MembersInjector<VideoQualityDialog> create(
            Provider<PageTrackerFactory> pageTrackerFactoryProvider,
            Provider<IRPageView> irPageViewProvider,
            Provider<YahooAnalyticsLogger> yahooAnalyticsLoggerProvider) {
        return new VideoQualityDialog_MembersInjector(pageTrackerFactoryProvider, irPageViewProvider, yahooAnalyticsLoggerProvider);
    }

    /**
     * Each static setter is a plain assignment with no null check; a null passed in is stored as
     * is.
     */
    public static void injectPageTrackerFactory(VideoQualityDialog instance,
                                                PageTrackerFactory pageTrackerFactory) {
        instance.pageTrackerFactory = pageTrackerFactory;
    }

    public static void injectIrPageView(VideoQualityDialog instance, IRPageView irPageView) {
        instance.irPageView = irPageView;
    }

    public static void injectYahooAnalyticsLogger(VideoQualityDialog instance,
                                                  YahooAnalyticsLogger yahooAnalyticsLogger) {
        instance.yahooAnalyticsLogger = yahooAnalyticsLogger;
    }
}
