/*
 * Shows the my-list screen as a ViewPager2 of history, watch-list and purchased pages, with tabs
 * kept in step by TabLayoutMediator. onActivityCreated builds the adapter, attaches the mediator,
 * loads the page list from the view model and then moves to the page named in the arguments. That
 * move only works after the list is loaded. The nested adapter keeps the page order, creates each
 * page's fragment and finds the resumed child so onActiveItemClicked can scroll it to the top. The
 * binding exists only from onCreateView to onDestroyView, and onStart and onStop change the
 * activity's title bar.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.MyListFragmentBinding
import jp.co.weltalin.gyao.android.app.scene.BottomNavigationFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.FavoriteFragment
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.purchased.RentalItemFragment

class MyListFragment : Fragment(), BottomNavigationFragment {

    private var binding: MyListFragmentBinding? = null

    private lateinit var viewModel: MyListViewModel
    private lateinit var pagerAdapter: PagerAdapter
    /**
     * Reads pagerAdapter only when a tab is labelled. At attach time the adapter has no items, so
     * no labels are needed yet. Tabs are rebuilt from titles once setList notifies the adapter.
     */
    private val tabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
        tab.text = pagerAdapter.getTitle(position)
    }

    /**
     * Needs onActivityCreated to have assigned pagerAdapter. Does nothing when no resumed child
     * implements MyList.
     */
    override fun onActiveItemClicked() {
        pagerAdapter.currentFragment()?.scrollToTop()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProvider(this).get(MyListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = MyListFragmentBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding!!.tabLayout.setTabTextColors(ContextCompat.getColorStateList(requireContext(), R.color.tab_state_text))
        pagerAdapter = PagerAdapter(this)

        binding!!.viewPager.adapter = pagerAdapter
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager, tabConfigurationStrategy).attach()
        // Only on a fresh start; after recreation ViewPager2 restores its own position.
        if (savedInstanceState == null) {
            binding!!.viewPager.setCurrentItem(0, false) // アニメーションなしでセット
        }
        // The order from pages() (history, watch list, purchased) must match the index mapping
        // below. For example, HISTORY_VIEW maps to 0 because it is pages()[0].
        pagerAdapter.setList(viewModel.pages())
        // Without arguments the pager stays where it is.
        val arguments = arguments ?: return
        // Throws if the bundle has no page type, because the stored value is cast to a non-null
        // enum.
        val params = MyListParams.fromBundle(arguments)
        val position = when(params.pageType) {
            MyListViewModel.PageType.HISTORY_VIEW -> 0
            MyListViewModel.PageType.WATCH_LIST -> 1
            MyListViewModel.PageType.PURCHASED_STORE -> 2
        }
        binding!!.viewPager.setCurrentItem(position, false)
    }

    /**
     * Bound to the host fragment, so page fragments live in its childFragmentManager, which
     * currentFragment searches.
     */
    class PagerAdapter(val fragment: Fragment)
        : FragmentStateAdapter(fragment) {

        private var pageList: List<MyListViewModel.PageType> = emptyList()

        @SuppressLint("NotifyDataSetChanged")
        fun setList(list: List<MyListViewModel.PageType>) {
            pageList = list
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return pageList.size
        }

        /**
         * With the order from pages(), position 0 gives HistoryFragment, 1 FavoriteFragment and 2
         * RentalItemFragment.
         */
        override fun createFragment(position: Int): Fragment {
            return when (pageList[position]) {
                MyListViewModel.PageType.WATCH_LIST -> {
                    FavoriteFragment.newInstance()
                }
                MyListViewModel.PageType.HISTORY_VIEW -> {
                    HistoryFragment.newInstance()
                }
                MyListViewModel.PageType.PURCHASED_STORE -> {
                    RentalItemFragment.newInstance()
                }
            }
        }

        /**
         * アクティブ(ViewPagerのカレント表示)なFragmentを取得
         *
         * @return アクティブなFragment、見つからない場合はnull
         */
        fun currentFragment(): MyList? =
            fragment.childFragmentManager.fragments.firstOrNull {
                // FragmentStateAdapter holds off-screen pages below RESUMED, so the first resumed
                // child is the visible page. If that child is not a MyList, the cast gives null.
                it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            } as? MyList

        /**
         * Resolves the page type's titleId; a position outside the list throws.
         */
        fun getTitle(position: Int) = fragment.getString(pageList[position].titleId)
    }

    override fun onDestroyView() {
        // Detaches the adapter from the pager before the binding is dropped, so the pager view no
        // longer refers to it.
        binding?.viewPager?.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * The title change and the showHome call in onStop only take effect when the host is a
     * MainActivity.
     */
    override fun onStart() {
        super.onStart()
        viewModel.sendPageView()
        (activity as? MainActivity)?.showTitle(getString(R.string.my_list_title))
    }

    override fun onStop() {
        super.onStop()
        (activity as? MainActivity)?.showHome()
    }

    companion object {
        @JvmStatic
        fun newInstance(params: MyListParams) = MyListFragment().apply { arguments = params.toBundle() }
    }
}
