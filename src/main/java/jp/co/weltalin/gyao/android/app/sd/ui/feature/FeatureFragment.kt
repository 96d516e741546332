/*
 * Hosts the feature screen: a ViewPager2 of genre pages with tabs, plus an interstitial opening
 * panel and native ad measurement. FeatureViewModel supplies the genre list, the initial tab and
 * ad results as LiveData, all observed from onActivityCreated. The pager adapter is attached only
 * when the initial tab arrives. nativeAdData holds the ad under measurement: NO_AD measurement
 * runs on the tab layout and ends when the ad is replaced or the fragment stops, while IMAGE
 * measurement runs on the dialog view and ends when the dialog is dismissed. The host
 * MainActivity, when present, decides visibility, which in turn drives the interstitial fetch.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import jp.co.weltalin.android.ads.YJOmsdk
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.FragmentFeatureBinding
import jp.co.weltalin.gyao.android.app.message.AppMessageInteractionListener
import jp.co.weltalin.gyao.android.app.scene.BottomNavigationFragment
import jp.co.weltalin.gyao.android.app.ui.ad.InterstitialAdDialogFragment
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.promotion.ReviewPromotion
import jp.co.weltalin.gyao.android.app.ui.promotion.ReviewPromotionDialogFragment
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId

/**
 * Also receives the interstitial dialog's show and dismiss callbacks, and forwards app-message
 * queries to the current page.
 */
