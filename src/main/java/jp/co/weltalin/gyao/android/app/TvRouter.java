/*
 * Turns scene parameters from this router and from the shared Router_ instance into old-style view
 * models, and picks the fragment that shows each one on the TV screens. viewModel() bridges an
 * RxJava 3 stream of SceneParams into an RxJava 1 Observable, maps each item through toViewModel
 * and drops items with no mapping. A player scene may need a network look-up before its bundle is
 * set, and a failed look-up is reported through the subject that getError exposes. createFragment
 * handles the TV-specific view models itself and passes every other one to the injected
 * SceneFragmentFactory_.
 */
package jp.co.weltalin.gyao.android.app;

import android.app.Fragment;
import android.content.Context;

import jp.co.weltalin.gyao.android.app.scene.SceneFragmentFactory_;
import jp.co.weltalin.gyao.android.app.scene.SceneParams;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsViewModel;
import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsViewModel_;
import jp.co.weltalin.gyao.android.app.scene.devices.DevicesViewModel;
import jp.co.weltalin.gyao.android.app.scene.devices.DevicesViewModel_;
import jp.co.weltalin.gyao.android.app.scene.feature.FeatureViewModel;
import jp.co.weltalin.gyao.android.app.scene.feature.FeatureViewModel_;
import jp.co.weltalin.gyao.android.app.scene.history.HistoryViewModel;
import jp.co.weltalin.gyao.android.app.scene.history.HistoryViewModel_;
import jp.co.weltalin.gyao.android.app.scene.info.InfoViewModel;
import jp.co.weltalin.gyao.android.app.scene.info.InfoViewModel_;
import jp.co.weltalin.gyao.android.app.scene.login.LoginViewModel;
import jp.co.weltalin.gyao.android.app.scene.login.LoginViewModel_;
import jp.co.weltalin.gyao.android.app.scene.player.PlayerViewModel;
import jp.co.weltalin.gyao.android.app.scene.player.PlayerViewModel_;
import jp.co.weltalin.gyao.android.app.scene.ranking.RankingViewModel;
import jp.co.weltalin.gyao.android.app.scene.ranking.RankingViewModel_;
import jp.co.weltalin.gyao.android.app.scene.schedules.SchedulesViewModel;
import jp.co.weltalin.gyao.android.app.scene.schedules.SchedulesViewModel_;
import jp.co.weltalin.gyao.android.app.scene.subcategory.SubcategoryViewModel;
import jp.co.weltalin.gyao.android.app.scene.subcategory.SubcategoryViewModel_;
import jp.co.weltalin.gyao.android.app.scene.player.TvPlayerFragment_;
import jp.co.weltalin.gyao.android.app.scene.search.TvSearchViewModel;
import jp.co.weltalin.gyao.android.app.scene.tvlogin.TvLoginFragment_;
import jp.co.weltalin.gyao.android.app.scene.tvsearch.TvSearchFragment_;
import jp.co.weltalin.gyao.android.app.scene.tvtop.TvTopFragment_;
import jp.co.weltalin.gyao.android.app.scene.tvtop.TvTopViewModel;
import jp.co.weltalin.gyao.android.app.scene.web.WebFragment_;
import jp.co.weltalin.gyao.android.app.scene.web.WebViewModel;
import jp.co.weltalin.gyao.android.app.scene.web.WebViewModel_;
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureParams;
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.MyListParams;
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.MyListViewModel;
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryParams;
import jp.co.weltalin.gyao.android.app.sd.ui.notice.NoticeParams;
import jp.co.weltalin.gyao.android.app.ui.arrivals.ArrivalsParams;
import jp.co.weltalin.gyao.android.app.ui.auth.LoginParams;
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarParams;
import jp.co.weltalin.gyao.android.app.ui.devices.DevicesParams;
import jp.co.weltalin.gyao.android.app.ui.player.GyaoPlayerParams;
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingParams;
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SubGenreParams;
import jp.co.weltalin.gyao.android.app.ui.web.WebParams;
import jp.co.weltalin.gyao.android.core.domain.model.union.UniId;
import jp.co.weltalin.gyao.foundation.MapUtil;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.network.DamClient_;
import jp.co.weltalin.gyao.foundation.value.HttpResponse;
import jp.co.weltalin.gyao.foundation.value.Video;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.Subscriptions;

/**
 * Singleton scope means TvRouter_.getInstance_ hands every caller the same router, so errorSubject
 * and the injected factory are shared by all of them.
 */
