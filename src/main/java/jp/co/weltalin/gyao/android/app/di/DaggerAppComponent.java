/*
 * Builds and hands out the app's shared objects through one component. The constructor runs
 * initialize, which sets up a chain of providers; the accessor methods and the inject methods then
 * pull objects from those providers or call module methods directly. Providers wrapped in
 * DoubleCheck create their object on the first get and return that same object afterwards. The
 * others create a new object on every get. The nested builders create player, calendar and my-list
 * scopes, which read the parent's provider fields, so the parent must be fully initialized before
 * any of them is built.
 */
package jp.co.weltalin.gyao.android.app.di;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.weltalin.gyao.android.app.AppLifecycle;
import jp.co.weltalin.gyao.android.app.CastHandleActivity;
import jp.co.weltalin.gyao.android.app.CastHandleActivity_MembersInjector;
import jp.co.weltalin.gyao.android.app.FavoriteSnackbar;
import jp.co.weltalin.gyao.android.app.GyaoApplication;
import jp.co.weltalin.gyao.android.app.GyaoApplication_MembersInjector;
import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.abtest.AbTestRepository;
import jp.co.weltalin.gyao.android.app.audiocaption.AudioCaptionRepository;
import jp.co.weltalin.gyao.android.app.auth.AuthManager;
import jp.co.weltalin.gyao.android.app.cast.CastManager;
import jp.co.weltalin.gyao.android.app.cast.CastManagerFacade;
import jp.co.weltalin.gyao.android.app.cast.CastManagerFacade_Factory;
import jp.co.weltalin.gyao.android.app.config.AppConfig;
import jp.co.weltalin.gyao.android.app.config.AppSettingsRepository;
import jp.co.weltalin.gyao.android.app.deeplink.Approach;
import jp.co.weltalin.gyao.android.app.message.AppMessageManager;
import jp.co.weltalin.gyao.android.app.notification.NotificationRegister;
import jp.co.weltalin.gyao.android.app.notification.YjPushService;
import jp.co.weltalin.gyao.android.app.playbackspeed.PlaybackSpeedRepository;
import jp.co.weltalin.gyao.android.app.sd.ui.Navigator;
import jp.co.weltalin.gyao.android.app.sd.ui.Navigator_Factory;
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureFragment;
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureFragment_MembersInjector;
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.MyListComponent;
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.MyListModule;
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.MyListViewModel;
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.MyListViewModel_MembersInjector;
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryFragment;
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryFragment_MembersInjector;
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.FavoriteFragment;
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.FavoriteFragment_MembersInjector;
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.WatchListSortOrderRepository;
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchFragment;
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchFragment_MembersInjector;
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.history.SearchHistory;
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonPageFragment;
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonPageFragment_MembersInjector;
import jp.co.weltalin.gyao.android.app.sd.ui.web.WebActivity;
import jp.co.weltalin.gyao.android.app.sd.ui.web.WebActivity_MembersInjector;
import jp.co.weltalin.gyao.android.app.shortcut.ShortcutHelper;
import jp.co.weltalin.gyao.android.app.statistics.ContinuousUsingTimeManager;
import jp.co.weltalin.gyao.android.app.statistics.ContinuousUsingTimeManager_Factory;
import jp.co.weltalin.gyao.android.app.statistics.LaunchStatusChecker;
import jp.co.weltalin.gyao.android.app.track.CustomLoggerSenderFactory;
import jp.co.weltalin.gyao.android.app.track.EventTracker;
import jp.co.weltalin.gyao.android.app.track.EventTracker_Factory;
import jp.co.weltalin.gyao.android.app.track.GyaoAdjust;
import jp.co.weltalin.gyao.android.app.track.IRPageView;
import jp.co.weltalin.gyao.android.app.track.PageTrackerFactory;
import jp.co.weltalin.gyao.android.app.track.YahooAnalyticsLogger;
import jp.co.weltalin.gyao.android.app.ui.ad.InterstitialAdDialogFragment;
import jp.co.weltalin.gyao.android.app.ui.ad.InterstitialAdDialogFragment_MembersInjector;
import jp.co.weltalin.gyao.android.app.ui.arrivals.ArrivalsPageFragment;
import jp.co.weltalin.gyao.android.app.ui.arrivals.ArrivalsPageFragment_MembersInjector;
import jp.co.weltalin.gyao.android.app.ui.auth.AuthActivity;
import jp.co.weltalin.gyao.android.app.ui.auth.AuthActivity_MembersInjector;
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarComponent;
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarFragment;
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarFragment_MembersInjector;
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarModule;
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarPageFragment;
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarPageFragment_MembersInjector;
import jp.co.weltalin.gyao.android.app.ui.calendar.page.CalendarPageViewModel;
import jp.co.weltalin.gyao.android.app.ui.calendar.page.CalendarPageViewModel_Factory;
import jp.co.weltalin.gyao.android.app.ui.debugmenu.DebugMenuViewModel;
import jp.co.weltalin.gyao.android.app.ui.debugmenu.DebugMenuViewModel_Factory;
import jp.co.weltalin.gyao.android.app.ui.devices.DevicesViewModel;
import jp.co.weltalin.gyao.android.app.ui.devices.DevicesViewModel_Factory;
import jp.co.weltalin.gyao.android.app.ui.feature.FeatureWebViewPageFragment;
import jp.co.weltalin.gyao.android.app.ui.feature.FeatureWebViewPageFragment_MembersInjector;
import jp.co.weltalin.gyao.android.app.ui.feature.SpecialFeaturePageFragment;
import jp.co.weltalin.gyao.android.app.ui.feature.SpecialFeaturePageFragment_MembersInjector;
import jp.co.weltalin.gyao.android.app.ui.info.InfoViewModel;
import jp.co.weltalin.gyao.android.app.ui.info.InfoViewModel_Factory;
import jp.co.weltalin.gyao.android.app.ui.main.AppSchemeHandleActivity;
import jp.co.weltalin.gyao.android.app.ui.main.AppSchemeHandleActivity_MembersInjector;
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity;
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity_MembersInjector;
import jp.co.weltalin.gyao.android.app.ui.player.GyaoPlayerParams;
import jp.co.weltalin.gyao.android.app.ui.player.PlayerActivity;
import jp.co.weltalin.gyao.android.app.ui.player.PlayerActivity_MembersInjector;
import jp.co.weltalin.gyao.android.app.ui.player.PlayerSubcomponent;
import jp.co.weltalin.gyao.android.app.ui.player.RentalPlayerParams;
import jp.co.weltalin.gyao.android.app.ui.player.RentalPlayerSubcomponent;
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerViewModel;
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerViewModel_Factory;
import jp.co.weltalin.gyao.android.app.ui.player.promotion.CastPromotion;
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerViewModel;
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerViewModel_Factory;
import jp.co.weltalin.gyao.android.app.ui.promotion.ReviewPromotion;
import jp.co.weltalin.gyao.android.app.ui.promotion.ReviewPromotionDialogFragment;
import jp.co.weltalin.gyao.android.app.ui.promotion.ReviewPromotionDialogFragment_MembersInjector;
import jp.co.weltalin.gyao.android.app.ui.promotion.UpdatePromotion;
import jp.co.weltalin.gyao.android.app.ui.promotion.UpdatePromotionDialogFragment;
import jp.co.weltalin.gyao.android.app.ui.promotion.UpdatePromotionDialogFragment_MembersInjector;
import jp.co.weltalin.gyao.android.app.ui.promotion.WatchPromotionDialog;
import jp.co.weltalin.gyao.android.app.sd.ui.feature.pickups.PickupListFragment;
import jp.co.weltalin.gyao.android.app.sd.ui.feature.pickups.PickupListFragment_MembersInjector;
import jp.co.weltalin.gyao.android.app.ui.promotion.WatchPromotionDialog_MembersInjector;
import jp.co.weltalin.gyao.android.app.ui.purchased.subscription.RentalSubscriptionViewModel;
import jp.co.weltalin.gyao.android.app.ui.purchased.subscription.RentalSubscriptionViewModel_Factory;
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingPageFragment;
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingPageFragment_MembersInjector;
import jp.co.weltalin.gyao.android.app.ui.rental.history.RentalHistoryViewModel;
import jp.co.weltalin.gyao.android.app.ui.rental.history.RentalHistoryViewModel_Factory;
import jp.co.weltalin.gyao.android.app.ui.rental.history.StoreRentalHistoryViewModel;
import jp.co.weltalin.gyao.android.app.ui.rental.history.StoreRentalHistoryViewModel_Factory;
import jp.co.weltalin.gyao.android.app.ui.rental.history.list.RentalHistoryPageViewModel;
import jp.co.weltalin.gyao.android.app.ui.rental.history.list.RentalHistoryPageViewModel_Factory;
import jp.co.weltalin.gyao.android.app.ui.rental.history.list.StoreRentalHistoryPageViewModel;
import jp.co.weltalin.gyao.android.app.ui.rental.history.list.StoreRentalHistoryPageViewModel_Factory;
import jp.co.weltalin.gyao.android.app.ui.rental.program.ProgramPageActivity;
import jp.co.weltalin.gyao.android.app.ui.rental.program.ProgramPageActivity_MembersInjector;
import jp.co.weltalin.gyao.android.app.ui.rental.program.episode.EpisodeListViewModel;
import jp.co.weltalin.gyao.android.app.ui.rental.program.episode.EpisodeListViewModel_Factory;
import jp.co.weltalin.gyao.android.app.ui.rental.program.model.ProgramPageViewModel;
import jp.co.weltalin.gyao.android.app.ui.rental.program.model.ProgramPageViewModel_Factory;
import jp.co.weltalin.gyao.android.app.ui.rental.program.pack.PackListViewModel;
import jp.co.weltalin.gyao.android.app.ui.rental.program.pack.PackListViewModel_Factory;
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SubGenreFragment;
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SubGenreFragment_MembersInjector;
import jp.co.weltalin.gyao.android.app.ui.speed.PlaybackSpeedDialog;
import jp.co.weltalin.gyao.android.app.ui.speed.PlaybackSpeedDialog_MembersInjector;
import jp.co.weltalin.gyao.android.app.ui.videoquality.VideoQualityDialog;
import jp.co.weltalin.gyao.android.app.ui.videoquality.VideoQualityDialog_MembersInjector;
import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityLineRepository;
import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityRepository;
import jp.co.weltalin.gyao.android.network.ApiFacade;
import jp.co.weltalin.gyao.android.network.ApolloClientFacade;
import jp.co.weltalin.gyao.android.network.GyaoServiceApi;
import jp.co.weltalin.gyao.android.network.NetworkRepository;
import jp.co.weltalin.gyao.android.network.OnAuthenticationErrorListener;
import jp.co.weltalin.gyao.foundation.network.YJCookie;

