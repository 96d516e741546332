/*
 * Wires MainActivity's fields and views before and after its layout is set. onCreate makes a
 * private view-change notifier current, fills resource strings and beans, and calls initialize(),
 * all before the superclass onCreate runs. It then restores the previous notifier and inflates the
 * drawer layout. Each setContentView overload fires that notifier, which calls onViewChanged to
 * look up views and the menu fragment and then run setupViews. showCastIntroduction is queued on
 * the UI thread as a task, and the static callSuperShowCastIntroduction gives that task a route to
 * the superclass method.
 */
package jp.co.weltalin.gyao.android.app;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import androidx.mediarouter.app.MediaRouteButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import jp.co.weltalin.gyao.android.app.scene.SceneFragmentFactory_;
import jp.co.weltalin.gyao.android.app.scene.menu.MenuFragment;
import jp.co.weltalin.gyao.foundation.cast.GyaoCastManager;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.ShowCastIntroductionTask;

public final class MainActivity_
    extends MainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier; listeners registered while it is current are the ones told when the
     * content view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    // Lets the UI-thread task reach the superclass implementation
    public static void callSuperShowCastIntroduction(MainActivity_ activity_, MediaRouteButton button) {
        activity_.super$showCastIntroduction(button);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current first lets the static registerOnViewChangedListener call in
        // initFieldsAndBeans attach to it; replaceNotifier hands back the old one so it can be
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Fields and beans are filled before super.onCreate, so they are already set for anything
        // the superclass does during onCreate.
        initFieldsAndBeans(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations elsewhere from landing on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so view fields are still null while the
        // superclass onCreate runs; this call triggers onViewChanged.
        setContentView(R.layout.activity_drawer_main);
    }

    private void initFieldsAndBeans(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        searchHint = resources_.getString(R.string.search_hint);
        showcaseTitle = resources_.getString(R.string.showcase_title);
        showcaseShownKey = resources_.getString(R.string.showcase_shown_key);
        routePrefix = resources_.getString(R.string.route_prefix);
        featureCategoryId = resources_.getString(R.string.feature_category_id);
        restartUrl = resources_.getString(R.string.restart_url);
        // getInstance_ builds a new MainViewModel_ bound to this activity on every call, while
        // Router_ hands back one shared instance.
        viewModel = MainViewModel_.getInstance_(this);
        router = Router_.getInstance_(this);
        castManager = GyaoCastManager.INSTANCE;
        yConnectManager = YConnectManager_.getInstance_(this);
        fragmentFactory = SceneFragmentFactory_.getInstance_(this);
        // initialize() runs after every field above is set and before any view is bound.
        initialize();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the super call means the views exist when onViewChanged looks them up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MainActivity_$IntentBuilder_ intent(Context context) {
        return new MainActivity_$IntentBuilder_(context);
    }

    public static MainActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new MainActivity_$IntentBuilder_(fragment);
    }

    public static MainActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MainActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the id is not in the current layout; a cast fails only when a
        // view of another type carries the id.
        drawerContent = ((View) hasViews.internalFindViewById(R.id.drawer_content_layout));
        drawerLayout = ((DrawerLayout) hasViews.internalFindViewById(R.id.drawer_layout));
        homeIcon = ((ImageView) hasViews.internalFindViewById(R.id.home_icon));
        contentContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.content_container));
        toolbarSpinner = ((Spinner) hasViews.internalFindViewById(R.id.toolbar_spinner));
        fullscreen = ((ViewGroup) hasViews.internalFindViewById(R.id.fullscreen));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        coordinatorLayout = ((CoordinatorLayout) hasViews.internalFindViewById(R.id.coordinartor_layout));
        appBarLayout = ((AppBarLayout) hasViews.internalFindViewById(R.id.appbar_layout));
        // The menu fragment comes from the platform FragmentManager, not the support one, and is
        // cast to MenuFragment.
        menuFragment = ((MenuFragment) findFragmentById2(R.id.menu_fragment));
        // setupViews runs only after every view field above is assigned.
        setupViews();
    }

    private Fragment findFragmentById2(int id) {
        return getFragmentManager().findFragmentById(id);
    }

    @Override
    protected void showCastIntroduction(final MediaRouteButton mediaRouteButton) {
        // The superclass method is not called here; a ShowCastIntroductionTask is queued on the UI
        // thread executor with an empty id and zero delay.
        UiThreadExecutor.runTask("", new ShowCastIntroductionTask(this, mediaRouteButton), 0L);
    }

    /**
     * Private, so the static callSuperShowCastIntroduction is the route from outside this class to
     * the superclass behaviour.
     */
    private void super$showCastIntroduction(MediaRouteButton mediaRouteButton) {
        super.showCastIntroduction(mediaRouteButton);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type decides T, so a wrong type surfaces as a
        // ClassCastException at the call site.
        return (T) findViewById(id);
    }
}
