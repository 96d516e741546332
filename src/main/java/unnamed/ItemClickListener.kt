/*
 * A click listener that branches on kind. For kind 0, first must be a FavoriteViewHolder and
 * second its FavoriteAdapter, and the click resolves to the FavoriteProgram at the holder's
 * adapter position. Any other kind treats first as a (TitleInfo) -> Unit callback and second as
 * the TitleInfo passed to it. The casts throw ClassCastException when the arguments do not match
 * the kind.
 */
package unnamed

import android.view.View
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.FavoriteAdapter
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.FavoriteProgram
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.FavoriteViewHolder
import jp.co.weltalin.gyao.android.app.ui.player.adapter.holder.LandscapeTitleInfoViewHolder
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.TitleInfo

class ItemClickListener(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                with(FavoriteAdapter) {
                    val holder = first as FavoriteViewHolder
                    val adapter = second as FavoriteAdapter

                    // Clicks at a position outside the list (NO_POSITION or beyond its size) are ignored.
                    with(holder) {
                        // In edit mode a click toggles the selection, otherwise it is forwarded to the listener
                        if (adapterPosition in adapter.listData.getList().indices) {
                            if (adapter.isEditMode) {
                                // Toggling and then calling notifyItemChanged makes the row
                                // rebind, so it shows its new selection state.
                                adapter.selectedItems.toggle(adapter.listData.getList()[adapterPosition] as FavoriteProgram)
                                adapter.notifyItemChanged(adapterPosition)
                            } else {
                                // The listener is nullable; when it is unset, a click outside edit
                                // mode does nothing.
                                adapter.listener?.invoke(adapter.listData.getList()[adapterPosition] as FavoriteProgram)
                            }
                        }
                    }
                }

            }

            else -> {
                with(LandscapeTitleInfoViewHolder) {
                    @Suppress("UNCHECKED_CAST")
                    (first as ((TitleInfo) -> Unit))
                        .invoke(second as TitleInfo)
                }

            }
        }
    }
}
