/*
 * Lists the programs of one purchased rental item, identified by the params in the fragment
 * arguments. Its ViewModel status drives the adapter, and scrolling to the bottom asks for the
 * next page. On a failure with nothing loaded, the full-screen error view is shown; with rows
 * already loaded, a dialog is shown instead. A finished empty list reuses the error view for an
 * empty message. The up arrow is enabled in onStart and disabled in onStop, and the title is set
 * in onResume.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased.program

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.recyclerview.widget.OnScrollListener
import jp.co.weltalin.gyao.android.app.view.ErrorView
import jp.co.weltalin.gyao.android.network.GyaoNetworkErrors

class PurchasedProgramFragment : Fragment() {

    /**
     * Lazy, so the arguments are read on first use; without arguments, the !! throws, so create
     * this fragment through newInstance.
     */
    private val purchasedProgramParams: PurchasedProgramParams by lazy {
        PurchasedProgramParams.fromBundle(arguments!!)
    }

    private val adapter = PurchasedProgramAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_purchased_program, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val rentalItemId = purchasedProgramParams.rentalItemId
        // The factory receives rentalItemId, and the ViewModel is scoped to this fragment, so it
        // is kept across configuration changes.
        val viewModel = ViewModelProviders.of(
            this,
            PurchasedProgramViewModel.Factory(rentalItemId, activity!!.application)
        )
            .get(PurchasedProgramViewModel::class.java)

        adapter.listener = { rentalProgram ->
            viewModel.selectItem(programUniId = rentalProgram.programUniId)
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).let {
            it.adapter = adapter
            // With no animator, the removal and re-insertion of the progress row in setList happen
            // without animation.
            it.itemAnimator = null
            it.addOnScrollListener(object : OnScrollListener() {
                override fun onScrollToBottom() {
                    viewModel.fetchNext()
                }
            })
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; a null status
        // is ignored.
        viewModel.status.observe(viewLifecycleOwner, Observer { status ->
            val (isLoading, e, list, hasNext) = status ?: return@Observer
            val errorView = requireView().findViewById<ErrorView>(R.id.errorView)

            // Hidden on every update; only the branches below show it again.
            errorView.isGone = true

            // While loading, neither the list nor the progress row is touched.
            if (!isLoading) {
                when {
                    e != null -> {
                        val error = GyaoNetworkErrors.from(e)

                        // With nothing loaded, the error view replaces the content; otherwise the
                        // rows stay and the error is reported in a non-cancelable dialog.
                        if (list.isEmpty()) {
                            requireView().findViewById<ErrorView>(R.id.errorView)
                                .bind(error)
                            requireView().findViewById<ErrorView>(R.id.errorView)
                                .isVisible = true
                        } else {
                            AlertDialog.Builder(requireContext())
                                .setMessage(error.message)
                                .setPositiveButton(android.R.string.yes, null)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setCancelable(false)
                                .show()
                        }
                    }
                    // Loading finished with zero items, so the error view shows the empty message
                    // instead.
                    !hasNext && list.isEmpty() -> {
                        requireView().findViewById<ErrorView>(R.id.errorView)
                            .isVisible = true
                        requireView().findViewById<ErrorView>(R.id.errorView).apply {
                            bindMessage(R.string.purchased_program_empty)
                        }
                    }
                }

                // Also runs after either error branch, so the adapter always follows the latest
                // list and hasNext.
                adapter.setList(list, hasNext)
            }
        })
    }

    override fun onStart() {
        super.onStart()

        activity?.let {
            FirebaseAnalytics.getInstance(it)
                .setCurrentScreen(it, this::class.java.simpleName, this::class.java.simpleName)
        }

        (activity as? MainActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Falls back to the default purchased title when the params carry no title.
     */
    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)?.showTitle(
            title = purchasedProgramParams.title ?: getString(R.string.purchased_title)
        )
    }

    override fun onDestroyView() {
        // The adapter is a field that outlives the view, so it is detached from the RecyclerView
        // and its listener, which captures the ViewModel, is cleared.
        adapter.listener = null
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = null

        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Only on tablets: if the grid's span count differs from the current number_of_columns
        // resource, the span count is updated.
        if (resources.getBoolean(R.bool.isTablet)) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView)
                ?.layoutManager
                ?.let { it as? GridLayoutManager }
                ?.let {
                    val spanCount = resources.getInteger(R.integer.number_of_columns)
                    if (it.spanCount != spanCount) {
                        it.spanCount = spanCount
                    }
                }
        }
    }

    /**
     * Turns off the up arrow that onStart enabled.
     */
    override fun onStop() {
        super.onStop()

        (activity as? MainActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    companion object {
        @JvmStatic
        fun newInstance(params: PurchasedProgramParams): PurchasedProgramFragment {
            // The params are stored in arguments so they survive fragment recreation;
            // purchasedProgramParams reads them back.
            return PurchasedProgramFragment().apply {
                arguments = params.toBundle()
            }
        }
    }
}