import unnamed.AppComponentBuilderMarker;
import unnamed.AppComponentMarker;
import unnamed.GyaoPlayerBuilderMarker;
import unnamed.GyaoPlayerMarker;
import unnamed.RentalPlayerBuilderMarker;
import unnamed.RentalPlayerMarker;

/**
 * Each instance holds its own cached objects. Two components built for the same Application would
 * therefore hold separate AuthManager, Router, NetworkRepository and other cached instances.
 * Obtain one through builder() rather than calling the constructor directly.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Wraps the Application given to the constructor, so every get returns that one object.
   * Factories that need the Application receive it through this provider.
   */
  public Provider<Application> applicationProvider;

  /**
   * Cached by DoubleCheck, so one LaunchStatusChecker is shared by the event trackers, update
   * promotion, app message manager, page tracker factory and the inject methods that take it.
   */
  public Provider<LaunchStatusChecker> launchStatusCheckerProvider;

  /**
   * Cached, so the same AuthManager reaches the network layer, the router, the push service and
   * every screen that injects it.
   */
  public Provider<AuthManager> authManagerProvider;

  /**
   * Not cached: each get asks NetworkModule again.
   */
  public Provider<Moshi> moshiProvider;

  /**
   * Not cached, so each get calls the module's cookie method again; yjCookie() does the same
   * without going through this provider.
   */
  public Provider<YJCookie> yjCookieProvider;

  public Provider<GyaoServiceApi> gyaoServiceApiProvider;

  public Provider<OnAuthenticationErrorListener> onAuthenticationErrorListenerProvider;

  /**
   * Not cached, but the only consumer assigned in this class is the cached
   * networkRepositoryProvider.
   */
  public Provider<ApiFacade> apiFacadeProvider;

  public Provider<ApolloClientFacade> apolloClientFacadeProvider;

  public Provider<NetworkRepository> networkRepositoryProvider;

  public Provider<UpdatePromotion> updatePromotionProvider;

  public Provider<CastManagerFacade> castManagerFacadeProvider;

  /**
   * Not cached. Only the facade beneath it is cached, so each get runs the module's cast manager
   * method again with that one facade.
   */
  public Provider<CastManager> castManagerProvider;

  public Provider<GyaoAdjust> gyaoAdjustProvider;

  /**
   * Not cached; eventTracker() builds the same combination of Application, cached checker and
   * cached adjust directly, without this provider.
   */
  public Provider<EventTracker> eventTrackerProvider;

  public Provider<AbTestRepository> abTestRepositoryProvider;

  public Provider<AppMessageManager> appMessageManagerProvider;

  public Provider<AppLifecycle> appLifecycleProvider;

  public Provider<IRPageView> irPageViewProvider;

  public Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  public Provider<AppConfig> appConfigProvider;

  public Provider<YjPushService> yjPushServiceProvider;

  /**
   * Cached; Router is the most widely injected object here, so every screen and view model shares
   * one instance.
   */
  public Provider<Router> routerProvider;

  public Provider<Approach> approachProvider;

  public Provider<SharedPreferences> sharedPreferencesProvider;

  public Provider<ContinuousUsingTimeManager> continuousUsingTimeManagerProvider;

  public Provider<ReviewPromotion> reviewPromotionProvider;

  public Provider<CustomLoggerSenderFactory> customLoggerSenderFactoryProvider;

  public Provider<PageTrackerFactory> pageTrackerFactoryProvider;

  public Provider<YahooAnalyticsLogger> yahooAnalyticsLoggerProvider;

  public Provider<NotificationRegister> notificationRegisterProvider;

  public Provider<VideoQualityLineRepository> videoQualityLineRepositoryProvider;

  public Provider<VideoQualityRepository> videoQualityRepositoryProvider;

  public Provider<PlaybackSpeedRepository> playbackSpeedRepositoryProvider;

  public Provider<AudioCaptionRepository> audioCaptionRepositoryProvider;

  public Provider<WatchListSortOrderRepository> watchListSortOrderRepositoryProvider;

  /**
   * None of the view model providers from here to rentalHistoryPageViewModelProvider are cached;
   * each get builds a new view model. Keeping an instance across configuration changes is left to
   * the ViewModelProvider that calls the factory.
   */
  public Provider<CalendarPageViewModel> calendarPageViewModelProvider;

  public Provider<InfoViewModel> infoViewModelProvider;

  public Provider<ProgramPageViewModel> programPageViewModelProvider;

  public Provider<EpisodeListViewModel> episodeListViewModelProvider;

  public Provider<PackListViewModel> packListViewModelProvider;

  /**
   * Not cached. PlayerActivity and WebActivity do not use it; their inject methods build a
   * Navigator directly with the same two arguments.
   */
  public Provider<Navigator> navigatorProvider;

  public Provider<StoreRentalHistoryViewModel> storeRentalHistoryViewModelProvider;

  public Provider<StoreRentalHistoryPageViewModel> storeRentalHistoryPageViewModelProvider;

  public Provider<RentalSubscriptionViewModel> rentalSubscriptionViewModelProvider;

  public Provider<DebugMenuViewModel> debugMenuViewModelProvider;

  public Provider<DevicesViewModel> devicesViewModelProvider;

  public Provider<RentalHistoryViewModel> rentalHistoryViewModelProvider;

  public Provider<RentalHistoryPageViewModel> rentalHistoryPageViewModelProvider;

  /**
   * Not cached, so each get produces a new snackbar through the module.
   */
  public Provider<FavoriteSnackbar> favoriteSnackbarProvider;

  /**
   * Cached, so the snackbar and cast manager it received on first creation stay with it for the
   * life of this component.
   */
  public Provider<CastPromotion> castPromotionProvider;

  /**
   * Kept for the accessors that call module methods directly on each request, such as
   * castManager(), yjCookie() and shortcutHelper().
   */
  public final AppModule appModule;

  /**
   * The plain Application, passed straight to module methods and inject calls that need no
   * provider.
   */
  public final Application application;

  // The marker parameter is unused; it only distinguishes the generated constructor.
  public DaggerAppComponent(AppModule appModuleParam, NetworkModule networkModuleParam, Application app,
      AppComponentMarker marker) {
    // Both fields are set before initialize runs. initialize reads its parameters, not these
    // fields, but the accessors read them later.
    this.application = app;
    this.appModule = appModuleParam;
    // Every provider field is assigned inside this call. Accessors and the inner subcomponent
    // classes read those fields directly, so they would hit null if reached before this point.
    initialize(networkModuleParam, app, appModuleParam);
  }

  public static AppComponent.Builder builder() {
    // The null marker is accepted because the builder's constructor ignores it; the caller must
    // still set the application before build().
    return new AppComponentBuilder(null);
  }

  @Override
  public AbTestRepository abTestRepository() {
    // A cached binding, so each call returns the same instance.
    return abTestRepositoryProvider.get();
  }

  @Override
  public AppSettingsRepository appSettingsRepository() {
    return appSettingsRepositoryProvider.get();
  }

  @Override
  public AudioCaptionRepository audioCaptionRepository() {
    return audioCaptionRepositoryProvider.get();
  }

  @Override
  public AuthManager authManager() {
    return authManagerProvider.get();
  }

  @Override
  public CastManager castManager() {
    // Runs the module method on every call with the one cached facade; this gives the same result
    // as castManagerProvider.get().
    return AppModule_ProvideCastManagerFactory.provideCastManager(appModule, castManagerFacadeProvider.get());
  }

  @Override
  public ContinuousUsingTimeManager continuousUsingTimeManager() {
    return continuousUsingTimeManagerProvider.get();
  }

  @Override
  public EventTracker eventTracker() {
    // Builds a new EventTracker on every call, bypassing eventTrackerProvider. The arguments are
    // always the same Application and the same cached checker and adjust.
    return new EventTracker(application, launchStatusCheckerProvider.get(), gyaoAdjustProvider.get());
  }

  @Override
  public FavoriteSnackbar favoriteSnackbar() {
    // New snackbar per call, and each one gets its own fresh EventTracker from eventTracker().
    return AppModule_FavoriteSnackbarFactory.favoriteSnackbar(appModule, application, eventTracker());
  }

  @Override
  public GyaoAdjust gyaoAdjust() {
    return gyaoAdjustProvider.get();
  }

  @Override
  public GyaoServiceApi gyaoServiceApi() {
    return gyaoServiceApiProvider.get();
  }

  @Override
  public void inject(GyaoApplication gyaoApplication) {
    // Delegates to the private helper; the instance it returns is not needed here.
    injectGyaoApplication(gyaoApplication);
  }

  @Override
  public IRPageView irPageView() {
    return irPageViewProvider.get();
  }

  @Override
  public LaunchStatusChecker launchStatusChecker() {
    return launchStatusCheckerProvider.get();
  }

  @Override
  public NetworkRepository networkRepository() {
    return networkRepositoryProvider.get();
  }

  @Override
  public NotificationRegister notificationRegister() {
    return notificationRegisterProvider.get();
  }

  @Override
  public PageTrackerFactory pageTrackerFactory() {
    return pageTrackerFactoryProvider.get();
  }

  @Override
  public PlaybackSpeedRepository playbackSpeedRepository() {
    return playbackSpeedRepositoryProvider.get();
  }

  @Override
  public PlayerSubcomponent.Builder playerSubcomponentBuilder() {
    // A new builder per call. gyaoPlayerParams must be set before build(). Because the builder is
    // an inner class, the subcomponent it builds uses this component's provider fields.
    return new PlayerSubcomponentBuilder(null);
  }

  @Override
  public CalendarComponent plus(CalendarModule calendarModule) {
    // A null module fails here with NullPointerException. CalendarComponentImpl keeps nothing from
    // the module and resolves its injections from this component's bindings.
    Preconditions.checkNotNull(calendarModule);
    return new CalendarComponentImpl(calendarModule);
  }

  @Override
  public RentalPlayerSubcomponent.Builder rentalPlayerSubcomponentBuilder() {
    // Same pattern as playerSubcomponentBuilder(): a new builder each call, which needs
    // rentalPlayerParams before build().
    return new RentalPlayerSubcomponentBuilder(null);
  }

  @Override
  public ReviewPromotion reviewPromotion() {
    return reviewPromotionProvider.get();
  }

  @Override
  public Router router() {
    return routerProvider.get();
  }

  @Override
  public SearchHistory searchHistory() {
    // Calls the module on each request with the plain Application; no instance is cached here.
    return AppModule_KeywordHistoryFactory.keywordHistory(appModule, application);
  }

  @Override
  public ShortcutHelper shortcutHelper() {
    // New ShortcutHelper per call, each with its own new EventTracker.
    return AppModule_ShortcutHelperFactory.shortcutHelper(appModule, application, eventTracker());
  }

  @Override
  public UpdatePromotion updatePromotion() {
    // Cached, so GyaoApplication and UpdatePromotionDialogFragment see the same promotion state.
    return updatePromotionProvider.get();
  }

  @Override
  public VideoQualityLineRepository videoQualityLineRepository() {
    return videoQualityLineRepositoryProvider.get();
  }

  @Override
  public VideoQualityRepository videoQualityRepository() {
    return videoQualityRepositoryProvider.get();
  }

  @Override
  public ViewModelProvider.Factory viewModelFactory() {
    // A new factory is built on every call. Capacity 12 matches the twelve entries. The player
    // subcomponents repeat these same twelve and add one each, so a view model added here must be
    // added there too and their sizes raised. The raw Provider casts are needed because a Provider
    // of a concrete view model is not a Provider<ViewModel>.
    return new ViewModelFactory(
        MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(12).put(CalendarPageViewModel.class, (Provider) calendarPageViewModelProvider).put(InfoViewModel.class, (Provider) infoViewModelProvider).put(ProgramPageViewModel.class, (Provider) programPageViewModelProvider).put(EpisodeListViewModel.class, (Provider) episodeListViewModelProvider).put(PackListViewModel.class, (Provider) packListViewModelProvider).put(StoreRentalHistoryViewModel.class, (Provider) storeRentalHistoryViewModelProvider).put(StoreRentalHistoryPageViewModel.class, (Provider) storeRentalHistoryPageViewModelProvider).put(RentalSubscriptionViewModel.class, (Provider) rentalSubscriptionViewModelProvider).put(DebugMenuViewModel.class, (Provider) debugMenuViewModelProvider).put(DevicesViewModel.class, (Provider) devicesViewModelProvider).put(RentalHistoryViewModel.class, (Provider) rentalHistoryViewModelProvider).put(RentalHistoryPageViewModel.class, (Provider) rentalHistoryPageViewModelProvider).build());
  }

  @Override
  public WatchListSortOrderRepository watchSortOrderRepository() {
    // The accessor name differs from the field and provider names but returns the cached
    // WatchListSortOrderRepository.
    return watchListSortOrderRepositoryProvider.get();
  }

  @Override
  public YahooAnalyticsLogger yahooAnalyticsLogger() {
    return yahooAnalyticsLoggerProvider.get();
  }

  @Override
  public YJCookie yjCookie() {
    // Module call on every request, matching what yjCookieProvider would produce.
    return AppModule_YjCookieFactory.yjCookie(appModule, application);
  }

  @Override
  public YjPushService yjPushService() {
    return yjPushServiceProvider.get();
  }

  @Override
  public MyListComponent plus(MyListModule myListModule) {
    // Same null rule as plus(CalendarModule): a null module throws at once, and the impl keeps
    // nothing from it.
    Preconditions.checkNotNull(myListModule);
    return new MyListComponentImpl(myListModule);
  }

  @Override
  public void inject(AuthActivity activity) {
    // Setters run in this order, each value resolved just before its setter. The cookie and event
    // tracker are new for this activity; the auth manager, push service and network repository are
    // the shared cached ones.
    AuthActivity_MembersInjector.injectAuthManager(activity, authManagerProvider.get());
    AuthActivity_MembersInjector.injectYjCookie(activity, yjCookie());
    AuthActivity_MembersInjector.injectEventTracker(activity, eventTracker());
    AuthActivity_MembersInjector.injectYjPushService(activity, yjPushServiceProvider.get());
    AuthActivity_MembersInjector.injectNetworkRepository(activity, networkRepositoryProvider.get());
  }

  @Override
  public void inject(MainActivity activity) {
    // Router, approach, auth manager and launch checker are shared. castManager() and
    // shortcutHelper() produce new objects for each activity injected.
    MainActivity_MembersInjector.injectRouter(activity, routerProvider.get());
    MainActivity_MembersInjector.injectApproach(activity, approachProvider.get());
    MainActivity_MembersInjector.injectCastManager(activity, castManager());
    MainActivity_MembersInjector.injectAuthManager(activity, authManagerProvider.get());
    MainActivity_MembersInjector.injectShortcutHelper(activity, shortcutHelper());
    MainActivity_MembersInjector.injectLaunchStatusChecker(activity, launchStatusCheckerProvider.get());
  }

  @Override
  public void inject(UpdatePromotionDialogFragment fragment) {
    // Router is shared, the event tracker is new per dialog, and the update promotion is the
    // cached one that GyaoApplication also holds.
    UpdatePromotionDialogFragment_MembersInjector.injectRouter(fragment, routerProvider.get());
    UpdatePromotionDialogFragment_MembersInjector.injectEventTracker(fragment, eventTracker());
    UpdatePromotionDialogFragment_MembersInjector.injectUpdatePromotion(fragment, updatePromotionProvider.get());
  }

  @Override
  public void inject(ReviewPromotionDialogFragment fragment) {
    // The review promotion itself is not injected here; only the shared router and a new event
    // tracker are.
    ReviewPromotionDialogFragment_MembersInjector.injectRouter(fragment, routerProvider.get());
    ReviewPromotionDialogFragment_MembersInjector.injectEventTracker(fragment, eventTracker());
  }

  @Override
  public void inject(InterstitialAdDialogFragment fragment) {
    // Shared router and a new event tracker per dialog.
    InterstitialAdDialogFragment_MembersInjector.injectRouter(fragment, routerProvider.get());
    InterstitialAdDialogFragment_MembersInjector.injectEventTracker(fragment, eventTracker());
  }

  @Override
  public void inject(SubGenreFragment fragment) {
    // The auth manager and router are shared; favoriteSnackbar() builds a new snackbar, with its
    // own event tracker, for this fragment.
    SubGenreFragment_MembersInjector.injectRouter(fragment, routerProvider.get());
    SubGenreFragment_MembersInjector.injectAuthManager(fragment, authManagerProvider.get());
    SubGenreFragment_MembersInjector.injectFavoriteSnackbar(fragment, favoriteSnackbar());
  }

  @Override
  public void inject(PlayerActivity activity) {
    // Auth manager and router are the cached ones.
    PlayerActivity_MembersInjector.injectAuthManager(activity, authManagerProvider.get());
    PlayerActivity_MembersInjector.injectRouter(activity, routerProvider.get());
    // Builds a new Navigator for each activity from the plain Application and the shared Router,
    // the same inputs Navigator_Factory would use.
    PlayerActivity_MembersInjector.injectNavigator(activity, new Navigator(application, routerProvider.get()));
  }

  @Override
  public void inject(ProgramPageActivity activity) {
    // Only the shared router is injected.
    ProgramPageActivity_MembersInjector.injectRouter(activity, routerProvider.get());
  }

  @Override
  public void inject(WebActivity activity) {
    WebActivity_MembersInjector.injectRouter(activity, routerProvider.get());
    // Same direct Navigator construction as for PlayerActivity.
    WebActivity_MembersInjector.injectNavigator(activity, new Navigator(application, routerProvider.get()));
    // The adjust object is cached, so this is the same one GyaoApplication holds.
    WebActivity_MembersInjector.injectAdjust(activity, gyaoAdjustProvider.get());
  }

  @Override
  public void inject(AppSchemeHandleActivity activity) {
    // Shared router and adjust, plus a new event tracker per activity.
    AppSchemeHandleActivity_MembersInjector.injectRouter(activity, routerProvider.get());
    AppSchemeHandleActivity_MembersInjector.injectEventTracker(activity, eventTracker());
    AppSchemeHandleActivity_MembersInjector.injectAdjust(activity, gyaoAdjustProvider.get());
  }

  @Override
  public void inject(CastHandleActivity activity) {
    // castManager() runs the module method again, passing the shared facade.
    CastHandleActivity_MembersInjector.injectCastManager(activity, castManager());
  }

  @Override
  public void inject(FeatureFragment fragment) {
    // Receives the cached ReviewPromotion, so usage time tracked by its ContinuousUsingTimeManager
    // is shared across fragments.
    FeatureFragment_MembersInjector.injectReviewPromotion(fragment, reviewPromotionProvider.get());
  }

  @Override
  public void inject(RankingPageFragment fragment) {
    // Shared router and auth manager; the watch-feedback slot receives a new FavoriteSnackbar.
    RankingPageFragment_MembersInjector.injectRouter(fragment, routerProvider.get());
    RankingPageFragment_MembersInjector.injectAuthManager(fragment, authManagerProvider.get());
    RankingPageFragment_MembersInjector.injectWatchFeedback(fragment, favoriteSnackbar());
  }

  @Override
  public void inject(ArrivalsPageFragment fragment) {
    // Only the shared router is injected.
    ArrivalsPageFragment_MembersInjector.injectRouter(fragment, routerProvider.get());
  }

  @Override
  public void inject(HistoryFragment fragment) {
    // Only the shared router is injected.
    HistoryFragment_MembersInjector.injectRouter(fragment, routerProvider.get());
  }

  @Override
  public void inject(ComingSoonPageFragment fragment) {
    // Same three values as RankingPageFragment: shared router and auth manager, plus a new
    // snackbar.
    ComingSoonPageFragment_MembersInjector.injectRouter(fragment, routerProvider.get());
    ComingSoonPageFragment_MembersInjector.injectAuthManager(fragment, authManagerProvider.get());
    ComingSoonPageFragment_MembersInjector.injectWatchFeedback(fragment, favoriteSnackbar());
  }

  @Override
  public void inject(KeywordSearchFragment fragment) {
    // Receives the plain Application, not a provider.
    KeywordSearchFragment_MembersInjector.injectApp(fragment, application);
    KeywordSearchFragment_MembersInjector.injectRouter(fragment, routerProvider.get());
    KeywordSearchFragment_MembersInjector.injectWatchFeedback(fragment, favoriteSnackbar());
  }

  @Override
  public void inject(VideoQualityDialog dialog) {
    // All three values are cached, so they are the same objects the player view models receive.
    VideoQualityDialog_MembersInjector.injectPageTrackerFactory(dialog, pageTrackerFactoryProvider.get());
    VideoQualityDialog_MembersInjector.injectIrPageView(dialog, irPageViewProvider.get());
    VideoQualityDialog_MembersInjector.injectYahooAnalyticsLogger(dialog, yahooAnalyticsLoggerProvider.get());
  }

  @Override
  public void inject(WatchPromotionDialog dialog) {
    // The method reference serves as the Provider. Each get on it calls eventTracker() and so
    // builds a new EventTracker; how many times get is called is up to the injector.
    WatchPromotionDialog_MembersInjector.create(this::eventTracker).injectMembers(dialog);
  }

  @Override
  public void inject(PickupListFragment fragment) {
    // Passes the cached router provider itself; any get on it yields the one shared Router.
    PickupListFragment_MembersInjector.create(routerProvider).injectMembers(fragment);
  }

  @Override
  public void inject(PlaybackSpeedDialog dialog) {
    // A new event tracker for each dialog.
    PlaybackSpeedDialog_MembersInjector.injectEventTracker(dialog, eventTracker());
  }

  @Override
  public void inject(SpecialFeaturePageFragment fragment) {
    // Only the shared router is injected.
    SpecialFeaturePageFragment_MembersInjector.injectRouter(fragment, routerProvider.get());
  }

  @Override
  public void inject(FeatureWebViewPageFragment fragment) {
    // All three values are cached, so the app message manager here is the same one GyaoApplication
    // holds.
    FeatureWebViewPageFragment_MembersInjector.injectRouter(fragment, routerProvider.get());
    FeatureWebViewPageFragment_MembersInjector.injectAppMessageManager(fragment, appMessageManagerProvider.get());
    FeatureWebViewPageFragment_MembersInjector.injectAuthManager(fragment, authManagerProvider.get());
  }

  @Override
  public void inject(FavoriteFragment fragment) {
    // Only the shared router is injected.
    FavoriteFragment_MembersInjector.injectRouter(fragment, routerProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(NetworkModule networkModuleParam, final Application app,
      AppModule appModuleParam) {
    // Each create call stores the provider objects passed to it at that moment. A field must
    // therefore be assigned above every line that passes it on. For example,
    // gyaoServiceApiProvider needs the moshi, auth manager and cookie providers, all set earlier;
    // moving it above moshiProvider would hand its factory a null provider.
    this.applicationProvider = InstanceFactory.create(app);
    // DoubleCheck creates the object on the first get and returns it on later gets. Its
    // double-checked locking means concurrent first calls still yield one instance.
    this.launchStatusCheckerProvider = DoubleCheck.provider(AppModule_LaunchStatusCheckerFactory.create(appModuleParam, applicationProvider));
    this.authManagerProvider = DoubleCheck.provider(AppModule_AuthManagerFactory.create(appModuleParam, applicationProvider));
    // Left unwrapped, so the cached gyaoServiceApiProvider below asks it for a Moshi on its own.
    this.moshiProvider = NetworkModule_MoshiFactory.create(networkModuleParam);
    this.yjCookieProvider = AppModule_YjCookieFactory.create(appModuleParam, applicationProvider);
    // Cached, and it takes the auth manager and cookie providers rather than values, so it can ask
    // them again as needed.
    this.gyaoServiceApiProvider = DoubleCheck.provider(NetworkModule_GyaoServiceApiFactory.create(networkModuleParam, applicationProvider, moshiProvider, authManagerProvider, yjCookieProvider));
    // Must come before apiFacadeProvider and apolloClientFacadeProvider, which both take it.
    this.onAuthenticationErrorListenerProvider = DoubleCheck.provider(NetworkModule_ListenerFactory.create(networkModuleParam, applicationProvider, authManagerProvider));
    this.apiFacadeProvider = NetworkModule_ApiFacadeFactory.create(networkModuleParam, gyaoServiceApiProvider, onAuthenticationErrorListenerProvider);
    this.apolloClientFacadeProvider = DoubleCheck.provider(NetworkModule_ProvideApolloClientFactory.create(networkModuleParam, applicationProvider, authManagerProvider, yjCookieProvider, onAuthenticationErrorListenerProvider));
    // Cached, even though apiFacadeProvider beneath it is not; both facades must be assigned above
    // this line.
    this.networkRepositoryProvider = DoubleCheck.provider(NetworkModule_NetworkRepositoryFactory.create(networkModuleParam, apiFacadeProvider, authManagerProvider, apolloClientFacadeProvider));
    this.updatePromotionProvider = DoubleCheck.provider(AppModule_ProvideUpdatePromotionFactory.create(appModuleParam, applicationProvider, launchStatusCheckerProvider));
    this.castManagerFacadeProvider = DoubleCheck.provider(CastManagerFacade_Factory.create(applicationProvider));
    // Not wrapped, unlike the facade it depends on; see castManager().
    this.castManagerProvider = AppModule_ProvideCastManagerFactory.create(appModuleParam, castManagerFacadeProvider);
    this.gyaoAdjustProvider = DoubleCheck.provider(AppModule_ProvideGyaoAdjustFactory.create(appModuleParam));
    // Unwrapped event tracker provider, passed to the app message manager, push service, devices
    // view model and favorite snackbar factories. Each of those asks it for a tracker when it
    // needs one.
    this.eventTrackerProvider = EventTracker_Factory.create(applicationProvider, launchStatusCheckerProvider, gyaoAdjustProvider);
    this.abTestRepositoryProvider = DoubleCheck.provider(AppModule_ProvideAbTestRepositoryFactory.create(appModuleParam, applicationProvider));
    // Depends on five providers assigned above: event tracker, network repository, A/B test
    // repository, launch checker and the Application.
    this.appMessageManagerProvider = DoubleCheck.provider(AppModule_ProvideAppMessageManagerFactory.create(appModuleParam, applicationProvider, eventTrackerProvider, networkRepositoryProvider, abTestRepositoryProvider, launchStatusCheckerProvider));
    // Cached, and receives the unwrapped cast manager provider; app message manager must already
    // be set.
    this.appLifecycleProvider = DoubleCheck.provider(AppModule_ProvideAppLifecycleFactory.create(appModuleParam, applicationProvider, castManagerProvider, appMessageManagerProvider));
    this.irPageViewProvider = DoubleCheck.provider(AppModule_ProvideIRPageViewFactory.create(appModuleParam));
    this.appSettingsRepositoryProvider = DoubleCheck.provider(AppModule_ProvideAppSettingsRepositoryFactory.create(appModuleParam, applicationProvider));
    // Takes the settings repository provider, so appSettingsRepositoryProvider has to be set
    // first.
    this.appConfigProvider = DoubleCheck.provider(AppModule_ProvideAppConfigFactory.create(appModuleParam, applicationProvider, appSettingsRepositoryProvider));
    this.yjPushServiceProvider = DoubleCheck.provider(AppModule_ProvideYjPushServiceFactory.create(appModuleParam, applicationProvider, authManagerProvider, yjCookieProvider, eventTrackerProvider));
    this.routerProvider = DoubleCheck.provider(AppModule_RouterFactory.create(appModuleParam, applicationProvider, authManagerProvider));
    // Takes the cached router, which is why routerProvider is assigned just above.
    this.approachProvider = DoubleCheck.provider(AppModule_ProvideApproachModelFactory.create(appModuleParam, applicationProvider, routerProvider));
    this.sharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(appModuleParam, applicationProvider));
    // Cached, reading the one cached SharedPreferences from the line above;
    // reviewPromotionProvider needs it next.
    this.continuousUsingTimeManagerProvider = DoubleCheck.provider(ContinuousUsingTimeManager_Factory.create(sharedPreferencesProvider));
    this.reviewPromotionProvider = DoubleCheck.provider(AppModule_ProvideReviewPromotionFactory.create(appModuleParam, applicationProvider, continuousUsingTimeManagerProvider));
    this.customLoggerSenderFactoryProvider = DoubleCheck.provider(AppModule_ProvideCustomLoggerSenderFactoryFactory.create(appModuleParam, applicationProvider));
    // Needs the adjust, launch checker and custom logger sender factory providers, all assigned
    // above.
    this.pageTrackerFactoryProvider = DoubleCheck.provider(AppModule_PageTrackerFactoryFactory.create(appModuleParam, gyaoAdjustProvider, launchStatusCheckerProvider, customLoggerSenderFactoryProvider));
    this.yahooAnalyticsLoggerProvider = DoubleCheck.provider(AppModule_ProvideYahooAnalyticsLoggerFactory.create(appModuleParam, applicationProvider));
    // Needs both the push service and the network repository providers, so it follows them.
    this.notificationRegisterProvider = DoubleCheck.provider(AppModule_ProvideNotificationRegisterFactory.create(appModuleParam, applicationProvider, yjPushServiceProvider, networkRepositoryProvider));
    this.videoQualityLineRepositoryProvider = DoubleCheck.provider(AppModule_ProvideVideoQualityLineRepositoryFactory.create(appModuleParam, applicationProvider));
    this.videoQualityRepositoryProvider = DoubleCheck.provider(AppModule_ProvideVideoQualityRepositoryFactory.create(appModuleParam, applicationProvider));
    this.playbackSpeedRepositoryProvider = DoubleCheck.provider(AppModule_ProvidePlaybackSpeedRepositoryFactory.create(appModuleParam, applicationProvider));
    this.audioCaptionRepositoryProvider = DoubleCheck.provider(AppModule_ProvideAudioCaptionRepositoryFactory.create(appModuleParam, applicationProvider));
    this.watchListSortOrderRepositoryProvider = DoubleCheck.provider(AppModule_WatchListSortOrderRepositoryFactory.create(appModuleParam, applicationProvider));
    // The view model factories follow all the repository and router providers they take, so none
    // receives a null provider.
    this.calendarPageViewModelProvider = CalendarPageViewModel_Factory.create(applicationProvider);
    this.infoViewModelProvider = InfoViewModel_Factory.create(applicationProvider);
    this.programPageViewModelProvider = ProgramPageViewModel_Factory.create(applicationProvider, routerProvider, networkRepositoryProvider);
    this.episodeListViewModelProvider = EpisodeListViewModel_Factory.create(routerProvider, networkRepositoryProvider);
    this.packListViewModelProvider = PackListViewModel_Factory.create(routerProvider);
    // Unwrapped; assigned before storeRentalHistoryViewModelProvider, which takes it, and read
    // later by GyaoPlayerViewModel.
    this.navigatorProvider = Navigator_Factory.create(applicationProvider, routerProvider);
    this.storeRentalHistoryViewModelProvider = StoreRentalHistoryViewModel_Factory.create(applicationProvider, authManagerProvider, routerProvider, navigatorProvider);
    this.storeRentalHistoryPageViewModelProvider = StoreRentalHistoryPageViewModel_Factory.create(applicationProvider, networkRepositoryProvider);
    this.rentalSubscriptionViewModelProvider = RentalSubscriptionViewModel_Factory.create(applicationProvider, networkRepositoryProvider, routerProvider);
    this.debugMenuViewModelProvider = DebugMenuViewModel_Factory.create(appSettingsRepositoryProvider);
    // The noOp members injector adds no field injection beyond the constructor arguments.
    this.devicesViewModelProvider = DevicesViewModel_Factory.create(MembersInjectors.<DevicesViewModel>noOp(), networkRepositoryProvider, authManagerProvider, pageTrackerFactoryProvider, eventTrackerProvider);
    this.rentalHistoryViewModelProvider = RentalHistoryViewModel_Factory.create(MembersInjectors.<RentalHistoryViewModel>noOp(), applicationProvider, networkRepositoryProvider);
    this.rentalHistoryPageViewModelProvider = RentalHistoryPageViewModel_Factory.create(MembersInjectors.<RentalHistoryPageViewModel>noOp(), applicationProvider);
    // Must precede castPromotionProvider, which takes this provider along with the cast manager
    // provider.
    this.favoriteSnackbarProvider = AppModule_FavoriteSnackbarFactory.create(appModuleParam, applicationProvider, eventTrackerProvider);
    this.castPromotionProvider = DoubleCheck.provider(AppModule_CastPromotionFactory.create(appModuleParam, applicationProvider, favoriteSnackbarProvider, castManagerProvider));
  }

  /**
   * Setters run in this order, each value resolved just before its setter. shortcutHelper() and
   * eventTracker() each build a new EventTracker; the remaining values are cached apart from the
   * cookie and cast manager. Returns the same instance it was given.
   */
  private GyaoApplication injectGyaoApplication(GyaoApplication instance) {
    GyaoApplication_MembersInjector.injectYjCookie(instance, yjCookie());
    GyaoApplication_MembersInjector.injectLaunchStatusChecker(instance, launchStatusCheckerProvider.get());
    GyaoApplication_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    GyaoApplication_MembersInjector.injectShortcutHelper(instance, shortcutHelper());
    GyaoApplication_MembersInjector.injectNetworkRepository(instance, networkRepositoryProvider.get());
    GyaoApplication_MembersInjector.injectUpdatePromotion(instance, updatePromotionProvider.get());
    GyaoApplication_MembersInjector.injectAppLifecycle(instance, appLifecycleProvider.get());
    GyaoApplication_MembersInjector.injectCastManager(instance, castManager());
    GyaoApplication_MembersInjector.injectIrPageView(instance, irPageViewProvider.get());
    GyaoApplication_MembersInjector.injectAdjust(instance, gyaoAdjustProvider.get());
    GyaoApplication_MembersInjector.injectAppMessageManager(instance, appMessageManagerProvider.get());
    GyaoApplication_MembersInjector.injectAppConfig(instance, appConfigProvider.get());
    GyaoApplication_MembersInjector.injectEventTracker(instance, eventTracker());
    return instance;
  }

  /**
   * Static, so it can be created before any component exists. The application is required; the app
   * module is optional.
   */
  public static final class AppComponentBuilder implements AppComponent.Builder {
    public Application application;

    public AppModule appModule;

    /**
     * The marker is ignored; builder() passes null.
     */
    public AppComponentBuilder(AppComponentBuilderMarker marker) {
    }

    @Override
    public AppComponent.Builder appModule(
        AppModule appModuleParam) {
      // A null module throws NullPointerException here, not at build time.
      this.appModule = Preconditions.checkNotNull(appModuleParam);
      return this;
    }

    @Override
    public AppComponent.Builder application(Application appParam) {
      // A null Application is rejected at once with NullPointerException.
      this.application = Preconditions.checkNotNull(appParam);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application(...) was never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Without an explicit module, a default AppModule is used.
      if (appModule == null) {
        appModule = new AppModule();
      }
      // A fresh NetworkModule is always created; this builder offers no way to supply one.
      return new DaggerAppComponent(appModule, new NetworkModule(), application, null);
    }
  }

  /**
   * Non-static inner class, so the subcomponent it builds is tied to the enclosing component's
   * providers.
   */
  public final class PlayerSubcomponentBuilder implements PlayerSubcomponent.Builder {
    public GyaoPlayerParams gyaoPlayerParams;

    public PlayerSubcomponentBuilder(GyaoPlayerBuilderMarker marker) {
    }

    @Override
    public PlayerSubcomponent build() {
      // Throws IllegalStateException if gyaoPlayerParams(...) was not called first.
      Preconditions.checkBuilderRequirement(gyaoPlayerParams, GyaoPlayerParams.class);
      return new PlayerSubcomponentImpl(gyaoPlayerParams, null);
    }

    @Override
    public PlayerSubcomponent.Builder gyaoPlayerParams(GyaoPlayerParams gyaoPlayerParams) {
      // Null params are rejected immediately with NullPointerException.
      this.gyaoPlayerParams = Preconditions.checkNotNull(gyaoPlayerParams);
      return this;
    }
  }

  /**
   * Adds GyaoPlayerParams to the parent graph. Everything else it needs comes from the parent's
   * provider fields.
   */
  public final class PlayerSubcomponentImpl implements PlayerSubcomponent {
    public Provider<GyaoPlayerParams> gyaoPlayerParamsProvider;

    public Provider<GyaoPlayerViewModel> gyaoPlayerViewModelProvider;

    public PlayerSubcomponentImpl(GyaoPlayerParams gyaoPlayerParamsParam, GyaoPlayerMarker marker) {
      initialize(gyaoPlayerParamsParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(GyaoPlayerParams gyaoPlayerParamsParam) {
      // Wraps the params so every GyaoPlayerViewModel made by this subcomponent receives the same
      // params object.
      this.gyaoPlayerParamsProvider = InstanceFactory.create(gyaoPlayerParamsParam);
      // Passes the params plus twenty providers of the parent. The view model provider itself is
      // not cached, so each get builds a new view model from those shared inputs.
      this.gyaoPlayerViewModelProvider = GyaoPlayerViewModel_Factory.create(gyaoPlayerParamsProvider, applicationProvider, networkRepositoryProvider, authManagerProvider, routerProvider, favoriteSnackbarProvider, castPromotionProvider, castManagerProvider, yjCookieProvider, pageTrackerFactoryProvider, eventTrackerProvider, gyaoAdjustProvider, videoQualityLineRepositoryProvider, videoQualityRepositoryProvider, playbackSpeedRepositoryProvider, audioCaptionRepositoryProvider, abTestRepositoryProvider, navigatorProvider, irPageViewProvider, yahooAnalyticsLoggerProvider, appConfigProvider);
    }

    /**
     * A new map on every call, but the GyaoPlayerViewModel entry always points at this
     * subcomponent's provider and so at the same params.
     */
    @Override
    public ViewModelProvider.Factory viewModelFactory() {
      // The parent's twelve entries plus GyaoPlayerViewModel, hence capacity 13. Keep this list in
      // step with the parent's.
      return new ViewModelFactory(
          MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(13).put(CalendarPageViewModel.class, (Provider) calendarPageViewModelProvider).put(InfoViewModel.class, (Provider) infoViewModelProvider).put(ProgramPageViewModel.class, (Provider) programPageViewModelProvider).put(EpisodeListViewModel.class, (Provider) episodeListViewModelProvider).put(PackListViewModel.class, (Provider) packListViewModelProvider).put(StoreRentalHistoryViewModel.class, (Provider) storeRentalHistoryViewModelProvider).put(StoreRentalHistoryPageViewModel.class, (Provider) storeRentalHistoryPageViewModelProvider).put(RentalSubscriptionViewModel.class, (Provider) rentalSubscriptionViewModelProvider).put(DebugMenuViewModel.class, (Provider) debugMenuViewModelProvider).put(DevicesViewModel.class, (Provider) devicesViewModelProvider).put(RentalHistoryViewModel.class, (Provider) rentalHistoryViewModelProvider).put(RentalHistoryPageViewModel.class, (Provider) rentalHistoryPageViewModelProvider).put(GyaoPlayerViewModel.class, (Provider) gyaoPlayerViewModelProvider).build());
    }
  }

  public final class RentalPlayerSubcomponentBuilder implements RentalPlayerSubcomponent.Builder {
    public RentalPlayerParams rentalPlayerParams;

    public RentalPlayerSubcomponentBuilder(RentalPlayerBuilderMarker marker) {
    }

    @Override
    public RentalPlayerSubcomponent build() {
      // Throws IllegalStateException if rentalPlayerParams(...) was not called first.
      Preconditions.checkBuilderRequirement(rentalPlayerParams, RentalPlayerParams.class);
      return new RentalPlayerSubcomponentImpl(rentalPlayerParams, null);
    }

    @Override
    public RentalPlayerSubcomponent.Builder rentalPlayerParams(RentalPlayerParams rentalPlayerParams) {
      // Null params are rejected immediately with NullPointerException.
      this.rentalPlayerParams = Preconditions.checkNotNull(rentalPlayerParams);
      return this;
    }
  }

  /**
   * Rental counterpart of PlayerSubcomponentImpl: it adds RentalPlayerParams and reads the
   * parent's providers.
   */
  public final class RentalPlayerSubcomponentImpl implements RentalPlayerSubcomponent {
    public Provider<RentalPlayerParams> rentalPlayerParamsProvider;

    public Provider<RentalPlayerViewModel> rentalPlayerViewModelProvider;

    public RentalPlayerSubcomponentImpl(RentalPlayerParams rentalPlayerParamsParam, RentalPlayerMarker marker) {
      initialize(rentalPlayerParamsParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(RentalPlayerParams rentalPlayerParamsParam) {
      // Wraps the params so each rental view model from this subcomponent receives the same params
      // object.
      this.rentalPlayerParamsProvider = InstanceFactory.create(rentalPlayerParamsParam);
      // Passes the params plus thirteen parent providers. This is fewer than the Gyao player
      // takes; for example, no cast, snackbar, A/B test or config providers are passed. The
      // provider is not cached.
      this.rentalPlayerViewModelProvider = RentalPlayerViewModel_Factory.create(rentalPlayerParamsProvider, applicationProvider, networkRepositoryProvider, authManagerProvider, routerProvider, pageTrackerFactoryProvider, eventTrackerProvider, gyaoAdjustProvider, videoQualityLineRepositoryProvider, videoQualityRepositoryProvider, playbackSpeedRepositoryProvider, audioCaptionRepositoryProvider, irPageViewProvider, yahooAnalyticsLoggerProvider);
    }

    /**
     * A new map per call; the RentalPlayerViewModel entry always uses this subcomponent's params.
     */
    @Override
    public ViewModelProvider.Factory viewModelFactory() {
      // The parent's twelve entries plus RentalPlayerViewModel, hence capacity 13. Keep this list in
      // step with the parent's.
      return new ViewModelFactory(
          MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(13).put(CalendarPageViewModel.class, (Provider) calendarPageViewModelProvider).put(InfoViewModel.class, (Provider) infoViewModelProvider).put(ProgramPageViewModel.class, (Provider) programPageViewModelProvider).put(EpisodeListViewModel.class, (Provider) episodeListViewModelProvider).put(PackListViewModel.class, (Provider) packListViewModelProvider).put(StoreRentalHistoryViewModel.class, (Provider) storeRentalHistoryViewModelProvider).put(StoreRentalHistoryPageViewModel.class, (Provider) storeRentalHistoryPageViewModelProvider).put(RentalSubscriptionViewModel.class, (Provider) rentalSubscriptionViewModelProvider).put(DebugMenuViewModel.class, (Provider) debugMenuViewModelProvider).put(DevicesViewModel.class, (Provider) devicesViewModelProvider).put(RentalHistoryViewModel.class, (Provider) rentalHistoryViewModelProvider).put(RentalHistoryPageViewModel.class, (Provider) rentalHistoryPageViewModelProvider).put(RentalPlayerViewModel.class, (Provider) rentalPlayerViewModelProvider).build());
    }
  }

  /**
   * Holds no fields of its own; each injection reads the enclosing component's providers and
   * accessors.
   */
  public final class CalendarComponentImpl implements CalendarComponent {
    public CalendarComponentImpl(CalendarModule calendarModuleParam) {
    }

    @Override
    public void inject(CalendarFragment calendarFragment) {
      // Delegates; the returned instance is not needed.
      injectCalendarFragment(calendarFragment);
    }

    @Override
    public void inject(CalendarPageFragment calendarPageFragment) {
      injectCalendarPageFragment(calendarPageFragment);
    }

    private CalendarFragment injectCalendarFragment(CalendarFragment instance) {
      // A new snackbar and a new event tracker for each fragment, plus the shared router.
      CalendarFragment_MembersInjector.injectFavoriteSnackbar(instance, favoriteSnackbar());
      CalendarFragment_MembersInjector.injectRouter(instance, routerProvider.get());
      CalendarFragment_MembersInjector.injectEventTracker(instance, eventTracker());
      return instance;
    }

    private CalendarPageFragment injectCalendarPageFragment(CalendarPageFragment instance) {
      // Receives the plain Application along with the shared auth manager and router.
      CalendarPageFragment_MembersInjector.injectApp(instance, application);
      CalendarPageFragment_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
      CalendarPageFragment_MembersInjector.injectRouter(instance, routerProvider.get());
      return instance;
    }
  }

  /**
   * Like CalendarComponentImpl, keeps nothing from its module and draws on the parent's bindings.
   */
  public final class MyListComponentImpl implements MyListComponent {
    public MyListComponentImpl(MyListModule myListModuleParam) {
    }

    @Override
    public void inject(MyListViewModel model) {
      // Injects the shared Router into the view model; this is the only member set here.
      MyListViewModel_MembersInjector.injectRouter(model, routerProvider.get());
    }
  }
}
