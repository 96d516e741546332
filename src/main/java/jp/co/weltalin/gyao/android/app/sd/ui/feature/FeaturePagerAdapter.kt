/*
 * Supplies a ViewPager2 with one page fragment per tab: first the fixed genres given at
 * construction, then the picked collections set later with setFeatureGenreList. Every position
 * lookup, title and page build goes through getGenres, which joins the two lists again on each
 * call. Positions after the fixed genres therefore shift whenever the picked list changes. Each
 * created page has its position stored in its arguments, and getInstance uses that to find it
 * among the host fragment's children.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import jp.co.weltalin.gyao.android.app.ui.feature.FeatureWebViewPageFragment
import jp.co.weltalin.gyao.android.app.ui.feature.SpecialFeaturePageFragment
import jp.co.weltalin.gyao.android.core.domain.model.feature.FeatureGenre
import jp.co.weltalin.gyao.android.core.domain.model.feature.PickedCollection
import jp.co.weltalin.gyao.android.core.domain.model.feature.SpecialFeatureGenre
import jp.co.weltalin.gyao.android.core.domain.model.feature.TabGenre
import jp.co.weltalin.gyao.android.core.domain.model.feature.TimelineGenre
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId

class FeaturePagerAdapter : FragmentStateAdapter {

    private val fragment: Fragment
    private val fixedGenreList: List<TabGenre>
    private var featureGenreList = listOf<PickedCollection>()

    /**
     * Returns null when the page at that position has not been created yet or is no longer among
     * the host's child fragments.
     */
    fun getInstance(position: Int): Fragment? {
        return fragment.childFragmentManager.fragments.firstOrNull {
            it.arguments?.getInt(POSITION) == position
        }
    }

    fun getPositionBy(genreId: GenreId?): Int? {
        return getGenres().indexOfFirst { it.id == genreId }.takeIf { it >= 0 }
    }

    /**
     * Tries genreId first, then defaultId, then falls back to the first tab; for example, when
     * neither id is in the list the result is 0.
     */
    fun getPositionByAnyway(genreId: GenreId?, defaultId: GenreId): Int {
        return getPositionBy(genreId) ?: getPositionBy(defaultId) ?: 0
    }

    /**
     * Unlike getTitleAt and isGenreTopAt, an index outside 0 until getItemCount() yields null
     * instead of throwing.
     */
    fun getGenreAt(position: Int): TabGenre? {
        return try {
            getGenres()[position]
        } catch (e: Exception) {
            null
        }
    }

    fun getTitleAt(position: Int): String {
        return getGenres()[position].name
    }

    fun isGenreTopAt(position: Int): Boolean {
        return getGenres()[position] is PickedCollection
    }

    private fun getGenres(): List<TabGenre> {
        return fixedGenreList + featureGenreList
    }

    /**
     * Replaces only the tail after the fixed genres; with three fixed genres and two picked
     * collections, positions 3 and 4 become the picked pages.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setFeatureGenreList(featureGenreList: List<PickedCollection>) {
        this.featureGenreList = featureGenreList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return getGenres().size
    }

    override fun createFragment(position: Int): Fragment {
        val genre = getGenres()[position]
        val fragment: Fragment = when (genre) {
            is SpecialFeatureGenre -> SpecialFeaturePageFragment.newInstance(genre)
            is PickedCollection -> FeatureWebViewPageFragment.newInstance(genre)
            // The tab lists hold only special and picked-collection genres, so no page is built for
            // the feature and timeline genres of the older screens.
            is FeatureGenre, is TimelineGenre -> throw IllegalArgumentException("no page for $genre")
        }
        // Adds to any arguments the fragment already has rather than replacing them, so values set
        // by newInstance are kept.
        fragment.arguments = (fragment.arguments ?: Bundle()).let {
            it.putInt(POSITION, position)
            it
        }
        return fragment
    }

    constructor(
        fragment: Fragment,
        fixedGenreList: List<TabGenre>
    ) : super(fragment) {
        this.fragment = fragment
        this.fixedGenreList = fixedGenreList
    }

    /**
     * Takes the fragment manager and lifecycle directly, but getInstance still searches the given
     * fragment's children.
     */
    @VisibleForTesting
    constructor(
        fragment: Fragment,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        fixedGenreList: List<TabGenre>
    ) : super(
        fragmentManager,
        lifecycle
    ) {
        this.fragment = fragment
        this.fixedGenreList = fixedGenreList
    }

    companion object {
        @VisibleForTesting
        const val POSITION = "position"
    }
}
