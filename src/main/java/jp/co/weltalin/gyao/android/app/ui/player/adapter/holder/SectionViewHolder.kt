/*
 * create inflates the section layout without attaching it to parent, and bind writes the title
 * into the root view's text; the holder keeps no other state.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.databinding.ViewHolderSectionBinding

/**
 * A section title row of the player lists.
 */
class SectionViewHolder private constructor(private val binding: ViewHolderSectionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * A null parent is passed on to inflate as it is.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup?) =
            SectionViewHolder(ViewHolderSectionBinding.inflate(inflater, parent, false))
    }

    fun bind(name: String) {
        binding.root.text = name
    }
}
