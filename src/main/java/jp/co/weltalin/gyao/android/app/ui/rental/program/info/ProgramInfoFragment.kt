/*
 * Hosts the program info layout and connects it to the rentalProgram data of a
 * ProgramPageViewModel shared at activity scope. onCreateView inflates the binding,
 * onActivityCreated (which runs later) subscribes a ChangeObserver, and onDestroyView drops the
 * binding.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program.info

import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.databinding.FragmentProgramInfoBinding
import jp.co.weltalin.gyao.android.app.ui.rental.program.model.ProgramPageViewModel
import unnamed.ChangeObserver

class ProgramInfoFragment : Fragment() {
    companion object {
        fun newInstance() =
            ProgramInfoFragment()
    }

    /**
     * Holds the binding only while the view exists; it is null before onCreateView and after
     * onDestroyView.
     */
    internal var _binding: FragmentProgramInfoBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProgramInfoBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Using the activity as owner gives every fragment in that activity the same view model
        // instance.
        val viewModel = ViewModelProvider(requireActivity(), GyaoApplication.viewModelFactory(requireContext())).get(ProgramPageViewModel::class.java)

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            _binding!!.infoView.breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        }

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.rentalProgram.observe(viewLifecycleOwner, ChangeObserver(this, 3))
    }
}
