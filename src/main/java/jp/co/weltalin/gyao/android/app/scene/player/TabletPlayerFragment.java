/*
 * Runs the tablet player screen on top of PlayerFragment, keeping one player container and moving
 * it between a portrait slot, a landscape slot and a fullscreen layout as orientation and
 * fullscreen state change. Once the views are ready, it subscribes to the promotion panel's
 * buttons and to the view model's video and program, and binds both into the promotion panel and
 * the info view. Every subscription ends at DESTROY_VIEW. While the player is hidden, the
 * promotion panel takes its place and fullscreen is switched off.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.android.volley.toolbox.ImageLoader;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.FragmentEvent;

import jp.co.weltalin.gyao.android.app.MainActivity;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ErrorView;
import jp.co.weltalin.gyao.foundation.network.ImageCache;
import jp.co.weltalin.gyao.foundation.network.VolleyQueueManager;
import jp.co.weltalin.gyao.foundation.value.Program;
import jp.co.weltalin.gyao.foundation.value.Video;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.javatuples.Pair;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

@EFragment(R.layout.fragment_player_tablet)
public class TabletPlayerFragment extends PlayerFragment {
    /**
     * Only one of portraitLayout and landscapeLayout is visible at a time; updateLayout chooses
     * between them with isLandscape.
     */
    @ViewById
    View portraitLayout;
    @ViewById
    View landscapeLayout;
    @ViewById
    RelativeLayout portraitPlayerContainer;
    @ViewById
    RelativeLayout landscapePlayerContainer;
    @ViewById
    PremiumPromotionView premiumPromotionView;
    @ViewById
    VideoInfoView videoInfoView;
    @ViewById
    RecyclerView primaryList;
    @ViewById
    RecyclerView secondaryList;
    @ViewById
    ViewStub progressStub;
    @ViewById
    ViewStub secondProgressStub;
    @ViewById
    ErrorView portraitErrorView;
    @ViewById
    ErrorView landscapeErrorView;

    @Bean
    VolleyQueueManager queueManager;
    @Bean
    ImageCache imageCache;

    /**
     * Created once, from the request queue and image cache, and passed to both bound views so they
     * share it.
     */
    private ImageLoader imageLoader;

    /**
     * Runs after bean injection, so queueManager and imageCache are already set here.
     */
    @AfterInject
    void endAppIndexing() {
        imageLoader = new ImageLoader(queueManager.getQueue(), imageCache);
    }

    @AfterViews
    void refreshLayoutOnViews() {
        updateLayout();
    }

    /**
     * ViewStub.inflate may be called only once per stub, so this must run once per view. Both
     * stubs then take their visibility from viewModel.fetching().
     */
    @Override
    protected void initProgressBar() {
        progressStub.inflate();
        secondProgressStub.inflate();

        observeUntilDestroy(viewModel.fetching())
                .subscribe(RxView.visibility(progressStub));

        observeUntilDestroy(viewModel.fetching())
                .subscribe(RxView.visibility(secondProgressStub));

    }

    /**
     * Wires each promotion-panel button. Back navigates back, share shares the latest video, the
     * favorite toggle's checked state goes to toggleFavorite, and the two login buttons start
     * login, with or without the add-favorite action. It also combines the latest video and
     * program so that a change to either rebinds the content.
     */
    @AfterViews
    void subscribeActions() {
        observeUntilDestroy(premiumPromotionView.backButtonTouched())
                .subscribe(this::getAdVast);

        // withLatestFrom drops share clicks that arrive before viewModel.video() has emitted
        // anything.
        observeUntilDestroy(premiumPromotionView.shareButtonTouched())
                .withLatestFrom(viewModel.video(), TabletPlayerFragment::pickVideo2)
                .subscribe(this::startAppIndexing);

        // Passes the toggle's checked state at the moment of the event, not a flipped value.
        observeUntilDestroy(premiumPromotionView.favoriteButtonTouched())
                .map(TabletPlayerFragment::isToggleChecked)
                .subscribe(viewModel::toggleFavorite);

        // Unlike the other streams, these two skip the observeOn to the main thread, but they
        // still end at DESTROY_VIEW.
        premiumPromotionView.favoriteLoginButtonTouched()
                .compose(this.<Void>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(this::getCastAdVast);

        premiumPromotionView.loginButtonTouched()
                .compose(this.<Void>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(this::onLoginClicked);

        // combineLatest waits until both streams have emitted once, then fires on every later
        // emission of either.
        observeUntilDestroy(Observable.combineLatest(viewModel.video(), viewModel.program(),
                Pair::with))
                .subscribe(this::bindContent);
    }

    @AfterViews
    void showDeviceLimitDialog() {
        setListLayout(primaryList);
        setListLayout(secondaryList);
    }

    /**
     * Moves delivery to the main thread, because the subscribers touch views, and ends the stream
     * at DESTROY_VIEW, after which the view fields are cleared.
     */
    private <T> Observable<T> observeUntilDestroy(Observable<T> observable) {
        return observable.observeOn(AndroidSchedulers.mainThread())
                .compose(this.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    /**
     * Returns the slot that matches the current orientation.
     */
    @Override
    protected ViewGroup getPlayerView() {
        return isLandscape() ? landscapePlayerContainer : portraitPlayerContainer;
    }

    @Override
    protected ErrorView getPageErrorView() {
        return isLandscape() ? landscapeErrorView : portraitErrorView;
    }

    /**
     * Both slots share one visibility, and the promotion panel is shown exactly when they are
     * hidden. Hiding also leaves fullscreen, so the player never stays fullscreen while its slot
     * is hidden.
     */
    @Override
    protected void setPlayerViewVisibility(boolean visible) {
        landscapePlayerContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        portraitPlayerContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        premiumPromotionView.setVisibility(visible ? View.GONE : View.VISIBLE);

        if (!visible) {
            changeFullscreenLayout(false);
        }
    }

    @Override
    protected void onScaleButtonClicks() {
        changeFullscreenLayout(!isFullscreen());
    }

    /**
     * Moves playerContainer between the orientation slot and the fullscreen layout. Both are
     * emptied first so the container has no parent before addView, which would otherwise throw.
     * Fullscreen locks the screen to sensor landscape; leaving it hands the orientation back to
     * the user's setting.
     */
    @Override
    protected void changeFullscreenLayout(boolean fullscreen) {
        // プレイヤー非表示中は全画面表示に切り替えない
        final boolean invisible = getPlayerView().getVisibility() == View.GONE;
        // Leaving fullscreen is still allowed while the player is hidden, so
        // setPlayerViewVisibility(false) can restore the normal layout.
        if (invisible && fullscreen) {
            return;
        }

        getPlayerView().removeAllViews();
        getFullscreenLayout().removeAllViews();
        if (fullscreen) {
            getFullscreenLayout().addView(playerContainer);

        } else {
            getPlayerView().addView(playerContainer);

        }

        setPlayerViewFullscreen(fullscreen);
        getFullscreenLayout().setVisibility(fullscreen ? View.VISIBLE : View.GONE);

        getActivity().setRequestedOrientation(
                fullscreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_USER
        );
    }

    /**
     * Runs before the subclass clears its view fields, so videoInfoView is still set here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        videoInfoView.release();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateLayout();
    }

    /**
     * Empties both slots so playerContainer never has two parents, and tells the adapter the
     * orientation. It then shows the layout for the current orientation and puts the container in
     * its slot, unless fullscreen is on, in which case the container stays in the fullscreen
     * layout.
     */
    private void updateLayout() {
        portraitPlayerContainer.removeAllViews();
        landscapePlayerContainer.removeAllViews();
        adapter.setIsLandScape(isLandscape());

        if (isLandscape()) {
            portraitLayout.setVisibility(View.GONE);
            landscapeLayout.setVisibility(View.VISIBLE);

            if (!isFullscreen()) {
                landscapePlayerContainer.addView(playerContainer);
            }

        } else {
            portraitLayout.setVisibility(View.VISIBLE);
            landscapeLayout.setVisibility(View.GONE);

            if (!isFullscreen()) {
                portraitPlayerContainer.addView(playerContainer);
            }
        }
    }

    private void getAdVast(Object ignored) {
        ((MainActivity) getActivity()).goBack();
    }

    private void startAppIndexing(Video video) {
        shareExecutor.share(video, getActivity());
    }

    private void getCastAdVast(Object ignored) {
        viewModel.loginWithAddFavoriteAction();
    }

    private void onLoginClicked(Object ignored) {
        viewModel.login();
    }

    /**
     * Runs on every emission of either stream: the promotion panel gets the program's images and
     * favorite flag, and the info view gets both values.
     */
    private void bindContent(Pair<Video, Program> pair) {
        final Video video = pair.getValue0();
        final Program program = pair.getValue1();

        premiumPromotionView.bind(program.getImageList(), program.isFavorite(), imageLoader);
        videoInfoView.bind(video, program, imageLoader);
        videoInfoView.setFixedOpenDetails();
    }

    /**
     * The cast holds because favoriteButtonTouched emits the ToggleButton itself.
     */
    private static Boolean isToggleChecked(View view) {
        return ((ToggleButton) view).isChecked();
    }

    /**
     * Combiner for withLatestFrom: it ignores the click and keeps the video.
     */
    private static Video pickVideo2(Object view, Video video) {
        return video;
    }
}
