/*
 * Row holder for the sub-genre list. create inflates the row layout without attaching it to the
 * parent, and bind writes a sub-genre's name into the row.
 */
package jp.co.weltalin.gyao.android.app.ui.search.genre

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.databinding.SearchSubGenreItemBinding
import jp.co.weltalin.gyao.android.core.domain.model.genre.SubGenre

class ViewHolder private constructor(
	binding: SearchSubGenreItemBinding
) : RecyclerView.ViewHolder(binding.root) {
	
	/**
	 * The cast requires the row layout's root to be a TextView. The binding is not kept because
	 * only itemView is needed.
	 */
	fun bind(subGenre: SubGenre) {
		(itemView as TextView).text = subGenre.name
	}
	
	companion object {
		
		fun create(inflater: LayoutInflater, parent: ViewGroup?): ViewHolder {
			val binding = SearchSubGenreItemBinding.inflate(inflater, parent, false)
			return ViewHolder(binding)
		}
	}
}