class FeatureFragment : Fragment(),
  BottomNavigationFragment,
  InterstitialAdDialogFragment.InterstitialAdDialogInterface,
  AppMessageInteractionListener {

  companion object {
    @JvmStatic
    fun newInstance(params: FeatureParams): FeatureFragment {
      return FeatureFragment().apply {
        arguments = params.toBundle()
      }
    }
  }

  internal var binding: FragmentFeatureBinding? = null
  /**
   * Read lazily from the arguments set by newInstance; requireArguments throws if the fragment was
   * created without them.
   */
  val initialGenreId: GenreId by lazy {
    FeatureParams.fromBundle(requireArguments()).genreId
  }

  internal lateinit var viewModel: FeatureViewModel
  /**
   * Set back to null after its measurement ends; AdStatus.from(null) is OTHER, so later finish
   * checks skip it.
   */
  internal var nativeAdData: YJNativeAdData? = null
  internal lateinit var pagerAdapter: FeaturePagerAdapter
  @Inject internal lateinit var reviewPromotion: ReviewPromotion
  private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      // Moving to any page that is not a genre top hides the activity's overlay ad.
      if (!pagerAdapter.isGenreTopAt(position)) hideOverlayAd()
    }
  }
  /**
   * A position with no genre gets a null tab title.
   */
  private val tabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
    tab.text = pagerAdapter.getGenreAt(position)?.name
  }
  private var mainActivity: MainActivity? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    GyaoApplication.appComponent(context).inject(this)
    // Null under any other host, which turns every mainActivity call into a no-op.
    mainActivity = context as? MainActivity
  }

  override fun onDetach() {
    mainActivity = null
    super.onDetach()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentFeatureBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    val application = GyaoApplication.get(requireContext())
    val factory = FeatureViewModel.Factory(application, initialGenreId)
    viewModel = ViewModelProvider(this, factory).get(FeatureViewModel::class.java).apply {
      logger.setLifecycleOwner(this@FeatureFragment)
    }

    // The adapter starts from fixTabList; genre pages from featureGenreList are added when that
    // list emits a View result.
    pagerAdapter = FeaturePagerAdapter(this, viewModel.fixTabList)

    binding!!.viewPager.run {
      registerOnPageChangeCallback(pageChangeCallback)
      // Swiping is off, so pages change only through tab taps or setCurrentItem calls such as
      // moveToGenre.
      setUserInputEnabled(false)
    }

    viewModel.featureGenreList.observe(viewLifecycleOwner) { result ->
      if (result is FeatureViewModel.Result.View) {
        pagerAdapter.setFeatureGenreList(result.tabList)
      }
    }
    viewModel.initialTabGenre.observe(viewLifecycleOwner) { genre ->
      val index = genre?.let { pagerAdapter.getPositionBy(it.id) } ?: 0
      binding!!.viewPager.run {
        adapter = pagerAdapter
        // A restored pager keeps its own page.
        if (savedInstanceState == null) setCurrentItem(index, false)
      }
      TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager, tabConfigurationStrategy).attach()
    }

    viewModel.adData.observe(viewLifecycleOwner) { adData ->
      if (adData is FeatureViewModel.AdData.NoAdExists) {
        hideTab()
        if (AdStatus.from(nativeAdData?.designCode) == AdStatus.NO_AD) {
          YJOmsdk.finishMeasurement(nativeAdData)
        }
        nativeAdData = null
      } else if (adData is FeatureViewModel.AdData.Success) {
        showTab()

        // The previous NO_AD ad is finished before it is replaced, then a new NO_AD ad is measured
        // on the tab layout; IMAGE ads wait for onShowInterstitialAdDialog.
        if (AdStatus.from(nativeAdData?.designCode) == AdStatus.NO_AD) {
          YJOmsdk.finishMeasurement(nativeAdData)
        }
        nativeAdData = adData.adData
        if (AdStatus.from(nativeAdData?.designCode) == AdStatus.NO_AD) {
          YJOmsdk.startMeasurement(nativeAdData, binding!!.tabLayout)
        }

        /// if FeatureFragment has been shown, opening a panel will be started here.
        /// However, if not, opening a panel won't be shown:
        ///
        /// 1. User launches the app
        /// 2. Navigate to FEATURE
        /// 3. Hide the splash
        /// 4. InterstitialAd is fetched and shown
        ///
        if (mainActivity?.featureFragmentIsVisible() == true) {
          InterstitialAdDialogFragment.newInstance()
            .apply { arguments = InterstitialAdDialogFragment.bundleFrom(adData.adData) }
            .show(childFragmentManager, null)
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding!!.tabLayout.apply {
      setTabTextColors(ContextCompat.getColorStateList(requireContext(), R.color.tab_state_text))
    }
  }

  override fun onDestroyView() {
    binding!!.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)

    binding = null
    super.onDestroyView()
  }

  override fun onActiveItemClicked() {
    // no-op.
  }

  override fun onStart() {
    super.onStart()

    mainActivity?.setStoreGuideEnabled(true)

    // The interstitial is fetched only while the feature screen is visible; otherwise the panel is
    // reported closed so the view model doesn't wait on it.
    if (mainActivity?.featureFragmentIsVisible() == true) {
      viewModel.fetchInterstitialAd()
    } else {
      viewModel.notifyOpeningPanelClosed()
    }
  }

  override fun onResume() {
    super.onResume()

    mainActivity?.showHome()

    if (reviewPromotion.shouldShow()) {
      // Shown through the parent's manager, and marked shown right after show, before the user
      // acts on it.
      ReviewPromotionDialogFragment.newInstance()
          .also {
            it.show(parentFragmentManager, it.toString())
          }
          // ダイアログを表示した場合は以後表示しません。
          .also { reviewPromotion.setShown() }
    }
  }

  override fun onStop() {
    super.onStop()
    // Stopping ends NO_AD measurement and drops the ad, so the next start begins with no ad held.
    hideOverlayAd()

    mainActivity?.setStoreGuideEnabled(false)

    if (AdStatus.from(nativeAdData?.designCode) == AdStatus.NO_AD) {
      YJOmsdk.finishMeasurement(nativeAdData)
    }

    nativeAdData = null

    viewModel.leaveOpeningPanelShownTab()
  }


  private fun hideOverlayAd() {
    (activity as? MainActivity)
      ?.overlayAdView()
      ?.run {
        visibility = View.GONE
      }
  }

  override fun onDismissInterstitialAdDialog() {
    viewModel.notifyOpeningPanelClosed()

    // Only IMAGE ads are finished here, matching where their measurement started.
    if (AdStatus.from(nativeAdData?.designCode) == AdStatus.IMAGE) {
      YJOmsdk.finishMeasurement(nativeAdData)
    }

    nativeAdData = null
  }

  override fun onShowInterstitialAdDialog(view: View) {
    if (AdStatus.from(nativeAdData?.designCode) == AdStatus.IMAGE) {
      YJOmsdk.startMeasurement(nativeAdData, view)
    }
  }

  /**
   * Delegates to the fragment of the current page; false if it can't tell.
   */
  override fun isAppMessageRemoved(): Boolean {
    val adapter = binding!!.viewPager.adapter as? FeaturePagerAdapter
        ?: return false
    // Only a current page that implements AppMessageInteractionListener can answer; any other page
    // yields false.
    val instance = adapter.getInstance(binding!!.viewPager.currentItem)
    return (instance as? AppMessageInteractionListener)
      ?.isAppMessageRemoved()
      ?: false
  }

  fun showTab() {
    binding!!.tabLayout?.visibility = View.VISIBLE
  }

  fun hideTab() {
    binding!!.tabLayout?.visibility = View.GONE
  }

  fun moveToGenre(genreId: GenreId) {
    val adapter = binding!!.viewPager.adapter as? FeaturePagerAdapter ?: return
    // A genre the adapter can't place sends the pager to page 0; the move uses the default smooth
    // scroll.
    binding!!.viewPager.setCurrentItem(adapter.getPositionBy(genreId) ?: 0)
  }

  fun currentGenreId(): GenreId? {
    // Null until the fragment is started or before the initial tab has attached the adapter.
    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return null
    val adapter = binding!!.viewPager.adapter as? FeaturePagerAdapter ?: return null
    return adapter.getGenreAt(binding!!.viewPager.currentItem)?.id
  }

}
