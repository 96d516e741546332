/*
 * Holds a rental player's pack id and pack type and round-trips them through a Bundle. toBundle
 * and fromBundle share the two private keys, so the keys must change together. from gives Java
 * callers an overload that defaults to SINGLE.
 */
package jp.co.weltalin.gyao.android.app.ui.player

import android.os.Bundle
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackType
import jp.co.weltalin.gyao.android.core.domain.model.union.FullPackId

data class RentalPlayerParams(
    val fullPackId: FullPackId,
    val packType: PackType,
) : PlayerParams {
    override fun toBundle(): Bundle {
        return Bundle().apply {
            putParcelable(ARGS_FULL_PACK_ID, fullPackId)
            putSerializable(ARGS_PACK_TYPE, packType)
        }
    }

    companion object {
        private const val ARGS_FULL_PACK_ID = "full_pack_id"
        private const val ARGS_PACK_TYPE = "pack_type"

        @JvmStatic
        @JvmOverloads
        fun from(fullPackId: FullPackId, packType: PackType = PackType.SINGLE): RentalPlayerParams {
            return RentalPlayerParams(fullPackId, packType)
        }

        /**
         * Expects a Bundle written by toBundle: a missing id throws at !!, and a missing pack type
         * fails the cast.
         */
        fun fromBundle(args: Bundle): RentalPlayerParams {
            return RentalPlayerParams(
                fullPackId = args.getParcelable<FullPackId>(ARGS_FULL_PACK_ID)!!,
                packType = args.getSerializable(ARGS_PACK_TYPE) as PackType
            )
        }
    }
}
