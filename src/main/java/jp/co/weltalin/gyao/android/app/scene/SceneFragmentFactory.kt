/*
 * Maps a SceneParams value to the Fragment that shows that scene by checking its concrete type in
 * a single when expression. Each matching branch builds the fragment with its newInstance and
 * passes the params along. The root search, other and store rental history scenes are the
 * exceptions: their newInstance takes no arguments, so their params carry nothing the fragment
 * needs. A SceneParams type that has no branch yields null, so callers must handle a missing
 * fragment.
 */
package jp.co.weltalin.gyao.android.app.scene

import androidx.fragment.app.Fragment

import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureFragment
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureParams
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.MyListFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.MyListParams
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.GenreSearchParams
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchParams
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonParams
import jp.co.weltalin.gyao.android.app.ui.arrivals.ArrivalsFragment
import jp.co.weltalin.gyao.android.app.ui.arrivals.ArrivalsParams
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarFragment
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarParams
import jp.co.weltalin.gyao.android.app.ui.other.OtherFragment
import jp.co.weltalin.gyao.android.app.ui.other.OtherParams
import jp.co.weltalin.gyao.android.app.ui.purchased.subscription.RentalSubscriptionFragment
import jp.co.weltalin.gyao.android.app.ui.purchased.subscription.RentalSubscriptionParams
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingFragment
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingParams
import jp.co.weltalin.gyao.android.app.ui.rental.history.StoreRentalHistoryFragment
import jp.co.weltalin.gyao.android.app.ui.rental.history.StoreRentalHistoryParams
import jp.co.weltalin.gyao.android.app.ui.search.genre.GenreSearchFragment
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SubGenreFragment
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SubGenreParams
import jp.co.weltalin.gyao.android.app.ui.search.root.RootSearchFragment
import jp.co.weltalin.gyao.android.app.ui.search.root.RootSearchParams

import kotlin.jvm.JvmStatic

/**
 * Holds no state. The is checks run top to bottom, so a params class that implements more than one
 * listed type gets the first matching branch, and the order of branches matters.
 */
object SceneFragmentFactory {

    /**
     * JvmStatic lets Java callers write SceneFragmentFactory.create directly instead of going
     * through INSTANCE. A new scene needs its own branch here, or create returns null for it.
     */
    @JvmStatic
    fun create(sceneParams: SceneParams): Fragment? = when (sceneParams) {
        is ArrivalsParams -> ArrivalsFragment.newInstance(sceneParams)
        is RankingParams -> RankingFragment.newInstance(sceneParams)
        is SubGenreParams -> SubGenreFragment.newInstance(sceneParams)
        is KeywordSearchParams -> KeywordSearchFragment.newInstance(sceneParams)
        is RootSearchParams -> RootSearchFragment.newInstance()
        is GenreSearchParams -> GenreSearchFragment.newInstance(sceneParams)
        is ComingSoonParams -> ComingSoonFragment.newInstance(sceneParams)
        is FeatureParams -> FeatureFragment.newInstance(sceneParams)
        is CalendarParams -> CalendarFragment.newInstance(sceneParams)
        is RentalSubscriptionParams -> RentalSubscriptionFragment.newInstance(sceneParams)
        is OtherParams -> OtherFragment.newInstance()
        is MyListParams -> MyListFragment.newInstance(sceneParams)
        is StoreRentalHistoryParams -> StoreRentalHistoryFragment.newInstance()
        else -> null
    }
}
