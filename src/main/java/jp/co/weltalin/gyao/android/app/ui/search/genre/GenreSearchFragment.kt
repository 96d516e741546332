/*
 * Shows the sub-genres of one genre. newInstance stores GenreSearchParams as the fragment's
 * arguments. onActivityCreated builds a GenreSearchViewModel from the params' genre id, sets up
 * the list, and sends the model's status into FragmentUiObserver. onStart and onStop set
 * MainActivity's title and home state while the fragment is visible. The binding exists only
 * between onCreateView and onDestroyView.
 */
package jp.co.weltalin.gyao.android.app.ui.search.genre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.gyao.android.app.databinding.FragmentGenreSearchBinding
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.GenreSearchParams
import jp.co.weltalin.gyao.android.app.ui.extensions.createDividerItemDecoration
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import unnamed.FragmentUiObserver

class GenreSearchFragment : Fragment() {

	companion object {

		@JvmStatic
		fun newInstance(params: GenreSearchParams): GenreSearchFragment {
			val fragment = GenreSearchFragment()
			fragment.arguments = params.toBundle()
			return fragment
		}
	}

	internal var binding: FragmentGenreSearchBinding? = null
	internal lateinit var viewModel: GenreSearchViewModel
	/**
	 * Arguments are parsed once, on first access, and requireArguments throws if none were set, so
	 * the fragment must be created through newInstance.
	 */
	private val paramsLazy = lazy { requireArguments().let { GenreSearchParams.fromBundle(it) } }

	private val params by paramsLazy

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FragmentGenreSearchBinding.inflate(inflater, container, false)
		return binding!!.root
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// ViewModelProvider keeps the model across configuration changes, so the factory, and the
		// genre id it carries, is used only the first time.
		viewModel = ViewModelProvider(this, GenreSearchViewModel.Factory(requireActivity().application, params.genreId))
				.get(GenreSearchViewModel::class.java)
		viewModel.logger.setLifecycleOwner(this)

		binding!!.recyclerView.setHasFixedSize(true)
		binding!!.recyclerView.addItemDecoration(createDividerItemDecoration(requireContext()))

		// The status is observed against the view's lifecycle, so updates stop once the view is
		// destroyed even while the fragment lives on.
		viewModel.status.observe(viewLifecycleOwner, FragmentUiObserver(this, 5))
	}

	override fun onDestroyView() {
		// Dropping the binding lets the view tree be released while the fragment stays alive, for
		// example on the back stack.
		binding = null
		super.onDestroyView()
	}

	override fun onStart() {
		super.onStart()
		(activity as? MainActivity)?.apply {
			val title = this@GenreSearchFragment.params.title
			// A non-empty title is shown and hideHome gets false. An empty title only calls
			// hideHome(true).
			if (title.isNotEmpty()) {
				showTitle(title)
				hideHome(false)
			} else {
				hideHome(true)
			}
		}
	}

	/**
	 * Restores the home state that onStart changed, whichever branch onStart took.
	 */
	override fun onStop() {
		super.onStop()
		(activity as? MainActivity)?.showHome()
	}
}
