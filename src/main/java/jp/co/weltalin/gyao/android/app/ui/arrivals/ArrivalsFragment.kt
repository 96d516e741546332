/*
 * Shows new arrivals in genre tabs backed by a ViewPager2. Params come from the arguments set by
 * newInstance and are read in onCreate. onActivityCreated subscribes to the ViewModel's status
 * through UiActionConsumer and calls sendLog. While the fragment is started, a MainActivity host
 * shows params.title, and onStop restores its home state.
 */
package jp.co.weltalin.gyao.android.app.ui.arrivals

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
import jp.co.weltalin.gyao.android.app.databinding.FragmentArrivalsBinding
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.core.domain.model.arrivals.ArrivalsGenre
import unnamed.UiActionConsumer

class ArrivalsFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. It is internal so code outside this
     * class in the module can reach it.
     */
    internal var _binding: FragmentArrivalsBinding? = null
    internal lateinit var params: ArrivalsParams
    /**
     * Null when the host is not a MainActivity, so the title and home calls do nothing.
     */
    private var mainActivity: MainActivity? = null
    internal lateinit var pagerAdapter: GenrePagerAdapter
    /**
     * It starts disposed, so the dispose in onDestroyView is harmless even if nothing subscribed.
     */
    private var statusSubscription: Disposable = Disposable.disposed()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ViewModelProvider(this).get(ArrivalsViewModel::class.java).run {
            logger.setLifecycleOwner(this@ArrivalsFragment)
            // Each emission rebuilds the pager adapter and attaches a new tab mediator. The
            // callback uses the binding, so it is disposed in onDestroyView.
            statusSubscription = status.subscribe(UiActionConsumer(this@ArrivalsFragment, savedInstanceState, 0))
            sendLog()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = context as? MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().let {
            // requireArguments throws if the fragment was built without arguments, so create it
            // through newInstance.
            params = ArrivalsParams.fromBundle(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentArrivalsBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        statusSubscription.dispose()
        _binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        mainActivity = null
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        // This runs on each start, so the title comes back when the user returns to this screen.
        mainActivity?.showTitle(params.title)
        mainActivity?.hideHome(false)
    }

    override fun onStop() {
        mainActivity?.showHome()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tab text colors come from a color state list and are applied each time the view is
        // created.
        _binding!!.tabLayout.setTabTextColors(
            ContextCompat.getColorStateList(requireContext(), R.color.tab_state_text)
        )
    }

    /**
     * Tab i is labeled with the name of genre i. It reads pagerAdapter, so that adapter must be
     * set before a mediator using this strategy is attached.
     */
    internal val tabConfigurationStrategy: TabLayoutMediator.TabConfigurationStrategy =
        TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = pagerAdapter.genres[position].name
        }

    /**
     * Builds one page per genre, creating each page from the genre's id, and the page count equals
     * the genre count.
     */
    class GenrePagerAdapter(fragment: Fragment, val genres: List<ArrivalsGenre>) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            return ArrivalsPageFragment.newInstance(genres[position].id)
        }

        override fun getItemCount(): Int {
            return genres.size
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(params: ArrivalsParams): ArrivalsFragment {
            return ArrivalsFragment().apply {
                arguments = params.toBundle()
            }
        }
    }
}