@EBean(scope = EBean.Scope.Singleton)
public class TvRouter extends Router {
    /**
     * Set by TvRouter_.init_ after the constructor has run, so it is still null inside the
     * constructor.
     */
    @Bean
    SceneFragmentFactory_ sceneFragmentFactory;
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so a player look-up
     * failure that happened before someone subscribed is still delivered; the only value ever
     * pushed is true.
     */
    private BehaviorSubject errorSubject;

    /**
     * Gives the superclass the context and the application's auth manager; the subject is created
     * here so it exists before any player look-up can report a failure.
     */
    public TvRouter(Context context) {
        super(context, GyaoApplication.get(context).getAuthManager());
        errorSubject = BehaviorSubject.create();
    }

    /**
     * The view models of the scenes that routed links lead to, each with its parameters, of this
     * router and of the Router the old view models route through: the web page, login and player
     * scenes of the TV screens, and the old phone scenes of the drawer shell (feature, arrivals,
     * ranking, schedules, sub-category, history, notices, devices). Scenes with no old screen are
     * left out.
     */
    public Observable<ViewModel> viewModel() {
        // Merges this router's own scene stream with the Router_ instance's, so links routed
        // through either one reach the same subscribers, interleaved in the order they arrive.
        io.reactivex.rxjava3.core.Observable<SceneParams> scenes =
                sceneParams().mergeWith(Router_.getInstance_(context).sceneParams());
        // Each RxJava 1 subscription opens its own RxJava 3 subscription to the merged stream;
        // only items are passed on, and completion is not. Params that toViewModel cannot map come
        // back as null and are dropped by the final filter.
        return Observable.<SceneParams>create(subscriber -> {
            io.reactivex.rxjava3.disposables.Disposable disposable = scenes.subscribe(subscriber::onNext);
            // Ties the RxJava 3 disposable to the RxJava 1 subscriber, so unsubscribing from
            // viewModel() also stops that subscriber's merged stream.
            subscriber.add(Subscriptions.create(disposable::dispose));
        }).map(this::toViewModel).filter(viewModel -> viewModel != null);
    }

    /**
     * The instanceof checks run in order and the first match wins; params that match none of them,
     * including null, leave viewModel null. Each branch takes the view model from its getInstance_
     * and sets a bundle built from the params.
     */
    private ViewModel toViewModel(SceneParams params) {
        ViewModel viewModel = null;
        if (params instanceof WebParams) {
            viewModel = WebViewModel_.getInstance_(context);
            viewModel.setBundle(WebViewModel.bundle(((WebParams) params).getUrl()));
        } else if (params instanceof LoginParams) {
            LoginParams login = (LoginParams) params;
            viewModel = LoginViewModel_.getInstance_(context);
            // The login method is converted by enum name, so valueOf throws
            // IllegalArgumentException if the params carry a method whose name
            // LoginViewModel.LoginMethod lacks; the trigger is passed as its value.
            viewModel.setBundle(LoginViewModel.bundle(login.getDoneUrl(),
                    LoginViewModel.LoginMethod.valueOf(login.getMethod().name()),
                    login.getDeepLinkToken(), login.getNonce(), login.getTrigger().getValue()));
        } else if (params instanceof FeatureParams) {
            viewModel = FeatureViewModel_.getInstance_(context);
            viewModel.setBundle(FeatureViewModel.bundle(((FeatureParams) params).getGenreId().getValue()));
        } else if (params instanceof ArrivalsParams) {
            ArrivalsParams arrivals = (ArrivalsParams) params;
            viewModel = ArrivalsViewModel_.getInstance_(context);
            // A missing genre id or filter id is passed on as null rather than dereferenced; the
            // title is passed as it is.
            viewModel.setBundle(ArrivalsViewModel.bundle(arrivals.getTitle(),
                    arrivals.getGenreId() == null ? null : arrivals.getGenreId().getValue(),
                    arrivals.getFilterId() == null ? null : arrivals.getFilterId().getValue()));
        } else if (params instanceof RankingParams) {
            RankingParams ranking = (RankingParams) params;
            viewModel = RankingViewModel_.getInstance_(context);
            viewModel.setBundle(RankingViewModel.bundle(ranking.getTitle(),
                    ranking.getGenreId() == null ? null : ranking.getGenreId().getValue(),
                    ranking.getFilterId() == null ? null : ranking.getFilterId().getValue()));
        } else if (params instanceof CalendarParams) {
            // Calendar params open the schedules scene; the genre and the day may each be absent
            // and are then passed as null.
            CalendarParams schedules = (CalendarParams) params;
            viewModel = SchedulesViewModel_.getInstance_(context);
            viewModel.setBundle(SchedulesViewModel.bundle(
                    schedules.getGenreId() == null ? null : schedules.getGenreId().getValue(),
                    schedules.getDay() == null ? null : schedules.getDay().getValue()));
        } else if (params instanceof SubGenreParams) {
            SubGenreParams subGenre = (SubGenreParams) params;
            viewModel = SubcategoryViewModel_.getInstance_(context);
            // The sub-genre id is dereferenced without a null check, so SubGenreParams must carry
            // one.
            viewModel.setBundle(SubcategoryViewModel.bundle(subGenre.getTitle(), subGenre.getSubGenreId().getValue()));
        } else if (params instanceof HistoryParams || params instanceof MyListParams
                && ((MyListParams) params).getPageType() == MyListViewModel.PageType.HISTORY_VIEW) {
            // Reached for any HistoryParams, or for MyListParams only when its page type is the
            // history page: && binds tighter than ||, so the page-type test applies only to the
            // MyListParams case. The bundle carries no argument.
            viewModel = HistoryViewModel_.getInstance_(context);
            viewModel.setBundle(HistoryViewModel.bundle(null));
        } else if (params instanceof NoticeParams) {
            viewModel = InfoViewModel_.getInstance_(context);
            viewModel.setBundle(InfoViewModel.bundle(null));
        } else if (params instanceof DevicesParams) {
            viewModel = DevicesViewModel_.getInstance_(context);
            viewModel.setBundle(DevicesViewModel.bundle(null));
        } else if (params instanceof GyaoPlayerParams) {
            viewModel = PlayerViewModel_.getInstance_(context);
            // The player's bundle may be set later, after an asynchronous id look-up, so this view
            // model can be returned and shown before its bundle is ready.
            setPlayerBundle((PlayerViewModel) viewModel, ((GyaoPlayerParams) params).getUniId());
        }
        return viewModel;
    }

