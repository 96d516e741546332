/*
 * Hosts every scene of the app in one fragment container, switching fragments as the router emits
 * view models and keeping the toolbar, drawer, search box and cast button in step with the
 * fragment on top. Lifecycle hooks feed RxJava subjects. setupViews subscribes to the view-model
 * stream and the cast button once views exist. onResume pushes into resumeSubject, and onStart
 * combines that with the next sign-in info to run handleIntent. Fragment swaps go through
 * replaceFragment, which records each under its toString tag so currentFragment can find the top
 * entry again. The resumed flag makes replaceFragment and popToHome do nothing while paused.
 */
package jp.co.weltalin.gyao.android.app;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import hu.akarnokd.rxjava3.bridge.RxJavaBridge;
import io.reactivex.BackpressureStrategy;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouter;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.transition.Fade;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import jp.co.weltalin.gyao.android.app.scene.SceneFragmentFactory_;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.scene.feature.FeatureFragment;
import jp.co.weltalin.gyao.android.app.scene.feature.FeatureFragment_;
import jp.co.weltalin.gyao.android.app.scene.feature.FeatureViewModel;
import jp.co.weltalin.gyao.android.app.scene.feature.FeatureViewModel_;
import jp.co.weltalin.gyao.android.app.scene.login.LoginViewModel;
import jp.co.weltalin.gyao.android.app.scene.logout.LogoutViewModel;
import jp.co.weltalin.gyao.android.app.scene.menu.MenuFragment;
import jp.co.weltalin.gyao.android.app.scene.player.PlayerFragment;
import jp.co.weltalin.gyao.android.app.scene.search.SearchFragment;
import jp.co.weltalin.gyao.android.app.scene.search.SearchViewModel;
import jp.co.weltalin.gyao.android.app.view.dialog.ReviewSuggestDialogFragment;
import jp.co.weltalin.gyao.android.app.view.dialog.ReviewSuggestDialogFragment_;
import jp.co.weltalin.gyao.foundation.ObservableProperty;
import jp.co.weltalin.gyao.foundation.RxUtil;
import jp.co.weltalin.gyao.foundation.RxUtil.CombinePreviousTransformer;
import com.google.android.gms.cast.framework.CastContext;
import jp.co.weltalin.gyao.foundation.cast.GyaoCastManager;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * The generated subclass inflates activity_main and fills the annotated fields, then calls
 * initialize before any views exist and setupViews after the content view is set.
 */
@EActivity(R.layout.activity_main)
public class MainActivity extends RxAppCompatActivity {
    @ViewById
    CoordinatorLayout coordinatorLayout;

    @ViewById
    AppBarLayout appBarLayout;

    @StringRes
    String searchHint;

    @StringRes
    String showcaseTitle;

    @StringRes
    String showcaseShownKey;

    @StringRes
    String routePrefix;

    @StringRes
    String featureCategoryId;

    @StringRes
    String restartUrl;

    /**
     * Overlay view used only before Android M; a non-null parent means it is currently attached to
     * the window manager.
     */
    private FrameLayout recordingBlocker;

    /**
     * Created in setupViews, so showHome, showTitle, showSpinner, hideHome and
     * onOptionsItemSelected depend on views having been set up.
     */
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Cast button layout params captured the first time the button is visible; while null,
     * hideRouteButton and restoreRouteButtonParams do nothing.
     */
    private ActionMenuView.LayoutParams routeButtonParams;

    @Bean
    MainViewModel viewModel;

    @Bean
    Router router;

    @Bean
    GyaoCastManager castManager;

    @Bean
    YConnectManager yConnectManager;

    @Bean
    SceneFragmentFactory_ fragmentFactory;

    @FragmentById
    public MenuFragment menuFragment;

    @ViewById
    View drawerContent;

    @ViewById
    DrawerLayout drawerLayout;

    @ViewById
    ImageView homeIcon;

    @ViewById
    public ViewGroup contentContainer;

    @ViewById
    Spinner toolbarSpinner;

    @ViewById
    ViewGroup fullscreen;

    @ViewById
    Toolbar toolbar;

    /**
     * Emits the top back-stack fragment, or null, after each back-stack change; late subscribers
     * see only later changes.
     */
    private PublishSubject activeFragmentSubject = PublishSubject.create();

