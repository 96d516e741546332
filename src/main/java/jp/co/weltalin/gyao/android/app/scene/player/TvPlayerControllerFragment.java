/*
 * Builds and drives the leanback playback overlay for a TV player: a controls row with a title
 * area, plus a row of related videos. The rows are rebuilt whenever both a non-null video list and
 * a non-null current item are set. Each PlayerView pushed into the player-view subject does three
 * things: it switches the buttons between the main set and the ad set, it sets the title, and it
 * feeds that view's current-time stream into the progress bar together with the latest duration.
 * Button presses go to the OnPlayPauseClickedListener found in onAttach. The description button
 * plays slide and circular-reveal animations over an orange overlay that onCreateView adds. The
 * subscriptions are made at injection time, before onCreate, and are cleared in onDestroy.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import hu.akarnokd.rxjava3.bridge.RxJavaBridge;
import io.reactivex.BackpressureStrategy;
import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import androidx.leanback.app.PlaybackFragment;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.ControlButtonPresenterSelector;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.PlaybackControlsRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.ScaleFrameLayout;
import androidx.leanback.widget.VerticalGridView;
import android.support.v4.content.ContextCompat;
import android.util.Pair;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import jp.co.weltalin.gyao.android.app.DateConverter;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.scene.tvtop.TvListRowPresenter;
import jp.co.weltalin.gyao.android.app.scene.tvtop.TvTopPresenter;
import jp.co.weltalin.gyao.foundation.ObservableProperty;
import jp.co.weltalin.gyao.foundation.player.Player;
import jp.co.weltalin.gyao.foundation.player.PlayerView;
import jp.co.weltalin.gyao.foundation.value.Video;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.res.ColorRes;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import unnamed.FadeCompleteListener;
import unnamed.ItemViewSelectedListener;
import unnamed.ItemViewClickedListener;
import unnamed.SlideAnimationEndListener;
import unnamed.RevealShowListener;
import unnamed.RevealHideListener;

// テレビ向けのコントローラーフラグメント
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@EFragment
public class TvPlayerControllerFragment extends PlaybackFragment {

    /**
     * Set in onAttach from the attaching activity. onCreateView and createActions read it. Being
     * set on every attach, a retained instance holds the activity it is attached to now.
     */
    private Context appContext;
    /**
     * Presenter for the related-videos ListRow, registered in setupRows.
     */
    @Bean
    TvListRowPresenter listRowPresenter;
    /**
     * Holds the row-building and playback subscriptions. clear() in onDestroy unsubscribes each
     * one it holds.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private ArrayObjectAdapter rowsAdapter; //全てのRowを表示するAdapter
    /**
     * The three action adapters are recreated by createAdapters on every player-view change.
     * Exactly one of the primary and ad-primary adapters is attached to controlsRow at a time.
     */
    private ArrayObjectAdapter primaryActionsAdapter;
    private ArrayObjectAdapter adPrimaryActionsAdapter;
    private ArrayObjectAdapter secondaryActionsAdapter;
    /**
     * Starts as an empty row so that time updates arriving before setupRows have a target.
     * setupControlsRow replaces it.
     */
    private PlaybackControlsRow controlsRow = new PlaybackControlsRow(); //コントロールの表示用Row
    private PlaybackControlsRow.PlayPauseAction playPauseAction;
    private TvPlayerControlsAction.MovieDescriptionAction movieDescriptionAction;
    private TvPlayerControlsAction.AdDetailAction adDetailAction;
    private PlaybackControlsRow.FastForwardAction fastForwardAction;
    private PlaybackControlsRow.RewindAction rewindAction;
    /**
     * Carries one time stream per player view. switchOnNext in setUpSubscriptions follows only the
     * most recently pushed stream.
     */
    private PublishSubject<Observable<Integer>> currentTimeSubject = PublishSubject.create();
    /**
     * Together with currentItem, this gates row building: onCreate ignores null values of both.
     */
    private ObservableProperty<List<Video>> videoList = new ObservableProperty<>(null);
    private ObservableProperty<Video> currentItem = new ObservableProperty<>(null);
    private ObservableProperty<Video> selectedVideo = new ObservableProperty<>(null);
    private PublishSubject<PlayerView> playerViewSubject = PublishSubject.create();
    /**
     * Resolved in onAttach from the fragment tagged with TvPlayerFragment_'s simple name. Action
     * clicks are forwarded to it.
     */
    public OnPlayPauseClickedListener playPauseListener;
    /**
     * Reset to false on each new player view, so that the first time update after a view change
     * redraws the controls row exactly once.
     */
    private boolean rowRefreshed;

    /**
     * Filled from color resources before onCreate runs, then handed to the controls row presenter
     * in setupRows.
     */
    @ColorRes
    int progressColor;
    @ColorRes
    int backgroundColor;

    /**
     * Shared with every controls row presenter built in setupRows. The bind methods change its
     * title and live flag.
     */
    TitlePresenter titlePresenter = new TitlePresenter();
    /**
     * Full-screen orange layer placed on top of the playback views. It stays GONE until the
     * description reveal shows it.
     */
    public LinearLayout overlayLayout;

    /**
     * Centre of the circular reveal. A value of 0 means it has not been computed yet, and
     * animateDescription computes it once.
     */
    int revealCenterX = 0;
    int revealCenterY = 0;

    /**
     * Screen size read in onCreate. Its height is the slide distance and its width is the reveal
     * radius.
     */
    int screenWidth = 0;
    int screenHeight = 0;

    /**
     * Cached lazily by applyGridPadding. It stays null until the inner details fragment is found.
     */
    VerticalGridView gridView;

    // 再生コントロールの操作を通知するインターフェース
    public interface OnPlayPauseClickedListener {
        /**
         * Called for both play and pause. The receiver decides which way to toggle.
         */
        void onPlayPause();

        void onFastForward();

        void onRewind();

        void showDescription();

        /**
         * Called from the ad detail button, after playback has been paused if it was playing.
         */
        void showAdDetail();
    }

    /**
     * Item type of the related-videos row: a video plus whether it is the current item.
     */
    public static class RelatedVideo {
        Video video;
        boolean playing;

        public RelatedVideo(Video v, boolean playing) {
            this.video = v;
            this.playing = playing;
        }

        public Video getVideo() {
            return this.video;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        /**
         * Removes a leading "00:" and then one more leading "0". For example, "00:05:30" becomes
         * "05:30" and then "5:30", while "01:02:03" becomes "1:02:03". Returns null when the video
         * or its duration is null.
         */
        public String getFormatedDuration() {
            String ret = null;
            if (video != null && video.getDuration() != null) {
                String d = video.getDuration();
                if (d.startsWith("00:")) {
                    d = d.substring(3);
                }
                if (d.startsWith("0")) {
                    d = d.substring(1);
                }
                ret = d;
            }
            return ret;
        }
    }

    /**
     * Binds the title and end-date area of the controls row. The title and live flag are stored on
     * the presenter, not taken from the item, so every view it binds shows the same title.
     */
    static class TitlePresenter extends Presenter {

        private boolean isLive;
        private String title = "";

        @Override
        public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return createViewHolder(parent);
        }

        /**
         * Only stores the values. The row must be rebound, as refreshControls does through
         * notifyArrayItemRangeChanged, before the text changes on screen.
         */
        public void setTitleInfo(String title, boolean isLive) {
            this.title = title;
            this.isLive = isLive;
        }

        public final ViewHolder createViewHolder(ViewGroup parent) {
            final View v = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.tv_fragment_playback_title, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public final void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
            final ViewHolder vh = (ViewHolder) holder;

            Video v = (Video)item;
            if (v.getEndDate() != null && !isLive) {
                vh.endTimeView.setText(DateConverter.convert(v.getEndDate()) + "まで");
                vh.endTimeContainer.setVisibility(View.VISIBLE);
            } else {
                vh.endTimeView.setText("");
                vh.endTimeContainer.setVisibility(View.GONE);
            }

            vh.titleView.setText(title);
        }

        @Override
        public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        }

        /**
         * Looks up the three views once per inflated layout.
         */
        public static class ViewHolder extends Presenter.ViewHolder {
            final TextView titleView;
            final TextView endTimeView;
            final ViewGroup endTimeContainer;

            public ViewHolder(View view) {
                super(view);
                titleView =
                        (TextView) view.findViewById(R.id.title);
                endTimeView =
                        (TextView) view.findViewById(R.id.ends_at);
                endTimeContainer = (ViewGroup)view.findViewById(R.id.ends_at_container);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 背景を明るいタイプに指定
        setBackgroundType(PlaybackFragment.BG_LIGHT);
        setFadingEnabled(false);

        // combineLatest waits until both values are non-null, then emits the list each time either
        // one changes. So every change of list or current item rebuilds all rows through
        // setupRows.
        Subscription llSub = Observable.combineLatest(getVideoList().asObservable().filter(list -> list != null),
                getCurrentItem().asObservable().filter(video -> video != null),
                (list, video) -> list)
                .subscribe(this::setupRows);
        subscriptions.add(llSub);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        // rowのアイテムを選択した時のコールバック
        setOnItemViewSelectedListener(new ItemViewSelectedListener(this));
        // rowのアイテムをクリック時のコールバック
        setOnItemViewClickedListener(new ItemViewClickedListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout fl = (FrameLayout)super.onCreateView(inflater, container, savedInstanceState);
        overlayLayout = new LinearLayout(appContext);
        overlayLayout.setVisibility(View.GONE);
        overlayLayout.setBackgroundColor(ContextCompat.getColor(appContext, R.color.tv_background_orange));
        overlayLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fl.addView(overlayLayout);
        return fl;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        appContext = activity;
        try {
            // Looks up a sibling fragment in the activity's fragment manager by tag, then casts it
            // to the listener type.
            playPauseListener = (OnPlayPauseClickedListener) activity.getFragmentManager().findFragmentByTag(TvPlayerFragment_.class.getSimpleName());
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnPlayPauseClickedListener");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        applyGridPadding();
    }

    /**
     * The inner details fragment's root is a ScaleFrameLayout whose first child is the rows grid.
     * The method does nothing while that fragment is missing.
     */
    private void applyGridPadding() {
        if (gridView == null) {
            Fragment f = this.getChildFragmentManager().findFragmentById(R.id.playback_details_fragment);
            if (f != null) {
                ScaleFrameLayout v = (ScaleFrameLayout)f.getView();
                gridView = (VerticalGridView)v.getChildAt(0);
            }
        }
        if (gridView != null) {
            int left = gridView.getPaddingLeft();
            int top = gridView.getPaddingTop();
            int right = gridView.getPaddingRight();
            // Only the bottom padding is replaced; the left, top and right padding are kept as
            // they are.
            int bottom = getResources().getDimensionPixelSize(R.dimen.grid_side_padding);
            gridView.setPadding(left, top, right, bottom);
            int offset = getResources().getDimensionPixelSize(R.dimen.grid_padding_width);
            gridView.setItemAlignmentOffset(offset);
            gridView.requestLayout();
        }
    }

    /**
     * Builds a fresh adapter on each call. The controls row goes in at index 0 and the related row
     * at index 1, and the notifyArrayItemRangeChanged(0, 1) calls elsewhere rely on that order.
     */
    private void setupRows(List<Video> videos) {
        ClassPresenterSelector ps = new ClassPresenterSelector();

        // row用のpresenter作成
        TvPlayerControlsRowPresenter playerControlsRowPresenter = new TvPlayerControlsRowPresenter(titlePresenter);
        playerControlsRowPresenter.setProgressColor(progressColor);
        playerControlsRowPresenter.setBackgroundColor(backgroundColor);
        playerControlsRowPresenter.setOnActionClickedListener(this::onActionClicked);
        ps.addClassPresenter(PlaybackControlsRow.class,
                playerControlsRowPresenter);
        ps.addClassPresenter(ListRow.class,
                listRowPresenter);

        rowsAdapter = new ArrayObjectAdapter(ps);
        setupControlsRow(videos);
        addRelatedVideos(videos);
        setAdapter(rowsAdapter);
    }

    /**
     * Matches the clicked action by id. Play/pause, rewind and fast-forward take their ids from
     * leanback, and the description and ad-detail actions use the constants in
     * TvPlayerControlsAction.
     */
    private void onActionClicked(Action action) {
        if (action.getId() == playPauseAction.getId()) {
            boolean playing = false;
            // The PLAY index means the button currently shows play, so playback is paused and this
            // click resumes it.
            if (playPauseAction.getIndex() == PlaybackControlsRow.PlayPauseAction.PLAY) {
                playing = true;
            }
            togglePlayPause(playing);
        } else if (action.getId() == fastForwardAction.getId()) {
            playPauseListener.onFastForward();
        } else if (action.getId() == rewindAction.getId()) {
            playPauseListener.onRewind();
        } else if (action.getId() == movieDescriptionAction.getId()) {
            animateDescription(true);
        } else if (action.getId() == adDetailAction.getId()) {
            // While playing, turns fading off and calls onPlayPause before the ad detail is shown.
            if (playPauseAction.getIndex() == PlaybackControlsRow.PlayPauseAction.PAUSE) {
                togglePlayPause(false);
            }
            playPauseListener.showAdDetail();
        }
    }

    /**
     * Fading is enabled only when resuming, so the controls stay on screen while paused. The
     * action's index is not changed here; setPlayStatus changes it. This only redraws the button.
     */
    private void togglePlayPause(boolean playPause) {
        setFadingEnabled(playPause);
        playPauseListener.onPlayPause();
        notifyActionChanged(playPauseAction);
    }

    /**
     * When the grid has exactly two children (controls and related rows), both slide away and the
     * reveal follows. With any other count, only the circular reveal runs.
     */
    public void animateDescription(boolean show) {

        // The centre is computed only once, while it is still 0 and at least two rows exist. For
        // example, an image at screen x=100 with width 80 gives revealCenterX = 140.
        if (gridView.getChildCount() >= 2 && revealCenterX == 0) {
            View firstView = gridView.getChildAt(0).findViewById(R.id.image);

            if (firstView != null) {
                // アイコンの中心を円形アニメーションの中心にする
                int[] location = new int[2];
                firstView.getLocationOnScreen(location);
                revealCenterX = location[0] + firstView.getWidth() / 2;
                revealCenterY = location[1] + firstView.getHeight() / 2;
            }
        }

        if (gridView.getChildCount() == 2) {
            View firstView = gridView.getChildAt(0);
            View lastView = gridView.getChildAt(1);

            animateDescriptionSlide(show, firstView, lastView);
        } else {
            animateDescriptionCircularReveal(show);
        }
    }

    /**
     * On show, the first view moves up and the last view moves down by screenHeight over 200 ms,
     * and fillAfter keeps them off screen. On hide, both return over 340 ms after a 140 ms delay,
     * while the 200 ms reveal-hide starts at once.
     */
    private void animateDescriptionSlide(boolean show, View firstView, View lastView) {
        if (show) {
            TranslateAnimation show1 = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, -screenHeight);
            show1.setDuration(200);
            show1.setFillAfter(true);
            TranslateAnimation show2 = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, screenHeight);
            show2.setDuration(200);
            show2.setFillAfter(true);
            // Only the second animation gets the end listener, so completion is reported once.
            show2.setAnimationListener(new SlideAnimationEndListener(this, show));
            firstView.startAnimation(show1);
            lastView.startAnimation(show2);
        } else {
            TranslateAnimation hide1 = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.ABSOLUTE, -screenHeight, Animation.RELATIVE_TO_SELF, 0);
            hide1.setDuration(340);
            hide1.setStartOffset(140);
            hide1.setFillAfter(true);
            TranslateAnimation hide2 = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.ABSOLUTE, screenHeight, Animation.RELATIVE_TO_SELF, 0);
            hide2.setDuration(340);
            hide2.setStartOffset(140);
            hide2.setFillAfter(true);
            animateDescriptionCircularReveal(show);
            firstView.startAnimation(hide1);
            lastView.startAnimation(hide2);
        }
    }

    /**
     * Grows or shrinks a circle on the overlay between radius 0 and screenWidth around the reveal
     * centre, while an alpha animation fades it between 0.3 and 0.7 over the same 200 ms. The
     * listeners react when the animator starts or ends.
     */
    public void animateDescriptionCircularReveal(boolean show) {
        if (show) {
            Animator anim = ViewAnimationUtils.createCircularReveal(overlayLayout, revealCenterX,
                    revealCenterY, 0, screenWidth);
            anim.addListener(new RevealShowListener(this));
            anim.setDuration(200);
            AlphaAnimation showA = new AlphaAnimation(0.3f, 0.7f);
            showA.setDuration(200);
            overlayLayout.startAnimation(showA);
            anim.start();
        } else {
            Animator anim = ViewAnimationUtils.createCircularReveal(overlayLayout, revealCenterX,
                    revealCenterY, screenWidth, 0);
            anim.addListener(new RevealHideListener(this));
            anim.setDuration(200);
            AlphaAnimation hideA = new AlphaAnimation(0.7f, 0.3f);
            hideA.setDuration(200);
            overlayLayout.startAnimation(hideA);
            anim.start();
        }
    }

    /**
     * The row item is the current video when the list is non-empty. The row is added before
     * updatePlaybackRow, because that method notifies index 0.
     */
    private void setupControlsRow(List<Video> videos) {
        if (videos.size() > 0) {
            controlsRow = new PlaybackControlsRow(currentItem.get());
        } else {
            controlsRow = new PlaybackControlsRow();
        }
        rowsAdapter.add(controlsRow);
        updatePlaybackRow();

        // New action objects on every rebuild, so the play/pause index starts again at PAUSE until
        // setPlayStatus updates it.
        createActions();
        createAdapters();
        setupMainControls();

        setFadingEnabled(true);
    }

    /**
     * The PAUSE index shows the pause icon, which matches playback already running.
     */
    private void createActions() {
        playPauseAction = new PlaybackControlsRow.PlayPauseAction(appContext);
        playPauseAction.setIndex(PlaybackControlsRow.PlayPauseAction.PAUSE);
        fastForwardAction = new PlaybackControlsRow.FastForwardAction(appContext);
        rewindAction = new PlaybackControlsRow.RewindAction(appContext);
        movieDescriptionAction = new TvPlayerControlsAction.MovieDescriptionAction(appContext);
        adDetailAction = new TvPlayerControlsAction.AdDetailAction(appContext);
    }

    /**
     * Adapters are recreated first, so the setup methods add actions to empty adapters instead of
     * adding duplicates. Row 0 is then notified so the new title and buttons are drawn.
     */
    private void refreshControls(PlayerView pv) {
        createAdapters();

        if (pv instanceof TvPlayerView) {
            bindTvPlayerView(pv);
            setupMainControls();
        } else if (pv instanceof TvAdPlayerView) {
            bindTvAdPlayerView(pv);
            setupAdControls();
        }
        if (rowsAdapter != null) {
            rowsAdapter.notifyArrayItemRangeChanged(0,1);
        }
    }

    private void bindTvPlayerView(PlayerView pv) {
        // A live flag of false lets the title presenter show the end date. The view's time stream
        // is pushed so switchOnNext starts following it.
        titlePresenter.setTitleInfo(pv.getPlayer().getValue().getMedia().getTitle(), false);
        currentTimeSubject.onNext(((TvPlayerView)pv).getCurrentTime());
    }

    private void bindTvAdPlayerView(PlayerView pv) {
        // A live flag of true hides the end date while an ad plays.
        titlePresenter.setTitleInfo(pv.getPlayer().getValue().getMedia().getTitle(), true);
        currentTimeSubject.onNext(((TvAdPlayerView)pv).getCurrentTime());
    }

    /**
     * The ad layout has only play/pause and ad detail. The secondary adapter is the fresh empty
     * one from createAdapters.
     */
    private void setupAdControls() {
        controlsRow.setPrimaryActionsAdapter(adPrimaryActionsAdapter);
        controlsRow.setSecondaryActionsAdapter(secondaryActionsAdapter);
        adPrimaryActionsAdapter.add(playPauseAction);
        adPrimaryActionsAdapter.add(adDetailAction);
    }

    /**
     * The main layout puts rewind, play/pause and fast forward in the primary row, and the
     * description button in the secondary row.
     */
    private void setupMainControls() {
        if (controlsRow != null) {
            controlsRow.setPrimaryActionsAdapter(primaryActionsAdapter);
            controlsRow.setSecondaryActionsAdapter(secondaryActionsAdapter);
            primaryActionsAdapter.add(rewindAction);
            primaryActionsAdapter.add(playPauseAction);
            primaryActionsAdapter.add(fastForwardAction);
            secondaryActionsAdapter.add(movieDescriptionAction);
        }
    }

    private void createAdapters() {
        // One selector is shared by all three adapters.
        ControlButtonPresenterSelector presenterSelector = new ControlButtonPresenterSelector();
        adPrimaryActionsAdapter = new ArrayObjectAdapter(presenterSelector);
        primaryActionsAdapter = new ArrayObjectAdapter(presenterSelector);
        secondaryActionsAdapter = new ArrayObjectAdapter(presenterSelector);
    }

    // 指定したactionの画像を更新する
    private void notifyActionChanged(Action action) {
        // An action can sit in any of the three adapters, so each one is checked.
        notifyAdapterItem(adPrimaryActionsAdapter, action);
        notifyAdapterItem(primaryActionsAdapter, action);
        notifyAdapterItem(secondaryActionsAdapter, action);
    }

    private void notifyAdapterItem(ArrayObjectAdapter adapter, Action action) {
        // indexOf returns -1 when the adapter does not hold the action, and no notification is
        // sent then.
        if (adapter.indexOf(action) >= 0) {
            adapter.notifyArrayItemRangeChanged(adapter.indexOf(action), 1);
        }
    }

    // 時間を表示するrowを更新し、時間表示を0に戻す
    public void updatePlaybackRow() {
        // Requires rowsAdapter, which exists only after setupRows has run.
        rowsAdapter.notifyArrayItemRangeChanged(0,1);
        controlsRow.setTotalTime(0);
        controlsRow.setCurrentTime(0);
        controlsRow.setBufferedProgress(0);
    }

    /**
     * An item is marked playing when its id equals the current item's id. currentItem is non-null
     * here because onCreate filters out null values before setupRows.
     */
    private void addRelatedVideos(List<Video> videos) {
        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new TvTopPresenter());
        for (Video v : videos) {
            listRowAdapter.add(new RelatedVideo(v, v.getId().equals(currentItem.get().getId())));
        }
        HeaderItem header = new HeaderItem(0, getString(R.string.tv_related_video));
        rowsAdapter.add(new ListRow(header, listRowAdapter));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The adapter is kept, but it stops notifying the views that have just been destroyed.
        super.onDestroyView();

        if (rowsAdapter != null) {
            rowsAdapter.unregisterAllObservers();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
    }

    /**
     * PLAYING and BUFFERING show the pause button. Every other status, including null, shows play.
     * The call does nothing until the actions have been created.
     */
    public void setPlayStatus(Player.Status status) {
        if (playPauseAction != null) {
            if (Player.Status.PLAYING.equals(status) || Player.Status.BUFFERING.equals(status)) {
                playPauseAction.setIndex(PlaybackControlsRow.PlayPauseAction.PAUSE);
            } else {
                playPauseAction.setIndex(PlaybackControlsRow.PlayPauseAction.PLAY);
            }
            notifyActionChanged(playPauseAction);
        }
    }

    public static ArrayObjectAdapter getRowsAdapter(TvPlayerControllerFragment fragment) {
        return fragment.rowsAdapter;
    }

    public PlaybackControlsRow.PlayPauseAction getPlayPauseAction() {
        return this.playPauseAction;
    }

    public PlaybackControlsRow getTvPlayerControlsRow() {
        return this.controlsRow;
    }

    /**
     * Callers push a time stream in here; only the latest one drives the progress bar.
     */
    public PublishSubject<Observable<Integer>> getCurrentTime() {
        return this.currentTimeSubject;
    }

    public ObservableProperty<List<Video>> getVideoList() {
        return this.videoList;
    }

    public ObservableProperty<Video> getCurrentItem() {
        return this.currentItem;
    }

    public static ObservableProperty<Video> getSelectedVideoProperty(TvPlayerControllerFragment fragment) {
        return fragment.selectedVideo;
    }

    public ObservableProperty<Video> getSelectedVideo() {
        return this.selectedVideo;
    }

    public PublishSubject<PlayerView> getPlayerView() {
        return this.playerViewSubject;
    }

    @AfterInject
    void setUpSubscriptions() {
        setFadeCompleteListener(new FadeCompleteListener(this));
        subscriptions.add(getPlayerView().subscribe(this::refreshControls));

        // 再生時間と動画の長さをコントロールRowに反映する
        Observable<Integer> duration = Observable.switchOnNext(getPlayerView()
                .filter(playerView -> playerView != null)
                .map(playerView -> RxJavaInterop.toV1Observable(RxJavaBridge.toV2Observable(playerView.getPlayer().getValue().getDurationMillis()), BackpressureStrategy.LATEST)))
                .map(millis -> millis == -1 ? 0 : millis);
        subscriptions.add(getPlayerView().subscribe(playerView -> rowRefreshed = false));
        // withLatestFrom drops any time value that arrives before the current duration stream has
        // emitted. Each pair sets both times on the controls row, and the first pair after a view
        // change also redraws row 0 once.
        subscriptions.add(Observable.switchOnNext(getCurrentTime())
                .withLatestFrom(duration,
                        (currentTime, totalTime) -> new Pair<>(currentTime, totalTime))
                .subscribe(pair -> {
                    controlsRow.setCurrentTime((Integer) pair.first);
                    controlsRow.setTotalTime((Integer) pair.second);
                    if (!rowRefreshed && rowsAdapter != null) {
                        rowRefreshed = true;
                        rowsAdapter.notifyArrayItemRangeChanged(0, 1);
                    }
                }));
    }
}
