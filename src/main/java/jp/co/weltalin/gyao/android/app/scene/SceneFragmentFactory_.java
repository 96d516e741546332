/*
 * Keeps one factory per process, created lazily from the application context. create tests the
 * view model's type in a fixed order, builds a new fragment for the first match and attaches the
 * view model through ViewModelHolder; an unknown type gets null.
 */
package jp.co.weltalin.gyao.android.app.scene;

import android.app.Fragment;
import android.content.Context;

import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsFragment_;
import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsViewModel;
import jp.co.weltalin.gyao.android.app.scene.copyrights.CopyrightsFragment_;
import jp.co.weltalin.gyao.android.app.scene.copyrights.CopyrightsViewModel;
import jp.co.weltalin.gyao.android.app.scene.devices.DevicesFragment_;
import jp.co.weltalin.gyao.android.app.scene.devices.DevicesViewModel;
import jp.co.weltalin.gyao.android.app.scene.feature.FeatureFragment_;
import jp.co.weltalin.gyao.android.app.scene.feature.FeatureViewModel;
import jp.co.weltalin.gyao.android.app.scene.history.HistoryFragment_;
import jp.co.weltalin.gyao.android.app.scene.history.HistoryViewModel;
import jp.co.weltalin.gyao.android.app.scene.info.InfoFragment_;
import jp.co.weltalin.gyao.android.app.scene.info.InfoViewModel;
import jp.co.weltalin.gyao.android.app.scene.player.PhonePlayerFragment_;
import jp.co.weltalin.gyao.android.app.scene.player.PlayerViewModel;
import jp.co.weltalin.gyao.android.app.scene.ranking.RankingFragment_;
import jp.co.weltalin.gyao.android.app.scene.ranking.RankingViewModel;
import jp.co.weltalin.gyao.android.app.scene.schedules.SchedulesFragment_;
import jp.co.weltalin.gyao.android.app.scene.schedules.SchedulesViewModel;
import jp.co.weltalin.gyao.android.app.scene.subcategory.SubcategoryFragment_;
import jp.co.weltalin.gyao.android.app.scene.subcategory.SubcategoryViewModel;
import jp.co.weltalin.gyao.android.app.scene.tvcategory.TvCategoryFragment_;
import jp.co.weltalin.gyao.android.app.scene.tvcategory.TvCategoryViewModel;
import jp.co.weltalin.gyao.android.app.scene.web.WebFragment_;
import jp.co.weltalin.gyao.android.app.scene.web.WebViewModel;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The old screens' fragment factory: the fragment that shows a scene's view model, handed that
 * view model. SceneFragmentFactory maps the current scenes' parameters; this maps the old view
 * models, for the TV router's fallback and the old drawer shell.
 */
public final class SceneFragmentFactory_ {

    /**
     * Set only on the first call to getInstance_; later calls ignore the context they pass.
     */
    private static SceneFragmentFactory_ instance_;

    private Context context_;

    private SceneFragmentFactory_(Context context) {
        context_ = context;
    }

    public static SceneFragmentFactory_ getInstance_(Context context) {
        if (instance_ == null) {
            // Clears the current view-change notifier while the instance is built and restores it
            // afterwards, so building is not tied to any view being laid out.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SceneFragmentFactory_(context.getApplicationContext());
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /** The fragment of the view model's scene, or null for a view model no old screen shows. */
    public Fragment create(ViewModel viewModel) {
        // Every fragment made here must implement ViewModelHolder, or the cast after this chain
        // throws ClassCastException; the null return leaves before that cast. A PlayerViewModel
        // gets the phone player here, and each call builds a new fragment.
        Fragment fragment;
        if (viewModel instanceof CopyrightsViewModel) {
            fragment = new CopyrightsFragment_();
        } else if (viewModel instanceof WebViewModel) {
            fragment = new WebFragment_();
        } else if (viewModel instanceof ArrivalsViewModel) {
            fragment = new ArrivalsFragment_();
        } else if (viewModel instanceof RankingViewModel) {
            fragment = new RankingFragment_();
        } else if (viewModel instanceof FeatureViewModel) {
            fragment = new FeatureFragment_();
        } else if (viewModel instanceof HistoryViewModel) {
            fragment = new HistoryFragment_();
        } else if (viewModel instanceof InfoViewModel) {
            fragment = new InfoFragment_();
        } else if (viewModel instanceof SchedulesViewModel) {
            fragment = new SchedulesFragment_();
        } else if (viewModel instanceof SubcategoryViewModel) {
            fragment = new SubcategoryFragment_();
        } else if (viewModel instanceof DevicesViewModel) {
            fragment = new DevicesFragment_();
        } else if (viewModel instanceof TvCategoryViewModel) {
            fragment = new TvCategoryFragment_();
        } else if (viewModel instanceof PlayerViewModel) {
            fragment = new PhonePlayerFragment_();
        } else {
            return null;
        }
        ((ViewModelHolder) fragment).setViewModel(viewModel);
        return fragment;
    }

    /** The same as create, under the name the old drawer shell calls. */
    public Fragment createFragment(ViewModel viewModel) {
        return create(viewModel);
    }
}