    private final PublishSubject createdSubject = PublishSubject.create();

    /**
     * Emits on each onResume so the pipeline built in onStart waits until the activity is resumed.
     */
    private final PublishSubject resumeSubject = PublishSubject.create();

    /**
     * Holds the cast button returned from castManager in onCreateOptionsMenu; null until the menu
     * exists, and setupCastButton waits for a non-null value.
     */
    private final ObservableProperty castButtonProperty = new ObservableProperty(null);

    /**
     * Cleared in onPause, so fragment transactions are skipped rather than committed after state
     * is saved, which would throw.
     */
    private boolean resumed = true;

    public Spinner getToolbarSpinner() {
        return toolbarSpinner;
    }

    public ViewGroup getFullscreen() {
        return fullscreen;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Exposes the subject read-only so callers can observe but not push fragments.
     */
    public Observable activeFragment() {
        return this.activeFragmentSubject.asObservable();
    }

    @AfterInject
    void initialize() {
        // Window features must be requested before the content view is set, which is why this sits
        // in the inject hook rather than setupViews.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        // Built here so forbidRecording and allowRecording, including the call in onStop, always
        // find a view to check.
        recordingBlocker = new FrameLayout(this);
        viewModel.onAfterInject(this);

        // skip(1) drops the first emission, so token fires on the next info; takeUntil then ends
        // the error handling below.
        Observable token = yConnectManager.info()
                .skip(1)
                .take(1);

        bindLifecycle(yConnectManager.error())
                .takeUntil(token)
                .subscribe(e -> {
                    // A sign-in error before that point shows the base fragment with its error
                    // message (only if the stack is empty) and stops the manager.
                    showBottomStack(true);
                    yConnectManager.stop();
                });

        bindLifecycle(viewModel.reviewSuggest()).subscribe(aVoid -> showReviewSuggest((Void) aVoid));
        // Each back-stack change republishes the top fragment, which drives updateToolbarScroll.
        getFragmentManager().addOnBackStackChangedListener(this::publishActiveFragment);

        // From Android M the whole window is marked secure, blocking screenshots and recording;
        // earlier versions use the overlay in forbidRecording instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    private void showReviewSuggest(Void aVoid) {
        ReviewSuggestDialogFragment dialogFragment = new ReviewSuggestDialogFragment_();
        dialogFragment.show(getFragmentManager(), tagOf(dialogFragment));
    }

    private void publishActiveFragment() {
        this.activeFragmentSubject.onNext(currentFragment());
    }

    @AfterViews
    void setupViews() {
        // FullscreenViewは隠す
        fullscreen.setVisibility(View.GONE);

        // ToolbarはSupportActionBarを使う
        setSupportActionBar(toolbar);

        // テキストは表示しない
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // ToolbarにDrawerを連携させる
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toggle turns the toolbar home button into the drawer indicator and tracks drawer
        // open and close.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_open);
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.setDrawerListener(drawerToggle);

        // Subscriptions are made before createdSubject emits, so anything reacting to creation
        // finds the streams wired.
        bindViewModels();
        observeActiveFragment();
        setupCastButton();

        this.createdSubject.onNext(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        viewModel.onStart();

        // YConnect接続情報が取れたときに呼ばれる
        Observable info = yConnectManager.info()
                .skip(1)
                .take(1);

        // combineLatest emits only once both sides have a value, then again on each later resume
        // until STOP. Example: info arrives, onResume runs handleIntent, a pause and resume
        // without stop runs it again. After stop the next onStart waits for a fresh info emission.
        Observable.combineLatest(
                info,
                this.resumeSubject.asObservable(),
                Pair::new)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.STOP))
                .subscribe(pair -> handleIntent((Pair) pair));
    }

