/*
 * Abstract player screen that wires a PlayerViewModel to four player views, an error view and a
 * list adapter. setUpViewModel obtains the view model and connects a GoogleApiClient; setUpViews
 * builds the views in code and subscribes to view-model streams and button clicks, each
 * subscription ending at DESTROY_VIEW. Lifecycle callbacks are forwarded to the view model, and
 * each video emitted is reported to app indexing until the next one arrives or onStop runs.
 * Subclasses supply the layout specifics: progress bar, scale handling, player and page-error
 * views and fullscreen switching.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import hu.akarnokd.rxjava3.bridge.RxJavaBridge;
import io.reactivex.BackpressureStrategy;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.jakewharton.rxbinding.view.RxView;
import com.smrtbeat.SmartBeat;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.RxFragment;

import jp.co.weltalin.gyao.android.app.GyaoApplication;
import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.MainActivity;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.ShareExecutor;
import jp.co.weltalin.gyao.android.app.scene.LayoutManagerFactory;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.scene.ViewModelHolder;
import jp.co.weltalin.gyao.android.app.util.logging.PlayerExceptionLogger;
import jp.co.weltalin.gyao.android.app.view.ErrorView;
import jp.co.weltalin.gyao.foundation.MapUtil;
import jp.co.weltalin.gyao.foundation.Optional;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.cast.player.CastableAdInsertionPlayerController;
import jp.co.weltalin.gyao.foundation.player.StreamCheckTask;
import jp.co.weltalin.gyao.foundation.value.Program;
import jp.co.weltalin.gyao.foundation.value.Vast;
import jp.co.weltalin.gyao.foundation.value.Video;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.res.StringRes;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

@EFragment(R.layout.fragment_player)
public abstract class PlayerFragment extends RxFragment implements ViewModelHolder {

    @App
    GyaoApplication application;

    @Bean
    YConnectManager loginManager;

    @Bean
    PlayerAdapter adapter;

    @Bean
    ShareExecutor shareExecutor;

    private GoogleApiClient apiClient;

    /**
     * URI of the video currently reported as viewed; empty when no view is open, so endAppIndexing
     * knows whether a viewEnd is owed.
     */
    private Optional<Uri> currentVideoUri = Optional.empty();

    /**
     * Saved and restored with the fragment; when setViewModel runs first it is replaced by the
     * view model's bundle.
     */
    @InstanceState
    Bundle instanceState;

    @StringRes
    String invalidArgumentMessage;

    @StringRes
    String pageErrorMessage;

    @StringRes
    String videoUrlPrefix;

    @StringRes
    String playerErrorMessage;

    @StringRes
    String deviceDialogTitle;

    @StringRes
    String deviceDialogMessage;

    @StringRes
    String deviceDialogPositiveLabel;

    @StringRes
    String deviceDialogNegativeLabel;

    /**
     * Built in setUpViews rather than taken from the fragment layout; playerContainer holds
     * whichever player view the controller picks, with errorView above it.
     */
    MainPlayerView mainPlayerView;
    AdPlayerView adPlayerView;
    CastMainPlayerView castPlayerView;
    AdPlayerView castAdPlayerView;
    PlayerErrorView errorView;
    RelativeLayout playerContainer;

    protected PlayerViewModel viewModel;

    /**
     * The cast requires a PlayerViewModel. Setting the view model before injection makes
     * setUpViewModel keep it instead of fetching one.
     */
    @Override
    public void setViewModel(ViewModel vm) {
        this.viewModel = (PlayerViewModel) vm;
        this.instanceState = this.viewModel.getBundle();
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The URI is videoUrlPrefix followed by the video id; the page URL reported with it is the
     * video's web URL.
     */
    private void startAppIndexing(Video v) {
        currentVideoUri = Optional.of(Uri.parse(videoUrlPrefix + v.getId()));
        currentVideoUri.ifPresent(uri -> viewAppIndex(v, uri));
    }

    private void viewAppIndex(Video v , Uri uri) {
        AppIndex.AppIndexApi.view(apiClient, getActivity(), uri, v.getTitle(), Uri.parse(v.getWebUrl()), null);
    }

    /**
     * Clearing the field after viewEnd keeps a later call, such as onStop after a video change,
     * from ending the same view twice.
     */
    private void endAppIndexing() {
        currentVideoUri.ifPresent(this::endAppIndexView);
        currentVideoUri = Optional.empty();
    }

    private void endAppIndexView(Uri uri) {
        AppIndex.AppIndexApi.viewEnd(apiClient, getActivity(), uri);
    }

    @AfterInject
    void setUpViewModel() {
        // Only when setViewModel has not supplied one; the fetched instance receives the restored
        // bundle before onAfterInject runs.
        if (viewModel == null) {
            viewModel = PlayerViewModel_.getInstance_(getActivity());
            viewModel.setBundle(instanceState);
        }
        viewModel.onAfterInject();
        // Connected after injection, disconnected in onStop and connected again in onStart.
        apiClient = new GoogleApiClient.Builder(getActivity())
            .addApi(AppIndex.APP_INDEX_API)
            .build();
        apiClient.connect();
    }

    /**
     * Requires the activity to be a MainActivity; its toolbar is hidden here and shown again in
     * onDestroyView.
     */
    @AfterViews
    void setUpViews() {
        viewModel.onAfterViews();
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.getToolbar().setVisibility(View.GONE);
        mainPlayerView = MainPlayerView_.build(mainActivity, null);
        adPlayerView = AdPlayerView_.build(mainActivity, null);
        castPlayerView = CastMainPlayerView_.build(mainActivity, null);
        castAdPlayerView = AdPlayerView_.build(mainActivity, null);
        errorView = PlayerErrorView_.build(mainActivity, null);
        playerContainer = new RelativeLayout(mainActivity);
        initProgressBar();
        // Each video emitted ends the previous index view before starting a new one.
        observeUntilDestroy(viewModel.video())
            .subscribe(this::restartAppIndexing);
        observeUntilDestroy(viewModel.program())
            .filter(program -> program != null)
            .map(Program::isFavorite)
            .subscribe(this::updateFavoriteButtons);
        observeUntilDestroy(viewModel.playerController())
            .subscribe(this::attachController);
        // The action button of every player view and the adapter's back button all lead back to
        // the previous screen.
        observeUntilDestroy(Observable.merge(
            RxView.clicks(mainPlayerView.actionButton),
            RxView.clicks(castPlayerView.actionButton),
            RxView.clicks(adPlayerView.actionButton),
            RxView.clicks(castAdPlayerView.actionButton),
            adapter.backButtonTouched()
        ))
            .subscribe(this::goBackToMain);
        // withLatestFrom pairs each click with the most recent video, so clicks made before any
        // video has been emitted are dropped.
        observeUntilDestroy(Observable.merge(
            RxView.clicks(mainPlayerView.secondaryButton),
            RxView.clicks(castPlayerView.secondaryButton),
            adapter.shareButtonTouched()
        ))
            .withLatestFrom(viewModel.video(), PlayerFragment::passVideo)
            .subscribe(this::shareVideo);
        // Each source yields the clicked toggle, whose checked state, read after the click, is
        // passed to toggleFavorite; isToggleChecked casts to ToggleButton, so the adapter's stream
        // must emit one too.
        observeUntilDestroy(Observable.merge(
            RxView.clicks(mainPlayerView.castToggle).map(this::getMainFavoriteButton),
            RxView.clicks(castPlayerView.castToggle).map(this::getCastFavoriteButton),
            adapter.favoriteButtonTouched()
        ))
            .map(PlayerFragment::isToggleChecked)
            .subscribe(viewModel::toggleFavorite);
        // The nextButtons are shown only to logged-out users (see updateFavoriteButtons); unlike
        // most subscriptions here, this one is not moved to the main thread.
        Observable.merge(
            RxView.clicks(mainPlayerView.nextButton),
            RxView.clicks(castPlayerView.nextButton),
            adapter.favoriteLoginButtonTouched()
        )
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(this::loginToAddFavorite);
        observeUntilDestroy(Observable.merge(
            RxView.clicks(mainPlayerView.scaleToggle),
            RxView.clicks(castPlayerView.scaleToggle),
            RxView.clicks(adPlayerView.scaleButton),
            RxView.clicks(castAdPlayerView.scaleButton)
        ))
            .subscribe(this::handleScaleClick);
        // detailClicked is converted to an RxJava 1 observable, keeping only the latest item under
        // backpressure, so the two streams can be merged; each click maps to the ad that view is
        // showing at that moment.
        observeUntilDestroy(Observable.merge(
            RxJavaInterop.toV1Observable(RxJavaBridge.toV2Observable(adPlayerView.detailClicked()), BackpressureStrategy.LATEST).map(this::getAdVast),
            RxJavaInterop.toV1Observable(RxJavaBridge.toV2Observable(castAdPlayerView.detailClicked()), BackpressureStrategy.LATEST).map(this::getCastAdVast)
        ))
            .subscribe(viewModel::selectAdDetail);
        observeUntilDestroy(viewModel.videoList()).subscribe(adapter::setList);
        observeUntilDestroy(viewModel.video()).subscribe(adapter::setVideo);
        observeUntilDestroy(viewModel.program()).subscribe(adapter::setProgram);
        adapter.videoSelected()
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(viewModel::selectVideo);
        observeUntilDestroy(adapter.urlSelected())
            .subscribe(viewModel::selectUrl);
        // The cast requires every page error to be a DamClient.DamException.
        observeUntilDestroy(viewModel.pageError())
            .map(DamClient.DamException.class::cast)
            .subscribe(this::handleDamException);
        observeUntilDestroy(viewModel.playerError())
            .subscribe(this::handlePlayerError);
        // The error view's reload button, shown only for retryable errors, asks the view model to
        // restart playback.
        RxView.clicks(errorView.reload)
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(this::restartPlayback);
        // A video needing a membership the user lacks hides the player and shows the premium
        // promotion in the list instead.
        observeUntilDestroy(viewModel.video())
            .map(this::isPremiumRequired)
            .subscribe(this::updatePlayerVisibility);
        adapter.loginButtonTouched()
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(this::onLoginClicked);
    }

    private void restartAppIndexing(Video video) {
        endAppIndexing();
        startAppIndexing(video);
    }

    protected abstract void initProgressBar();

    /**
     * Login state is read each time a program is emitted: logged-in users see the favorite
     * toggles, checked to match the program, while logged-out users see nextButton, which starts
     * login.
     */
    private void updateFavoriteButtons(Boolean isChecked) {
        mainPlayerView.nextButton.setVisibility(loginManager.isLogin() ? View.GONE : View.VISIBLE);
        castPlayerView.nextButton.setVisibility(loginManager.isLogin() ? View.GONE : View.VISIBLE);
        mainPlayerView.castToggle.setVisibility(loginManager.isLogin() ? View.VISIBLE : View.GONE);
        castPlayerView.castToggle.setVisibility(loginManager.isLogin() ? View.VISIBLE : View.GONE);
        mainPlayerView.castToggle.setChecked(isChecked);
        castPlayerView.castToggle.setChecked(isChecked);
    }

    /**
     * All four views are handed over before showPlayerView and activate, so the controller has
     * every target ready once it is active.
     */
    private void attachController(CastableAdInsertionPlayerController controller) {
        controller.setMainPlayerView(mainPlayerView);
        controller.setCastPlayerView(castPlayerView);
        controller.setAdPlayerView(adPlayerView);
        controller.setCastAdPlayerView(castAdPlayerView);
        showPlayerView(controller.getView());
        controller.activate();
    }

    private void goBackToMain(Object v) {
        ((MainActivity) getActivity()).goBack();
    }

    /**
     * Combiner for withLatestFrom; the click value is ignored.
     */
    private static Video passVideo(Object any, Video video) {
        return video;
    }

    private void shareVideo(Video video) {
        shareExecutor.share(video, getActivity());
    }

    private ToggleButton getCastFavoriteButton(Void v) {
        return castPlayerView.castToggle;
    }

    private ToggleButton getMainFavoriteButton(Void v) {
        return mainPlayerView.castToggle;
    }

    private static Boolean isToggleChecked(View toggle) {
        return ((ToggleButton) toggle).isChecked();
    }

    private void loginToAddFavorite(Object any) {
        viewModel.loginWithAddFavoriteAction();
    }

    private void handleScaleClick(Void v) {
        onScaleButtonClicks();
    }

    protected abstract void onScaleButtonClicks();

    private Vast.Ad getAdVast(Object v) {
        return adPlayerView.ad;
    }

    private Vast.Ad getCastAdVast(Object v) {
        return castAdPlayerView.ad;
    }

    /**
     * Besides showing the page error, reports it to SmartBeat with the video id and login state
     * appended to the message and the original exception kept as the cause.
     */
    private void handleDamException(DamClient.DamException e) {
        showPageError(e);
        SmartBeat.logHandledException(getActivity(), new Exception(e.toString() + ", " + MapUtil.create("ID", viewModel.getVideoId(), "isLogin", String.valueOf(loginManager.isLogin())), e));
    }

    /**
     * A DamException binds its own content; an IllegalArgumentException or anything else gets a
     * fixed message. The view is brought to the front so it covers the page.
     */
    private void showPageError(Throwable t) {
        ErrorView errorView = getPageErrorView();
        if (t instanceof DamClient.DamException) {
            errorView.bind((DamClient.DamException) t);
        } else if (t instanceof IllegalArgumentException) {
            errorView.binding.message.setText(invalidArgumentMessage);
        } else {
            errorView.binding.message.setText(pageErrorMessage);
        }
        errorView.bringToFront();
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves only the error view in playerContainer, so the player stays hidden until a new
     * controller triggers showPlayerView.
     */
    private void showPlayerError(Throwable t) {
        playerContainer.removeAllViews();
        playerContainer.addView(errorView);
        errorView.bind(t);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * A device limit also opens the dialog; the error view and the log entry follow in every case.
     */
    private void handlePlayerError(Throwable t) {
        if (t instanceof StreamCheckTask.DeviceCountLimitExceededException) {
            showDeviceLimitDialog();
        }
        showPlayerError(t);
        PlayerExceptionLogger.log(getActivity(), t, MapUtil.create("ID", viewModel.getVideoId(), "isLogin", String.valueOf(loginManager.isLogin())));
    }

    /**
     * Not cancelable, so the user must pick a button; the positive one opens the devices scene and
     * the negative one only closes the dialog.
     */
    private void showDeviceLimitDialog() {
        new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
            .setTitle(deviceDialogTitle)
            .setMessage(deviceDialogMessage)
            .setPositiveButton(deviceDialogPositiveLabel, this::openDevicesFromDialog)
            .setNegativeButton(deviceDialogNegativeLabel, null)
            .setCancelable(false)
            .show();
    }

    private void openDevicesFromDialog(DialogInterface dialog, int button) {
        dialog.dismiss();
        viewModel.openDevicesScene();
    }

    private void restartPlayback(Void v) {
        viewModel.restartPlayback();
    }

    /**
     * True only when both hold; for example a premium video watched by a member gives false and
     * the player stays visible.
     */
    private Boolean isPremiumRequired(Video video) {
        return video.premiumGyaoMembershipRequired() && !GyaoApplication_.getUser(application).premiumGyaoMembership();
    }

    private void updatePlayerVisibility(Boolean premiumRequired) {
        setPlayerViewVisibility(!premiumRequired);
        adapter.setShouldShowPremiumPromotion(premiumRequired);
    }

    protected abstract void setPlayerViewVisibility(boolean visible);

    private void onLoginClicked(Object any) {
        viewModel.login();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    /**
     * Reconnects the client dropped in onStop; forbidRecording is undone by allowRecording in
     * onDestroyView.
     */
    @Override
    public void onStart() {
        super.onStart();
        apiClient.connect();
        ((MainActivity) getActivity()).forbidRecording();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.onStop();
        // viewEnd goes out before disconnect, since it is sent through apiClient.
        endAppIndexing();
        apiClient.disconnect();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaves fullscreen before the views are released and the toolbar is restored.
        changeFullscreenLayout(false);
        viewModel.onDestroyView();
        mainPlayerView.release();
        adPlayerView.release();
        castPlayerView.release();
        castAdPlayerView.release();
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.getToolbar().setVisibility(View.VISIBLE);
        mainActivity.allowRecording();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.onDestroy();
        // The adapter's cleanup runs here in onDestroy, not in onDestroyView.
        adapter.onDestroyView();
    }

    /**
     * Delivers on the main thread because subscribers touch views, and unsubscribes at
     * DESTROY_VIEW rather than DESTROY.
     */
    private <T> Observable<T> observeUntilDestroy(Observable<T> o) {
        return o
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    protected boolean isLandscape() {
        return application.isLandscape();
    }

    protected abstract ViewGroup getPlayerView();

    protected ViewGroup getFullscreenLayout() {
        return ((MainActivity) getActivity()).getFullscreen();
    }

    /**
     * Fullscreen is judged by whether the activity's fullscreen container is visible.
     */
    protected boolean isFullscreen() {
        return getFullscreenLayout().getVisibility() == View.VISIBLE;
    }

    protected abstract void changeFullscreenLayout(boolean fullscreen);

    /**
     * The error view is added after the player view so it is drawn above it in the RelativeLayout;
     * it starts hidden.
     */
    private void showPlayerView(View playerView) {
        errorView.setVisibility(View.GONE);
        playerContainer.removeAllViews();
        playerContainer.addView(playerView);
        playerContainer.addView(errorView);
    }

    /**
     * Applies one fullscreen flag to all four views, so switching between them keeps the same
     * mode.
     */
    protected void setPlayerViewFullscreen(boolean fullscreen) {
        mainPlayerView.setFullscreen(fullscreen);
        castPlayerView.setFullscreen(fullscreen);
        adPlayerView.setFullscreen(fullscreen);
        castAdPlayerView.setFullscreen(fullscreen);
    }

    protected abstract ErrorView getPageErrorView();

    /**
     * Lets subclasses attach the shared adapter with a linear layout manager.
     */
    protected void setListLayout(RecyclerView list) {
        list.setLayoutManager(LayoutManagerFactory.createLinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
    }

}
