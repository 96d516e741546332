/*
 * Hosts the list of titles in one subscription pack. It gets a view model, connects the adapter's
 * title and "more" taps to it, observes its status, and then asks for the first page. Each status
 * update shows a spinner, an error view, the list or an empty message. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.FragmentRentalSubscriptionBinding
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity

class RentalSubscriptionFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(params: RentalSubscriptionParams): RentalSubscriptionFragment =
                RentalSubscriptionFragment().apply {
                    arguments = params.toBundle()
                }
    }

    private lateinit var viewModel: RentalSubscriptionViewModel
    /**
     * Read from the arguments on first use, so newInstance arguments must be set before any code
     * touches params.
     */
    private val paramsLazy =
            lazy { RentalSubscriptionParams.fromBundle(requireArguments()) }
    private val params: RentalSubscriptionParams
        get() = paramsLazy.value

    private val adapter = RentalSubscriptionAdapter()

    /**
     * Valid only between onCreateView and onDestroyView. The binding!! calls below depend on the
     * view existing.
     */
    internal var binding: FragmentRentalSubscriptionBinding? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Uses the application's factory. Because the scope is the fragment, the same view model
        // survives until the fragment itself is gone.
        viewModel = ViewModelProvider(this,
                GyaoApplication.viewModelFactory(requireContext())).get(RentalSubscriptionViewModel::class.java)

        viewModel.logger.setLifecycleOwner(this)

        adapter.apply {
            listener = { item ->
                viewModel.selectSubscriptionTitle(item)
            }
            moreListener = {
                viewModel.fetchNext(params.subscriptionPackId)
            }
        }

        binding!!.recyclerView.apply {
            adapter = this@RentalSubscriptionFragment.adapter
            // With no item animator, footer removal and insertion in setList happen at once rather
            // than animated.
            itemAnimator = null
            // The span lookup is applied only on tablets, and only if the layout's manager is a
            // GridLayoutManager, so the "more" footer gets a full row.
            if (this@RentalSubscriptionFragment.resources.getBoolean(R.bool.isTablet)) {
                (layoutManager as? GridLayoutManager)?.let {
                    it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return this@RentalSubscriptionFragment.adapter.getSpanSize(
                                    position, it.spanCount)
                        }
                    }
                }
            }
        }

        viewModel.getStatus().observe(viewLifecycleOwner,
                Observer {
                    when {
                        it.isLoading -> {
                            // The centre spinner shows only while nothing is listed yet.
                            binding!!.progress.isVisible = it.list.isEmpty()
                            binding!!.error.isVisible = false
                            binding!!.message.isVisible = false
                        }
                        // Here a load failed but titles are already listed, so the rows stay and
                        // the error view is shown on top.
                        it.error != null && it.list.isNotEmpty() -> {
                            binding!!.progress.isVisible = false
                            binding!!.message.text =
                                    getString(R.string.rental_subscription_error_message)
                            binding!!.error.isVisible = true
                            binding!!.message.isVisible = false
                        }
                        it.error != null -> {
                            binding!!.error.isVisible = true
                            binding!!.message.text =
                                    getString(R.string.rental_subscription_error_message)
                            binding!!.message.isVisible = false
                            binding!!.progress.visibility = View.GONE
                        }
                        else -> {
                            // Only the success branch passes data to the adapter, so loading and
                            // error states leave the current rows unchanged.
                            adapter.setList(it.list, it.hasNext)
                            binding!!.progress.visibility = View.GONE
                            binding!!.error.isVisible = false
                            binding!!.message.isVisible = it.list.isEmpty()
                            binding!!.message.text =
                                    getString(R.string.rental_subscription_empty_message)
                        }
                    }
                })

        // Called after the observer is registered so the first status it produces is shown.
        viewModel.fetchFirst(params.subscriptionPackId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return FragmentRentalSubscriptionBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // Clears the title tap callback and detaches the adapter. The adapter field outlives the
        // view, so this stops old views from being kept alive through it.
        adapter.listener = null
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.showTitle(params.title ?: params.title)
    }

    override fun onStart() {
        // Up navigation is shown only while the fragment is started, and onStop turns it off
        // again.
        super.onStart()
        (activity as? MainActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onStop() {
        super.onStop()
        (activity as? MainActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

}
