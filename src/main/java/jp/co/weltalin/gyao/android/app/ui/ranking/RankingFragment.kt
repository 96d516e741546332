/*
 * Hosts a tabbed ranking screen with one RankingPageFragment page per genre, all for the same
 * period, and tab labels taken from genre names. Params are read from the arguments in onCreate.
 * In onActivityCreated the fragment subscribes to the RankingViewModel status stream, which drives
 * the swipe-refresh indicator and passes each status to a RankingStatusConsumer, and then sends a
 * log. The subscription lasts until onDestroyView, the same span as the binding. The host
 * activity's title and home state are set in onStart and restored in onStop.
 */
package jp.co.weltalin.gyao.android.app.ui.ranking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator

import io.reactivex.rxjava3.disposables.Disposable

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.FragmentRankingBinding
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.core.domain.model.ranking.Period
import jp.co.weltalin.gyao.android.core.domain.model.ranking.RankingGenre
import unnamed.RankingStatusConsumer


class RankingFragment : Fragment() {

    class GenrePagerAdapter(
            fragment: Fragment,
            val genres: List<RankingGenre>,
            private val period: Period
    ) : FragmentStateAdapter(fragment) {
        /**
         * Pages are created on demand, one per genre index.
         */
        override fun createFragment(position: Int): Fragment = RankingPageFragment.newInstance(genres[position].id, period)
        override fun getItemCount(): Int = genres.count()
    }

    companion object {
        @JvmStatic
        fun newInstance(params: RankingParams) = RankingFragment().apply {
            arguments = params.toBundle()
        }
    }

    internal var binding: FragmentRankingBinding? = null
    internal lateinit var params: RankingParams
    private var mainActivity: MainActivity? = null
    internal lateinit var pagerAdapter: GenrePagerAdapter

    private var disposable: Disposable = Disposable.empty()

    /**
     * pagerAdapter must be assigned before the mediator asks for tabs, or reading the lateinit
     * property throws.
     */
    internal val tabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
        val genre = pagerAdapter.genres[position]
        tab.text = genre.name
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast leaves null for any other host, which turns the title and home calls into
        // no-ops.
        mainActivity = context as? MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without the Bundle that newInstance
        // sets.
        params = RankingParams.fromBundle(requireArguments())
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentRankingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.tabLayout.setTabTextColors(ContextCompat.getColorStateList(
                requireContext(), R.color.tab_state_text))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // RankingViewModel
        ViewModelProvider(this).get(RankingViewModel::class.java).let { model ->
            model.logger.setLifecycleOwner(this)
            val statusConsumer = RankingStatusConsumer(this, savedInstanceState)
            disposable = model.status.subscribe { status ->
                binding!!.swipeRefresh.isRefreshing = status.isLoading
                statusConsumer.accept(status)
            }

            model.sendLog()
        }
    }

    override fun onStart() {
        super.onStart()

        mainActivity?.showTitle(params.title)
        mainActivity?.hideHome(false)
    }

    override fun onStop() {
        mainActivity?.showHome()
        super.onStop()
    }

    override fun onDestroyView() {
        // The subscription is disposed before binding is cleared, so the callback cannot reach
        // binding!! after it has become null.
        disposable.dispose()
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        // Drops the activity reference so it does not outlive the attachment.
        mainActivity = null
        super.onDetach()
    }
}
