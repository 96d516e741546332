/*
 * Passes a rental item id and an optional title to the program list screen through a Bundle.
 * toBundle and fromBundle share the same keys, so a change to one must be made in both.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased.program

import android.os.Bundle
import jp.co.weltalin.gyao.android.app.scene.SceneParams
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalItemId

data class PurchasedProgramParams(
    val rentalItemId: RentalItemId,
    val title: String?
) : SceneParams {

    override fun toBundle(): Bundle {
        return Bundle().apply {
            putParcelable(ARGS_RENTAL_ITEM_ID, rentalItemId)
            putString(ARGS_TITLE, title)
        }
    }

    companion object {
        private const val ARGS_RENTAL_ITEM_ID = "rental_item_id"
        private const val ARGS_TITLE = "title"

        /**
         * Throws if the rental item id is missing; title may be null.
         */
        fun fromBundle(args: Bundle): PurchasedProgramParams {
            return PurchasedProgramParams(
                rentalItemId = args.getParcelable(ARGS_RENTAL_ITEM_ID)!!,
                title = args.getString(ARGS_TITLE)
            )
        }
    }
}
