/*
 * Feeds the player page's RecyclerView with one flat list. The list holds an optional
 * premium-promotion row, a header and info row for the current video, a header and the series
 * videos, then a header plus the items of each relation. Setters push inputs into
 * BehaviorSubjects. Once video, program and list all have values, any change to them or to the two
 * flags refreshes every row. getIndexPathFromPosition maps a flat position to header flag, module
 * and index for getItemViewType and onBindViewHolder, so it must agree with getItemCount. Row
 * clicks and buttons are forwarded into PublishSubjects, which are exposed as read-only
 * Observables.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.android.app.view.HeaderView;
import jp.co.weltalin.gyao.android.app.view.HeaderView_;
import jp.co.weltalin.gyao.android.app.view.PlayerVideoView;
import jp.co.weltalin.gyao.android.app.view.PlayerVideoView_;
import jp.co.weltalin.gyao.foundation.network.ImageCache;
import jp.co.weltalin.gyao.foundation.network.VolleyQueueManager;
import jp.co.weltalin.gyao.foundation.value.Program;
import jp.co.weltalin.gyao.foundation.value.Relation;
import jp.co.weltalin.gyao.foundation.value.Video;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.javatuples.Quintet;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import unnamed.IndexPath;
import unnamed.VideoViewHolder;
import unnamed.PremiumPromotionViewHolder;
import unnamed.RelationViewHolder;
import unnamed.SectionHeaderViewHolder;
import unnamed.VideoInfoViewHolder;

@EBean
public class PlayerAdapter extends RecyclerView.Adapter {
    private PublishSubject<Video> videoSelectedSubject;
    private PublishSubject<String> urlSelectedSubject;
    private PublishSubject<Void> backButtonSubject;
    private PublishSubject<Void> shareButtonSubject;
    private PublishSubject<android.widget.ToggleButton> favoriteButtonSubject;
    private PublishSubject<Void> favoriteLoginButtonSubject;
    private PublishSubject<Void> loginButtonSubject;

    @RootContext Context context;

    /**
     * Holds the data subscription and every forwarding subscription added when holders are
     * created. They stay until onDestroyView clears them.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The two flags start at false so combineLatest has values for them from the start. Video,
     * program and list have no initial value, so nothing is emitted until each has been set.
     */
    private final BehaviorSubject<Boolean> isLandScapeSubject = BehaviorSubject.create(false);
    private final BehaviorSubject<Video> videoSubject = BehaviorSubject.create();
    private final BehaviorSubject<Program> programSubject = BehaviorSubject.create();
    private final BehaviorSubject<List<Video>> listSubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> premiumPromotionSubject = BehaviorSubject.create(false);

    @Bean VolleyQueueManager queueManager;

    @Bean ImageCache imageCache;
    private ImageLoader imageLoader;


    /**
     * Publish subjects give each subscriber only the events that occur after it subscribes;
     * nothing is replayed.
     */
    public PlayerAdapter() {
        videoSelectedSubject = PublishSubject.create();
        urlSelectedSubject = PublishSubject.create();
        backButtonSubject = PublishSubject.create();
        shareButtonSubject = PublishSubject.create();
        favoriteButtonSubject = PublishSubject.create();
        favoriteLoginButtonSubject = PublishSubject.create();
        loginButtonSubject = PublishSubject.create();
    }

    public Observable<Video> videoSelected() {
        return videoSelectedSubject.asObservable();
    }
    public Observable<String> urlSelected() {
        return urlSelectedSubject.asObservable();
    }
    public Observable<Void> backButtonTouched() {
        return backButtonSubject.asObservable();
    }
    public Observable<Void> shareButtonTouched() {
        return shareButtonSubject.asObservable();
    }
    public Observable<android.widget.ToggleButton> favoriteButtonTouched() {
        return favoriteButtonSubject.asObservable();
    }
    public Observable<Void> favoriteLoginButtonTouched() {
        return favoriteLoginButtonSubject.asObservable();
    }
    public Observable<Void> loginButtonTouched() {
        return loginButtonSubject.asObservable();
    }

    /**
     * A null argument is ignored, so the previous value stays in place. The same holds for
     * setVideo and setProgram.
     */
    public void setList(List<Video> list) {
        if (list != null) {
            listSubject.onNext(list);
        }
    }

    public void setVideo(Video video) {
        if (video != null) {
            videoSubject.onNext(video);
        }
    }

    public void setProgram(Program program) {
        if (program != null) {
            programSubject.onNext(program);
        }
    }

    public void setShouldShowPremiumPromotion(boolean premiumPromotionSubject) {
        this.premiumPromotionSubject.onNext(premiumPromotionSubject);
    }

    public void setIsLandScape(boolean isLandScape) {
        this.isLandScapeSubject.onNext(isLandScape);
    }

    private Video getVideo() {
        return videoSubject.getValue();
    }

    private Program getProgram() {
        return programSubject.getValue();
    }

    /**
     * Before the first setList this returns an empty list, so counting and position mapping still
     * work.
     */
    private List<Video> getList() {
        if (listSubject.getValue() != null) {
            return listSubject.getValue();
        }
        return new ArrayList<>();
    }

    /**
     * The promotion row appears only in portrait. For example, promotion true with landscape true
     * gives false, and the row is hidden. getValue never returns null here because both subjects
     * have initial values.
     */
    private boolean isPremiumPromotionShown() {
        return premiumPromotionSubject.getValue() && !isLandScapeSubject.getValue();
    }

    @AfterInject
    void subscribeToData() {
        // The loader is built after injection because it needs the injected queue manager and
        // image cache.
        imageLoader = new ImageLoader(queueManager.getQueue(), imageCache);

        Observable<Video> videoObservable = videoSubject
                .filter(video -> hasVideo(video));
        Observable<Program> programObservable = programSubject
                .filter(program -> hasProgram(program));
        Observable<List<Video>> listObservable = listSubject
                .filter(list -> hasList(list));
        // onDataChanged ignores the Quintet contents and refreshes all rows. Binding then reads
        // the current values back through the getters.
        subscriptions.add(Observable.combineLatest(videoObservable, programObservable, listObservable, premiumPromotionSubject, isLandScapeSubject, (video, program, list, premiumPromotion, isLandScape) -> new Quintet(video, program, list, premiumPromotion, isLandScape))
                .subscribe(next -> {
                    onDataChanged(next);
                }));
    }

    private void onDataChanged(Quintet quintet) {
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Compares against the ordinals returned by getItemViewType. Any other value, including
        // UNKNOWN, gets null.
        if (viewType == PlayerAdapter$ViewType.PREMIUM_PROMOTION.ordinal()) {
            return createPremiumPromotionViewHolder();
        } else if (viewType == PlayerAdapter$ViewType.SECTION_HEADER.ordinal()) {
            return createSectionHeaderViewHolder();
        } else if (viewType == PlayerAdapter$ViewType.VIDEO_INFO.ordinal()) {
            return createVideoInfoViewHolder();
        } else if (viewType == PlayerAdapter$ViewType.VIDEO.ordinal()) {
            return createVideoViewHolder();
        } else if (viewType == PlayerAdapter$ViewType.RELATION.ordinal()) {
            return createRelationViewHolder();
        } else {
            return null;
        }
    }

    private PremiumPromotionViewHolder createPremiumPromotionViewHolder() {
        final PremiumPromotionView premiumPromotionView = PremiumPromotionView_.build(context);
        final PremiumPromotionViewHolder premiumPromotionViewHolder = new PremiumPromotionViewHolder(premiumPromotionView);

        // Each promotion holder forwards its five button streams into the adapter's subjects.
        // These subscriptions stay in subscriptions until onDestroyView.
        subscriptions.add(premiumPromotionViewHolder.view.backButtonTouched().subscribe(backButtonSubject::onNext));
        subscriptions.add(premiumPromotionViewHolder.view.shareButtonTouched().subscribe(shareButtonSubject::onNext));
        subscriptions.add(premiumPromotionViewHolder.view.favoriteButtonTouched().subscribe(favoriteButtonSubject::onNext));
        subscriptions.add(premiumPromotionViewHolder.view.favoriteLoginButtonTouched().subscribe(favoriteLoginButtonSubject::onNext));
        subscriptions.add(premiumPromotionViewHolder.view.loginButtonTouched().subscribe(loginButtonSubject::onNext));

        return premiumPromotionViewHolder;
    }

    private SectionHeaderViewHolder createSectionHeaderViewHolder() {
        final HeaderView headerView = HeaderView_.build(context);

        return new SectionHeaderViewHolder(headerView);
    }

    private VideoInfoViewHolder createVideoInfoViewHolder() {
        final VideoInfoView videoInfoView = VideoInfoView_.build(context);

        return new VideoInfoViewHolder(videoInfoView);
    }

    private VideoViewHolder createVideoViewHolder() {
        final PlayerVideoView playerVideoView = PlayerVideoView_.build(context);
        final VideoViewHolder videoViewHolder = new VideoViewHolder(playerVideoView);

        // A click emits the video from the holder's latest bind, which matters because holders are
        // recycled across positions.
        subscriptions.add(RxView.clicks(videoViewHolder.view)
                .subscribe(next -> onVideoClicked(videoViewHolder, next)));

        return videoViewHolder;
    }

    private void onVideoClicked(VideoViewHolder videoViewHolder, Void next) {
        // Emitting before the refresh means a synchronous subscriber that sets the new video has
        // done so by the time rows rebind.
        videoSelectedSubject.onNext(videoViewHolder.getVideo());
        // 選択色に変更
        notifyItemRangeChanged(0, getItemCount());
    }

    private RelationViewHolder createRelationViewHolder() {
        final RelationView relationView = RelationView_.build(context);
        final RelationViewHolder relationViewHolder = new RelationViewHolder(relationView);

        subscriptions.add(RxView.clicks(relationViewHolder.view)
                .subscribe(next -> onRelationClicked(relationViewHolder, next)));

        return relationViewHolder;
    }

    private void onRelationClicked(RelationViewHolder relationViewHolder, Void next) {
        urlSelectedSubject.onNext(relationViewHolder.getItem().getUrl());
        // 選択色に変更
        notifyItemRangeChanged(0, getItemCount());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's own view type rather than recomputing it from the position.
        final int viewType = holder.getItemViewType();

        if (viewType == PlayerAdapter$ViewType.PREMIUM_PROMOTION.ordinal()) {
            ((PremiumPromotionViewHolder) holder).bind(getProgram().getImageList(), getProgram().isFavorite(), imageLoader);
        } else if (viewType == PlayerAdapter$ViewType.SECTION_HEADER.ordinal()) {
            final IndexPath indexPath = getIndexPathFromPosition(getList(), getProgram(), position, isPremiumPromotionShown());
            final int module = indexPath.getModule();

            final SectionHeaderViewHolder headerViewHolder = (SectionHeaderViewHolder) holder;
            if (module == PlayerAdapter$ListModule.VIDEO_INFO.ordinal()) {
                // 見出しなし
                headerViewHolder.bind("");
            } else if (module == PlayerAdapter$ListModule.RELATION_VIDEOS.ordinal()) {
                // 連続パートデータ
                headerViewHolder.bind(getProgram().getTitle());
            } else {
                // リレーションデータ
                final Relation relation = getProgram().getRelationList().get(module - PlayerAdapter$ListModule.RELATION_INFO.ordinal());
                // Relation headers map module to list index by subtracting RELATION_INFO. For
                // example, module 5 gives relation 2.
                headerViewHolder.bind(relation.getTitle());
            }
        } else if (viewType == PlayerAdapter$ViewType.VIDEO_INFO.ordinal()) {
            ((VideoInfoViewHolder) holder).bind(getVideo(), getProgram(), imageLoader);
        } else if (viewType == PlayerAdapter$ViewType.VIDEO.ordinal()) {
            // Three fixed rows come before the videos, plus one when the promotion is shown. For
            // example, with the promotion shown, position 4 gives video index 0.
            final int index = position - (isPremiumPromotionShown() ? 4 : 3);
            final Video video = getList().get(index);
            final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            // 選択中の場合は選択色に変更
            if (getVideo() != null) {
                // Highlights the row whose id equals the current video's id. The current video's
                // id must be non-null for equals.
                videoViewHolder.view.setSelected(getVideo().getId().equals(video.getId()));
            } else {
                videoViewHolder.view.setSelected(false);
            }
            videoViewHolder.bind(index, video, imageLoader);
        } else if (viewType == PlayerAdapter$ViewType.RELATION.ordinal()) {
            final IndexPath indexPath = getIndexPathFromPosition(getList(), getProgram(), position, isPremiumPromotionShown());
            // Subtracting 3, the RELATION_INFO ordinal, gives the relation's list index, and the
            // IndexPath index selects the item within it.
            final Relation relation = getProgram().getRelationList().get(indexPath.getModule() - 3);
            final Relation.Item relationItem = relation.getItemList().get(indexPath.getIndex());
            ((RelationViewHolder) holder).bind(relationItem, imageLoader);
        }
    }

    @Override
    public int getItemCount() {
        if (getProgram() == null) {
            return 0;
        }
        // For example, with the promotion shown, 5 videos, and 2 relations of 3 and 4 items, the
        // count is 1 + 3 + 5 + 2 + 7 = 18.
        int headCount = isPremiumPromotionShown() ? 1 : 0;
        headCount += 3;  // 動画情報の見出し・動画情報・連続パートの見出し
        int videoCount = getList().size();
        int headerCount = getProgram().getRelationList().size();
        int relationCount = 0;
        if (getProgram().getRelationList().size() > 0) {
            // Guarded by the size check because reduce without a seed on an empty stream fails,
            // and first() would then throw instead of returning a count.
            relationCount = Observable.from(getProgram().getRelationList())
                    .map(relation -> relationItemCount(relation))
                    .reduce((sum, count) -> sumCounts(sum, count))
                    .toBlocking()
                    .first();
        }
        return headCount + videoCount + headerCount + relationCount;
    }

    private static Boolean hasVideo(Video video) {
        return video != null;
    }

    private static Boolean hasProgram(Program program) {
        return program != null;
    }

    private static Boolean hasList(List<Video> list) {
        return list != null;
    }

    private static Integer relationItemCount(Relation relation) {
        return relation.getItemList().size();
    }

    private static Integer sumCounts(Integer aInteger, Integer bInteger) {
        return aInteger + bInteger;
    }

    @Override
    public int getItemViewType(int position) {
        // Check order matters. The promotion module comes first, then any header row, and then the
        // module kind. Modules 3 and above are all relation rows.
        final IndexPath indexPath = getIndexPathFromPosition(getList(), getProgram(), position, isPremiumPromotionShown());

        final int moduleIndex = indexPath.getModule();


        if (moduleIndex == PlayerAdapter$ListModule.PREMIUM_PROMOTION.ordinal()) {
            return PlayerAdapter$ViewType.PREMIUM_PROMOTION.ordinal();
        } else if (indexPath.isHeader()) {
            return PlayerAdapter$ViewType.SECTION_HEADER.ordinal();
        } else if (moduleIndex == PlayerAdapter$ListModule.VIDEO_INFO.ordinal()) {
            return PlayerAdapter$ViewType.VIDEO_INFO.ordinal();
        } else if (moduleIndex == PlayerAdapter$ListModule.RELATION_VIDEOS.ordinal()) {
            return PlayerAdapter$ViewType.VIDEO.ordinal();
        } else if (moduleIndex >= PlayerAdapter$ListModule.RELATION_INFO.ordinal()) {
            return PlayerAdapter$ViewType.RELATION.ordinal();
        } else {
            return PlayerAdapter$ViewType.UNKNOWN.ordinal();
        }
    }

    public void onDestroyView() {
        // clear unsubscribes everything, including the data subscription, so later setter calls no
        // longer refresh the list.
        subscriptions.clear();
    }

    /**
     * Worked example: no promotion, 2 videos, and relations with 2 and 1 items. Positions 0 to 2
     * are the fixed rows, and 3 and 4 are videos 0 and 1. Position 5 is relation 0's header, and 6
     * and 7 are its items 0 and 1. Position 8 is relation 1's header, and 9 is its item 0.
     * Position 10 throws, matching a count of 10.
     */
    public static IndexPath getIndexPathFromPosition(List<Video> videos, Program program, int position, boolean isPremiumPromotionShown) {
        int moduleIndex = 0;
        int index = 0;

        // プレミアムプロモーション
        if (isPremiumPromotionShown) {
            if (position == 0) {
                moduleIndex = PlayerAdapter$ListModule.PREMIUM_PROMOTION.ordinal();
                return new IndexPath(false, moduleIndex, index);
            }
            // After skipping the promotion row, the remaining positions map exactly as they would
            // without it.
            position--;
        }

        // Section Header
        if (position == 0) {
            moduleIndex = PlayerAdapter$ListModule.VIDEO_INFO.ordinal();
            return new IndexPath(true, moduleIndex, index);
        }
        // Program
        else if (position == 1) {
            // The info row falls through to the final return as a non-header with index 0.
            moduleIndex = PlayerAdapter$ListModule.VIDEO_INFO.ordinal();
        }
        // Section Header
        else if (position == 2) {
            moduleIndex = PlayerAdapter$ListModule.RELATION_VIDEOS.ordinal();
            return new IndexPath(true, moduleIndex, index);
        }
        // 連続パート再生一覧
        else if (position < videos.size() + 3) {
            moduleIndex = PlayerAdapter$ListModule.RELATION_VIDEOS.ordinal();
            index = position - 3;
        }
        // リレーション（"+ 3"は先頭の固定行の分）
        else {
            // List<Video>
            int relationSize = videos.size();
            // Rebases the position so 0 is the first relation header.
            position -= relationSize + 3;

            // relativeCount sums the items of earlier relations, and i counts their headers.
            // Together they give the offset of relation i's header.
            int relativeCount = 0;
            int relationCount = program.getRelationList().size();
            for (int i = 0; i < relationCount; i++) {
                // Section Header
                if (position - relativeCount - i == 0) {
                    index = 0;
                    moduleIndex = PlayerAdapter$ListModule.RELATION_INFO.ordinal() + i;
                    return new IndexPath(true, moduleIndex, index);
                }

                // リレーションごとのアイテム
                int playlistCount = program.getRelationList().get(i).getItemList().size();
                if (position <= i + relativeCount + playlistCount) {
                    moduleIndex = PlayerAdapter$ListModule.RELATION_INFO.ordinal() + i;
                    index = position - (i + 1) - relativeCount;
                    return new IndexPath(false, moduleIndex, index);
                }

                relativeCount += playlistCount;
            }

            // Reached for positions past the last row. This branch also needs a non-null program,
            // which callers ensure by only passing positions below getItemCount.
            throw new IndexOutOfBoundsException();
        }

        return new IndexPath(false, moduleIndex, index);
    }
}