    /**
     * The pair is ignored; the intent comes from getIntent, which onNewIntent keeps current.
     */
    private void handleIntent(Pair pair){
        Intent intent = getIntent();
        Uri data = intent.getData();

        // A launch counts as a deep link if both "dltoken" and "snonce" are present or "guid" is
        // present.
        boolean tokenParamsExists = data != null && data.getQueryParameter("dltoken") != null && data.getQueryParameter("snonce") != null;
        boolean rentalParamsExists = data != null && data.getQueryParameter("guid") != null;
        boolean isDeepLinkLaunched = rentalParamsExists || tokenParamsExists;

        // On an empty stack this adds the base fragment at index 0, the entry popToHome always
        // keeps.
        showBottomStack(false);

        // インテントで遷移しなかった場合はトップへ
        if (!viewModel.handleIntent(intent) && getFragmentManager().getBackStackEntryCount() < 2) {
            popToHome();
            showFeature();
        }

        // ディープリンクで起動されていない状態でのみ、ログイン、レビュー促しを行う
        if (!isDeepLinkLaunched && !viewModel.handleLoginPromotion()) {
            viewModel.handleReviewSuggest();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before resumeSubject emits, so the handleIntent it triggers can commit transactions.
        this.resumed = true;
        viewModel.onResume(this);
        this.resumeSubject.onNext(this);
    }

    private void bindViewModels() {
        // The same bound stream is subscribed four times, once per role below, each delivering on
        // the main thread until destroy.
        Observable viewModels = bindLifecycle(TvRouter_.getInstance_(this).viewModel());

        viewModels.filter(model -> isLoginViewModel((ViewModel) model))
                .subscribe(model -> login((ViewModel) model));

        viewModels.filter(model -> isLogoutViewModel((ViewModel) model))
                .subscribe(model -> logout((ViewModel) model));

        // The combiner returns its first argument, the previous model, so onDestroy reaches a
        // login or logout model once a newer model follows it; the null seed stands for the first
        // model's predecessor.
        viewModels.compose(new CombinePreviousTransformer(null,
                (previous, current) -> pickFirstModel((ViewModel) previous, (ViewModel) current)))
                .filter(model -> isLoginOrLogout((ViewModel) model))
                .subscribe(model -> ((ViewModel) model).onDestroy());

        // シーンに対応するFragmentに切り替える
        viewModels.map(model -> fragmentFactory.createFragment((ViewModel) model))
                .filter(fragment -> isFragmentPresent((Fragment) fragment))
                .subscribe(fragment -> onFragmentChanged((Fragment) fragment));
    }

    private static Boolean isFragmentPresent(Fragment fragment) {
        return fragment != null;
    }

    private static Boolean isLoginViewModel(ViewModel model) {
        return model instanceof LoginViewModel;
    }

    private void login(ViewModel loginViewModel) {
        ((LoginViewModel) loginViewModel).login(this);
    }

    private static Boolean isLogoutViewModel(ViewModel model) {
        return model instanceof LogoutViewModel;
    }

    private void logout(ViewModel logoutViewModel) {
        ((LogoutViewModel) logoutViewModel).logout(this);
    }

    private static ViewModel pickFirstModel(ViewModel previous, ViewModel current) {
        return previous;
    }

    private static Boolean isLoginOrLogout(ViewModel viewModel) {
        return viewModel instanceof LoginViewModel || viewModel instanceof LogoutViewModel;
    }

    private void onFragmentChanged(Fragment fragment) {
        // Navigating from the open drawer or to the home feature trims the stack to the base entry
        // first. Example: count 4, pop entries 1 to 3, count 1, then the replace makes 2.
        if (drawerLayout.isDrawerOpen(drawerContent) || isHomeFeature(fragment)) {
            drawerLayout.closeDrawers();
            popToHome();
        }

        replaceFragment(fragment);
    }

    private void observeActiveFragment() {
        activeFragment().subscribe(fragment -> updateToolbarScroll((Fragment) fragment));
    }

    private void updateToolbarScroll(Fragment fragment) {
        // expand the toolbar
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior != null) {
            behavior.onNestedPreScroll(coordinatorLayout, appBarLayout, null, 0, -toolbar.getHeight(), new int[2]);
        }

        // change scroll flags
        ((AppBarLayout.LayoutParams) toolbar.getLayoutParams()).setScrollFlags(
                currentFragment() instanceof PlayerFragment ?
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS : AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
    }

    /**
     * Shows the home feature for featureCategoryId; showBottomStack first ensures the base entry
     * sits beneath it.
     */
    private void showFeature() {
        showBottomStack(false);
        FeatureViewModel vm = FeatureViewModel_.getInstance_(this);
        FeatureFragment fragment = new FeatureFragment_();
        vm.setBundle(FeatureViewModel.bundle(featureCategoryId));
        fragment.setViewModel(vm);
        replaceFragment(fragment);
    }

    private void showBottomStack(boolean shouldShowErrorMessage) {
        // Acts only on an empty stack, so repeated calls add one base entry at most.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            BottomStackFragment bottomStackFragment = new BottomStackFragment_();
            bottomStackFragment.setShouldShowErrorMessage(shouldShowErrorMessage);
            replaceFragment(bottomStackFragment);
        }
    }

