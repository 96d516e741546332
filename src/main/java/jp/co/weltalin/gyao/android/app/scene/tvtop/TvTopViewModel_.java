/*
 * A concrete subclass of TvTopViewModel that fills its injected fields from a Context: two string
 * resources, plus each collaborator obtained from that type's getInstance_ factory. getInstance_
 * builds a new view model on every call, and rebind swaps the Context and repeats the same wiring.
 * fetchOrDeleteHistory is overridden to post the parent's logic to the UI thread instead of
 * running it inline.
 */
package jp.co.weltalin.gyao.android.app.scene.tvtop;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.TvRouter_;
import jp.co.weltalin.gyao.android.app.scene.arrivals.TvArrivalsViewModel_;
import jp.co.weltalin.gyao.android.app.scene.history.HistoryViewModel_;
import jp.co.weltalin.gyao.android.app.scene.info.InfoViewModel_;
import jp.co.weltalin.gyao.android.app.scene.menu.MenuViewModel_;
import jp.co.weltalin.gyao.android.app.scene.ranking.TvRankingViewModel_;
import jp.co.weltalin.gyao.android.app.scene.tvcategory.TvCategoryViewModel_;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager_;

import org.androidannotations.api.UiThreadExecutor;

@TargetApi(value=21)
public final class TvTopViewModel_
    extends TvTopViewModel
{

    private Context appContext_;

    private TvTopViewModel_(Context context) {
        appContext_ = context;
        // Fields are filled in the constructor, so collaborators are present before onAfterInject
        // subscribes to them.
        initFields_();
    }

    public static TvTopViewModel_ getInstance_(Context context) {
        return new TvTopViewModel_(context);
    }

    private void initFields_() {
        Resources resources_ = appContext_.getResources();
        logoutTitle = resources_.getString(R.string.logout_title);
        logoutMessage = resources_.getString(R.string.logout_message);
        yConnectManager = YConnectManager_.getInstance_(appContext_);
        tvRouter = TvRouter_.getInstance_(appContext_);
        menuViewModel = MenuViewModel_.getInstance_(appContext_);
        tvCategoryViewModel = TvCategoryViewModel_.getInstance_(appContext_);
        tvRankingViewModel = TvRankingViewModel_.getInstance_(appContext_);
        tvArrivalsViewModel = TvArrivalsViewModel_.getInstance_(appContext_);
        topViewModel = TopViewModel_.getInstance_(appContext_);
        historyViewModel = HistoryViewModel_.getInstance_(appContext_);
        infoViewModel = InfoViewModel_.getInstance_(appContext_);
        // The context field receives the same Context that the collaborators were resolved
        // against.
        context = appContext_;
    }

    /**
     * Re-resolves every collaborator against the new Context. Subscriptions made earlier in
     * onAfterInject are not set up again here.
     */
    public void rebind(Context context) {
        appContext_ = context;
        initFields_();
    }

    @Override
    void fetchOrDeleteHistory() {
        // Posts the parent's body with an empty task id and no delay, so fetchOrDeleteHistory
        // returns before the fetch or delete has run.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                TvTopViewModel_.super.fetchOrDeleteHistory();
            }
        }, 0L);
    }

}
