/*
 * Handles a tap on a calendar item's favorite button: for a logged-in user the button is switched
 * at once to the opposite of the item's current favorite state, and the adapter's listener is told
 * in every case.
 */
package unnamed

import android.view.View
import jp.co.weltalin.gyao.android.app.databinding.CalendarListItemBinding
import jp.co.weltalin.gyao.android.app.ui.calendar.adapter.CalendarPageAdapter
import jp.co.weltalin.gyao.android.core.domain.model.calendar.CalendarItem

class FavoriteClickListener(
		val adapter: CalendarPageAdapter,
		val item: CalendarItem,
		val binding: CalendarListItemBinding
) : View.OnClickListener {

	override fun onClick(v: View) {
		if (adapter.authManager.isLogin()) {
			// ログインしている状態の場合はボタンのチェック状態を変更する
			val isChecked = !item.isFavorite
			binding.watchButton.setChecked(isChecked, true)
		}
		adapter.listener?.onFavoriteClicked(item)
	}

}