    /**
     * The old player takes the old id, "gy:<program>" or "gy:<program>:<episode>": an old id is
     * handed on as it is, a program's id with its service, and an episode's id as the old API
     * names that episode (a failed look-up shows the error).
     */
    private void setPlayerBundle(PlayerViewModel viewModel, UniId uniId) {
        // Example: "gy:123" already contains a colon and is passed unchanged; a ByProgram value
        // "123" becomes "gy:123"; any other value without a colon goes to the look-up below.
        String id = uniId.value();
        if (id.contains(":") || uniId instanceof UniId.ByProgram) {
            viewModel.setBundle(PlayerViewModel.bundle(id.contains(":") ? id : "gy:" + id));
        } else {
            // Requests only the video's id field, takes the id from the response body and sets the
            // bundle on the main thread when the response arrives; on any error true is pushed
            // into errorSubject and the bundle is left as it was.
            DamClient damClient = DamClient_.getInstance_(context);
            damClient.getVideo(damClient.buildVideoPath(id, MapUtil.create("fields", "id")))
                    .map(HttpResponse::getBody)
                    .map(Video::getId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(oldId -> viewModel.setBundle(PlayerViewModel.bundle(oldId)), error -> errorSubject.onNext(true));
        }
    }

    /**
     * The subject has a raw type, so subscribers receive Object values; the only value it ever
     * carries is true after a failed player look-up.
     */
    public BehaviorSubject getError() {
        return errorSubject;
    }

    /**
     * Top, player, search, web and login view models get their TV fragment classes, each handed
     * its view model before it is returned. PlayerViewModel is tested here before the fallback, so
     * a TV player never becomes the factory's phone player. Any other view model goes to the
     * factory, which returns null for one it cannot show, so this method can return null.
     */
    public Fragment createFragment(ViewModel viewModel) {
        Fragment fragment;
        if (viewModel instanceof TvTopViewModel) {
            TvTopFragment_ topFragment = new TvTopFragment_();
            fragment = topFragment;
            topFragment.setViewModel(viewModel);
        } else if (viewModel instanceof PlayerViewModel) {
            TvPlayerFragment_ playerFragment = new TvPlayerFragment_();
            fragment = playerFragment;
            playerFragment.setViewModel(viewModel);
        } else if (viewModel instanceof TvSearchViewModel) {
            TvSearchFragment_ searchFragment = new TvSearchFragment_();
            fragment = searchFragment;
            searchFragment.setViewModel(viewModel);
        } else if (viewModel instanceof WebViewModel) {
            WebFragment_ webFragment = new WebFragment_();
            fragment = webFragment;
            webFragment.setViewModel(viewModel);
        } else if (viewModel instanceof LoginViewModel) {
            TvLoginFragment_ loginFragment = new TvLoginFragment_();
            fragment = loginFragment;
            loginFragment.setViewModel(viewModel);
        } else {
            fragment = sceneFragmentFactory.create(viewModel);
        }
        return fragment;
    }
}
