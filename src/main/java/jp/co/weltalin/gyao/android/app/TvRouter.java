package jp.co.weltalin.gyao.android.app;

import android.app.Fragment;

import jp.co.weltalin.gyao.android.app.scene.SceneFragmentFactory;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.scene.login.LoginViewModel;
import jp.co.weltalin.gyao.android.app.scene.player.PlayerViewModel;
import jp.co.weltalin.gyao.android.app.scene.player.TvPlayerFragment_;
import jp.co.weltalin.gyao.android.app.scene.search.TvSearchViewModel;
import jp.co.weltalin.gyao.android.app.scene.tvlogin.TvLoginFragment_;
import jp.co.weltalin.gyao.android.app.scene.tvsearch.TvSearchFragment_;
import jp.co.weltalin.gyao.android.app.scene.tvtop.TvTopFragment_;
import jp.co.weltalin.gyao.android.app.scene.tvtop.TvTopViewModel;
import jp.co.weltalin.gyao.android.app.scene.web.WebFragment_;
import jp.co.weltalin.gyao.android.app.scene.web.WebViewModel;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.subjects.BehaviorSubject;

/**
 * Singleton bean, so every caller of getError shares the same error subject.
 */
@EBean(scope = EBean.Scope.Singleton)
public class TvRouter extends Router {
    @Bean
    SceneFragmentFactory sceneFragmentFactory;
    private BehaviorSubject errorSubject;

    public TvRouter() {
        // A BehaviorSubject replays its latest error to each new subscriber, so a screen that
        // subscribes late still receives it.
        errorSubject = BehaviorSubject.create();
    }

    public BehaviorSubject getError() {
        return errorSubject;
    }

    /**
     * Picks the TV fragment by the runtime type of the view model. The first matching instanceof
     * wins, so a subclass must be tested before its parent. Any other type falls back to the
     * shared SceneFragmentFactory.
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
