/*
 * Hosts TV video playback by building a main and an ad player view and attaching whichever player
 * controller the view model emits. It keeps a controller fragment and a description fragment in
 * step with the view model's video list, current video, program and errors. View-model streams are
 * observed on the main thread and end at DESTROY_VIEW. Remote-control buttons act on the player
 * view attached to the window. Back presses and showDescription swap which child fragment is
 * visible, tracked by descriptionVisible, and the controller's fading setting is restored when it
 * comes back.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import hu.akarnokd.rxjava3.bridge.RxJavaBridge;
import io.reactivex.BackpressureStrategy;
import android.view.ViewGroup;

import com.smrtbeat.SmartBeat;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.RxFragment;

import java.util.List;

import jp.co.weltalin.gyao.android.app.GyaoApplication;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.TvMainActivity;
import jp.co.weltalin.gyao.android.app.TvMainActivity$OnFragmentBackPressedListener;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.scene.ViewModelHolder;
import jp.co.weltalin.gyao.android.app.view.ErrorView;
import jp.co.weltalin.gyao.foundation.MapUtil;
import jp.co.weltalin.gyao.foundation.network.VolleyQueueManager;
import jp.co.weltalin.gyao.foundation.cast.player.CastableAdInsertionPlayerController;
import jp.co.weltalin.gyao.foundation.player.Player;
import jp.co.weltalin.gyao.foundation.player.PlayerView;
import jp.co.weltalin.gyao.foundation.value.Video;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

@EFragment(R.layout.fragment_tv_player)
public class TvPlayerFragment extends RxFragment implements TvMainActivity$OnFragmentBackPressedListener,
        ViewModelHolder, TvPlayerControllerFragment.OnPlayPauseClickedListener {

    // Fragment id
    private static String fragment_resource_id = "fragment_player";

    // view model
    PlayerViewModel viewModel;

    @Bean
    VolleyQueueManager queueManager;

    @Bean
    YConnectManager yConnectManager;

    @ViewById
    ViewGroup playerContainer;

    @Bean
    PlayerAdapter playerAdapter;

    @ViewById
    ErrorView errorView;

    @ViewById
    VideoInfoView videoInfoView;

    @App
    GyaoApplication gyaoApplication;

    /**
     * Fragment Management
     */
    TvPlayerControllerFragment playerControllerFragment;
    /**
     * Both child fragments are created in initViews, are retained across configuration changes,
     * and are switched between by showDescription and back presses.
     */
    DescriptionFragment descriptionFragment;
    // メイン画面とCMプレイヤービュー
    private TvPlayerView playerView;
    /**
     * Created once in createPlayerViews and handed, together with playerView, to every controller
     * in attachPlayer; both are released in onDestroyView.
     */
    private TvAdPlayerView adPlayerView;
    // 現在のプレイヤーコントローラ
    CastableAdInsertionPlayerController insertionController;
    /**
     * True while the description fragment is the one shown; showControl resets it to false and
     * showDescription sets it to true.
     */
    boolean descriptionVisible = true;
    /**
     * Holds the controller fragment's fading setting while the description is shown, so it can be
     * put back when the controller is shown again.
     */
    boolean fadingEnabled = true;

    public static String getFragment_resource_id() {
        return TvPlayerFragment.fragment_resource_id;
    }

    @AfterInject
    void initViewModel() {
        // Runs during onCreate from the generated subclass, so setViewModel must already have been
        // called or viewModel is null here.
        this.viewModel.onAfterInject();
    }

    @AfterViews
    void initViews() {
        this.viewModel.onAfterViews();

        // プレイヤービューの生成
        this.createPlayerViews();

        // Each emitted controller replaces the previous one in playerContainer; the player views
        // were built just above, so attachPlayer always has views to hand over.
        this.observeOnMain(this.viewModel.playerController()).subscribe(this::attachPlayer);

        this.addDescriptionFragment();
        // showControl creates playerControllerFragment, which the status and selected-video
        // subscriptions that follow dereference, so it has to run before them.
        this.showControl();

        // ストリームの接続
        this.bindPlayerStreams();

        // プレイヤーの状態をコントローラに渡す
        this.viewModel.playerController().compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .switchMap(controller -> RxJavaInterop.toV1Observable(RxJavaBridge.toV2Observable(controller.getStatus()), BackpressureStrategy.LATEST))
                .filter(TvPlayerFragment::hasStatus)
                .subscribe(this.playerControllerFragment::setPlayStatus);
        // Videos chosen in the controller fragment go back to the view model; null values are
        // dropped first.
        this.playerControllerFragment
                .getSelectedVideo()
                .asObservable()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .filter(TvPlayerFragment::hasVideo)
                .subscribe(this.viewModel::selectVideo);

        // The same handler receives both items emitted on the error stream and a terminal error of
        // that stream.
        this.observeOnMain(this.viewModel.error()).subscribe(this::handleError, this::handleError);
    }

    // VODプレイヤーを再セットアップ
    private void attachPlayer(CastableAdInsertionPlayerController playerController) {
        // The shared views are set on the controller before its view is added and it is activated;
        // clearing the container first leaves only the current controller's view in it.
        playerController.setPlayerView(this.playerView);
        playerController.setAdPlayerView(this.adPlayerView);
        this.playerContainer.removeAllViews();
        this.playerContainer.addView(playerController.getView());
        playerController.activate();
        this.insertionController = playerController;
    }

    /**
     * Returns Boolean so it can serve as an RxJava 1 filter predicate; null statuses never reach
     * the controller fragment.
     */
    private static Boolean hasStatus(Player.Status status) {
        return status != null;
    }

    private static Boolean hasVideo(Video video) {
        return video != null;
    }

    /**
     * エラー処理をする。
     */
    private void handleError(Throwable e) {
        // Pauses only when some player view is attached to the window, then raises the router's
        // error flag and logs the exception with the video ID and login state appended to its
        // message.
        if (this.currentPlayerView() != null) {
            this.currentPlayerView().getPlayer().getValue().pause();
        }
        this.viewModel.tvRouter.getError().onNext(true);
        Exception f = new Exception(e.toString() + ", " + MapUtil.create("ID", viewModel.getVideoId(), "isLogin", String.valueOf(yConnectManager.isLogin())), e);
        SmartBeat.logHandledException(getActivity(), f);
    }

    private void createPlayerViews() {
        // Built in code with no attribute set; each view reports window attachment through its own
        // subject.
        this.playerView = TvPlayerView_.build(this.getActivity(), null);
        this.adPlayerView = TvAdPlayerView_.build(this.getActivity(), null);
        // Only attach events pass the filter, and each pushes that view into the controller
        // fragment's player-view subject, so the controller fragment follows whichever view, main
        // or ad, was attached most recently.
        this.observeOnMain(this.playerView.getIsAttachedToWindow().asObservable())
                .filter(TvPlayerFragment::passBoolean)
                .subscribe(this::sendPlayerView);
        this.observeOnMain(this.adPlayerView.getIsAttachedToWindow().asObservable())
                .filter(TvPlayerFragment::passBoolean)
                .subscribe(this::sendAdPlayerView);
    }

    private void sendPlayerView(Boolean b) {
        this.playerControllerFragment.getPlayerView().onNext(this.playerView);
    }

    private void sendAdPlayerView(Boolean b) {
        this.playerControllerFragment.getPlayerView().onNext(this.adPlayerView);
    }

    /**
     * Identity predicate that passes true values and drops false ones.
     */
    private static Boolean passBoolean(Boolean x) {
        return x;
    }

    /**
     * プレイヤー関連のストリームの接続を行う。
     */
    private void bindPlayerStreams() {
        // The list and current video are moved to the main thread because they update views; the
        // program and the adapter's selection streams keep their own scheduler and are only bound
        // to DESTROY_VIEW.
        this.observeOnMain(this.viewModel.videoList()).subscribe(this::setVideoList);
        // プレイヤーに動画を流し込む
        this.observeOnMain(this.viewModel.video()).subscribe(this::setCurrentVideo);

        // プレイヤーに番組を流し込む
        this.viewModel.program().compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(this.playerAdapter::setProgram);

        this.playerAdapter.videoSelected().compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(this.viewModel::selectVideo);
        this.playerAdapter.urlSelected().compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(this.viewModel::selectUrl);
    }

    /**
     * PlayerAdapterにリストをわたす。
     */
    private void setVideoList(List<Video> list) {
        // The same list goes to both the adapter and the controller fragment's list holder.
        this.playerAdapter.setList(list);
        this.playerControllerFragment.getVideoList().set(list);
    }

    /**
     * PlayerAdapterに動画をわたす。
     */
    private void setCurrentVideo(Video video) {
        // One video updates the adapter, the description fragment and the controller fragment's
        // current item together.
        this.playerAdapter.setVideo(video);
        this.descriptionFragment.setView(video);
        this.playerControllerFragment.getCurrentItem().set(video);
    }

    /**
     * Observableをメインスレッドで流す。
     */
    private <T> Observable<T> observeOnMain(Observable<T> observable) {
        // bindUntilEvent is applied after observeOn, so reaching DESTROY_VIEW ends the
        // subscription downstream of the thread switch.
        return observable.observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    /**
     * 詳細ビューFragmentの追加。
     */
    private void addDescriptionFragment() {
        // Added hidden and retained, tagged with its class's simple name.
        this.descriptionFragment = new DescriptionFragment_();
        this.descriptionFragment.setRetainInstance(true);
        String tag = this.descriptionFragment.getClass().getSimpleName();
        this.getFragmentManager().beginTransaction()
                .replace(R.id.description_fragment_container, this.descriptionFragment, tag)
                .hide(this.descriptionFragment)
                .commit();
    }

    @Override
    public boolean onFragmentBackPressed() {
        // With an error pending, the activity goes back and true is returned; if the description
        // is showing, the controller is shown again, the flag is cleared and false is returned;
        // otherwise true is returned.
        if (this.viewModel.hasThrowable()) {
            TvMainActivity activity = (TvMainActivity) this.getActivity();
            activity.backFragment();
            return true;
        }
        if (this.descriptionVisible == true) {
            this.setDescriptionVisible(true);
            this.descriptionVisible = false;
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // view modelにも伝える
        this.viewModel.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.viewModel.onPause();
    }

    @Override
    public void onDestroyView() {
        // The superclass call comes first; it emits DESTROY_VIEW, which ends every bound
        // subscription before the player views are released.
        super.onDestroyView();
        // view modelにも伝える
        this.viewModel.onDestroyView();
        // プレイヤービューを解放
        this.playerView.release();
        this.adPlayerView.release();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.viewModel.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.viewModel.onDestroy();
    }

    public void showControl() {
        // Each call builds a new retained controller fragment that replaces whatever is in
        // controller_fragment_container.
        this.playerControllerFragment = new TvPlayerControllerFragment_();
        this.playerControllerFragment.setRetainInstance(true);
        String tag = this.playerControllerFragment.getClass().getSimpleName();
        this.getFragmentManager().beginTransaction()
                .replace(R.id.controller_fragment_container, this.playerControllerFragment, tag)
                .commit();
        this.descriptionVisible = false;
    }

    @Override
    public void showDescription() {
        // Hides the controller and shows the description, then records the state so the next back
        // press restores the controller.
        this.setDescriptionVisible(false);
        this.descriptionVisible = true;
    }

    @Override
    public void showAdDetail() {
        // The detail beacon is sent before the view model handles the ad's VAST data.
        this.adPlayerView.sendDetailBeacon();
        this.viewModel.selectAdDetail(this.adPlayerView.getVast());
    }

    /**
     * 詳細ビューFragmentの表示状態を切替える。
     * @param beControllerFragment コントローラFragmentを表示するならtrue, 詳細画面Fragmentを表示するならfalse
     */
    private void setDescriptionVisible(boolean beControllerFragment) {
        // The fading setting is read before fading is switched off for the description, and
        // written back when the controller is shown, so the controller keeps its own setting
        // across the switch.
        if (beControllerFragment) {
            this.playerControllerFragment.setFadingEnabled(this.fadingEnabled);
            this.getFragmentManager().beginTransaction()
                    .hide(this.descriptionFragment)
                    .show(this.playerControllerFragment)
                    .commit();
            this.playerControllerFragment.animateDescription(false);
        } else {
            this.fadingEnabled = this.playerControllerFragment.isFadingEnabled();
            this.playerControllerFragment.setFadingEnabled(false);
            this.getFragmentManager().beginTransaction()
                    .hide(this.playerControllerFragment)
                    .show(this.descriptionFragment)
                    .commit();
        }
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        // Unchecked downcast: the view model passed in must be a PlayerViewModel, or a
        // ClassCastException is thrown.
        this.viewModel = ((PlayerViewModel)viewModel);
    }

    @Override
    public ViewModel getViewModel() {
        return this.viewModel;
    }

    // ===== R|C buttons handlers
    @Override
    public void onPlayPause() {
        // Nothing happens when no player view is attached; a PLAYING status pauses, and any other
        // status starts playback.
        PlayerView playerView = this.currentPlayerView();
        if (playerView != null) {
            Player player = playerView.getPlayer().getValue();
            if (Player.Status.PLAYING.equals(player.getInfo().getStatus())) {
                player.pause();
            } else {
                player.start();
            }
        }
    }

    @Override
    public void onFastForward() {
        PlayerView playerView = this.currentPlayerView();
        if (playerView != null) {
            // 30 * 1000 = 30000 is passed to the current player's skip.
            final int THIRTY_SECONDS = 30 * 1000;
            playerView.getPlayer().getValue().skip(THIRTY_SECONDS);
        }
    }

    @Override
    public void onRewind() {
        PlayerView playerView = this.currentPlayerView();
        if (playerView != null) {
            final int THIRTY_SECONDS = 30 * 1000;
            // Uses the same 30000 ms step as fast forward, negated to -30000 so the player skips
            // backwards.
            playerView.getPlayer().getValue().skip(-THIRTY_SECONDS);
        }
    }
    // ===== rc buttons handlers end

    /**
     * ウィンドウにアタッチされているプレイヤービューを返す。メインを優先し、どちらもなければnull。
     */
    private PlayerView currentPlayerView() {
        // Both subjects start at false, so before either view is attached this returns null and
        // the button handlers do nothing.
        return this.playerView.attachedToWindow.getValue() ? this.playerView :
                this.adPlayerView.attachedToWindow.getValue() ? this.adPlayerView :
                        null;
    }

}