    private void popToHome() {
        // Pops inclusively from index 1, leaving only index 0. With count 1 or 0 nothing is
        // popped, and nothing happens while paused.
        if (resumed) {
            final FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 1) {
                fragmentManager.popBackStack(
                        fragmentManager.getBackStackEntryAt(1).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    }

    private void replaceFragment(Fragment fragment) {
        // While paused the fragment is dropped, not queued.
        if (resumed) {
            contentContainer.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                fragment.setEnterTransition(new Fade());
            }

            // Retained instances survive configuration changes with their view models.
            fragment.setRetainInstance(true);
            final String tag = tagOf(fragment);
            // The same string is the fragment tag and the back-stack entry name, which is what
            // currentFragment relies on to map the top entry back to a fragment.
            getFragmentManager().beginTransaction().replace(R.id.content_container, fragment, tag).addToBackStack(tag).commit();
        }
    }

    private static String tagOf(Fragment fragment) {
        return fragment.toString();
    }

    /**
     * Commits run asynchronously, so right after replaceFragment this can still return the
     * previous fragment.
     */
    private Fragment currentFragment(){
        final FragmentManager fragmentManager = getFragmentManager();

        return getFragmentManager().getBackStackEntryCount() == 0 ? null : fragmentManager.findFragmentByTag(
                fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName());
    }

    /**
     * Back is resolved in order: close the drawer, run a router callback, finish at home or with
     * one entry, reset to home at two entries, otherwise pop normally. Example: base plus another
     * category's feature, count 2, pops it and pushes the home feature.
     */
    public void goBack() {
        contentContainer.setVisibility(View.VISIBLE);
        if (drawerLayout.isDrawerOpen(drawerContent)) {
            drawerLayout.closeDrawers();
        } else if (router.hasCallback()) {
            router.callback();
            drawerLayout.closeDrawers();
        } else if (isHomeFeature(currentFragment()) || getFragmentManager().getBackStackEntryCount() == 1) {
            supportFinishAfterTransition();
        } else if (getFragmentManager().getBackStackEntryCount() == 2) {
            popToHome();
            showFeature();
        } else {
            super.onBackPressed();
        }
    }

    private boolean isHomeFeature(Fragment fragment) {
        // Non-feature fragments and null fail the instanceof check and return false; features
        // match on category id.
        return fragment instanceof FeatureFragment && ((FeatureViewModel) ((FeatureFragment) fragment).getViewModel()).getCurrentCategoryId().equals(featureCategoryId);
    }

    public void hideHome() {
        // Disabling the drawer indicator makes the home button show the up arrow instead.
        drawerToggle.setDrawerIndicatorEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        homeIcon.setVisibility(View.INVISIBLE);
        toolbarSpinner.setVisibility(View.GONE);
    }

    public void showHome() {
        drawerToggle.setDrawerIndicatorEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // VISIBLE means search is not open. onSearchOpened sets INVISIBLE and hides the icon, so
        // the icon is restored only when search is closed.
        if (contentContainer.getVisibility() == View.VISIBLE) {
            homeIcon.setImageAlpha(255);
        }

        homeIcon.setVisibility(View.VISIBLE);
        toolbarSpinner.setVisibility(View.GONE);
    }


    /**
     * An empty title changes only the drawer indicator and leaves icon, title and spinner as they
     * were.
     */
    public void showTitle(String title) {
        drawerToggle.setDrawerIndicatorEnabled(true);

        if (!title.isEmpty()) {
            homeIcon.setVisibility(View.GONE);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(title);
            toolbarSpinner.setVisibility(View.GONE);
        }
    }

    public void showSpinner(BaseAdapter adapter, AdapterView.OnItemSelectedListener listener, int initSelectionPosition) {
        drawerToggle.setDrawerIndicatorEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        homeIcon.setVisibility(View.GONE);
        toolbarSpinner.setAdapter(adapter);
        // The initial position is applied before the new listener is attached.
        toolbarSpinner.setSelection(initSelectionPosition);
        toolbarSpinner.setOnItemSelectedListener(listener);
        toolbarSpinner.setVisibility(View.VISIBLE);
    }

    public void forbidRecording() {
        // From Android M the window flag set in initialize already covers this, so nothing is
        // added.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Detaching any attached overlay first keeps a second call from adding the same view
            // twice, which the window manager rejects.
            allowRecording();
            WindowManager manager = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                    WindowManager.LayoutParams.FLAG_SECURE, PixelFormat.TRANSLUCENT);
            manager.addView(recordingBlocker, localLayoutParams);
        }
    }

    public void allowRecording() {
        // Removes the overlay only when attached, so calls after the first do nothing.
        if (recordingBlocker.getParent() != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            WindowManager manager = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            manager.removeView(recordingBlocker);
        }
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so no transaction starts during the pause.
        this.resumed = false;
        super.onPause();
        viewModel.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        viewModel.onStop();
        // Pending back callbacks are dropped and the overlay removed whenever the activity leaves
        // the screen.
        router.clearCallback();
        allowRecording();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so the next handleIntent, run on resume, reads it rather than the
        // launch intent.
        setIntent(intent);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toggle consumes drawer-indicator taps; other items fall through to the default
        // handling.
        return drawerToggle.onOptionsItemSelected(menuItem) || super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the indicator with the drawer state after any restore.
        drawerToggle.syncState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.drawer_main, menu);
        setupSearch(menu);

        // The support-library menu carries no androidx action provider: the item's view is the button.
        MediaRouteButton routeButton = (MediaRouteButton) menu.findItem(R.id.cast_button).getActionView();
        // Publishing the button lets setupCastButton combine it with route detection (no button
        // without Cast, i.e. without Play services).
        castButtonProperty.set(castManager.addMediaRouteButton(this, routeButton));

        return super.onCreateOptionsMenu(menu);
    }

    private void setupSearch(Menu menu) {
        // Submitting clears focus and runs search, returning true to mark it handled; text changes
        // return false and are left to the view.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setIconifiedByDefault(true);
        searchView.setSubmitButtonEnabled(false);
        searchView.setQueryHint(searchHint);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        // The close listener returns false so the search view still collapses normally.
        searchView.setOnCloseListener(this::onSearchClosed);

        searchView.setOnSearchClickListener(view -> onSearchOpened(view));
    }

    /**
     * Undoes onSearchOpened: content and home icon reappear and the cast button regains its saved
     * size.
     */
    private boolean onSearchClosed() {
        contentContainer.setVisibility(View.VISIBLE);
        homeIcon.setImageAlpha(255);
        restoreRouteButtonParams();
        return false;
    }

    private void onSearchOpened(View view) {
        // The cast button shrinks to zero size while the search field is expanded.
        hideRouteButton();

        Fragment currentFragment = currentFragment();
        // On the search screen the content stays visible so earlier results show while typing a
        // new query.
        if (!(currentFragment instanceof SearchFragment)) {
            contentContainer.setVisibility(View.INVISIBLE);
            homeIcon.setImageAlpha(0);
        }
    }

    /**
     * Reuses an open search screen by giving it a new bundle; otherwise routes, e.g. query cats
     * becomes routePrefix plus /cats.
     */
    private void search(String query) {
        Fragment currentFragment = currentFragment();
        if (currentFragment instanceof SearchFragment) {
            SearchFragment searchFragment = (SearchFragment) currentFragment;
            ((SearchViewModel) searchFragment.getViewModel()).setBundle(SearchViewModel.bundle(query));
        } else {
            router.route(routePrefix + "/" + query);
        }
    }

    private void setupCastButton() {
        // Availability is bridged from the newer RxJava stream down to the old one, keeping the
        // latest value under backpressure. Once both a true availability and a non-null button
        // have arrived, each later emission yields the button, kept only while visible.
        Observable routeButton = Observable.combineLatest(
                RxJavaInterop.toV1Observable(RxJavaBridge.toV2Observable(castManager.castAvailable()), BackpressureStrategy.LATEST).filter(available -> available),
                this.castButtonProperty.asObservable().filter(button -> hasButton((MediaRouteButton) button)),
                (available, button) -> selectButton(null, (MediaRouteButton) button))
                .filter(button -> isVisible((MediaRouteButton) button));

        // The first visible button's params are saved for hideRouteButton and
        // restoreRouteButtonParams.
        routeButton.compose(bindUntilEvent(ActivityEvent.DESTROY))
                .take(1)
                .subscribe(button -> saveRouteButtonParams((MediaRouteButton) button));

        // ルートがAvailableになったタイミングで一回だけイントロを表示
        bindLifecycle(routeButton)
                .filter(button -> shouldShowCastIntro((MediaRouteButton) button))
                .take(1)
                .subscribe(button -> showCastIntroduction((MediaRouteButton) button));
    }

    private static Boolean hasRoute(MediaRouter.RouteInfo info) {
        return info != null;
    }

    private static Boolean hasButton(MediaRouteButton button) {
        return button != null;
    }

    private void saveRouteButtonParams(MediaRouteButton button) {
        routeButtonParams = (ActionMenuView.LayoutParams) button.getLayoutParams();
    }

    private static MediaRouteButton selectButton(MediaRouter.RouteInfo routeInfo, MediaRouteButton button) {
        return button;
    }

    private static Boolean isVisible(MediaRouteButton button) {
        return button.getVisibility() == View.VISIBLE;
    }

    /**
     * Delivers on the main thread and unsubscribes at destroy.
     */
    private Observable bindLifecycle(Observable observable) {
        return observable
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY));
    }

    @UiThread
    protected void showCastIntroduction(MediaRouteButton button) {
        // The shown flag is written before building the view, so the intro is not repeated even if
        // it is never dismissed.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(showcaseShownKey, true).apply();

        ShowcaseView showcaseView = new ShowcaseView.Builder(this)
                .setTarget(new ViewTarget(button))
                .setContentTitle(showcaseTitle)
                .hideOnTouchOutside()
                .setShowcaseEventListener(new SimpleShowcaseEventListener() {
                    @Override
                    public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                        // Once the showcase hides, the click listener set below is cleared.
                        button.setOnClickListener(null);
                    }
                })
                .build();

        // A tap on the cast button while the intro shows hides the intro.
        button.setOnClickListener(view -> dismissShowcase(showcaseView, view));
    }

    private static void dismissShowcase(ShowcaseView showcaseView, View v) {
        showcaseView.hide();
    }

    private Boolean shouldShowCastIntro(MediaRouteButton button) {
        return !isCastIntroductionShown();
    }

    private boolean isCastIntroductionShown() {
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean(showcaseShownKey, false);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // && binds tighter than ||, so volume keys go to the Cast context only while connected; if
        // it does not consume them, normal dispatch runs.
        return castManager.isConnected() && CastContext.getSharedInstance(this).onDispatchVolumeKeyEventBeforeJellyBean(event) || super.dispatchKeyEvent(event);
    }

    private void restoreRouteButtonParams() {
        if (routeButtonParams != null) {
            MediaRouteButton routeButton = (MediaRouteButton) castButtonProperty.get();
            routeButton.setLayoutParams(routeButtonParams);
        }
    }

    private void hideRouteButton() {
        if (routeButtonParams != null) {
            MediaRouteButton routeButton = (MediaRouteButton) castButtonProperty.get();
            // Zero-size params collapse the button in place without removing it from the menu.
            routeButton.setLayoutParams(new ActionMenuView.LayoutParams(0, 0));
        }
    }

    public void restart() {
        finish();
        // The activity finishes, then a view intent for restartUrl is started.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(restartUrl)));
    }

    public void removeFragment(Fragment fragment) {
        // The removal is not added to the back stack, and unlike replaceFragment it runs whether
        // or not the activity is resumed.
        getFragmentManager().beginTransaction().remove(fragment).commit();
    }

}
