package jp.co.weltalin.gyao.android.app.ui.other

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.databinding.ListItemLoginPromotionBinding

/**
 * The login prompt row of the Other menu; the adapter listens to its login button.
 */
class LoginPromotionViewHolder(val binding: ListItemLoginPromotionBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): LoginPromotionViewHolder {
            return LoginPromotionViewHolder(ListItemLoginPromotionBinding.inflate(inflater, parent, false))
        }
    }
}
