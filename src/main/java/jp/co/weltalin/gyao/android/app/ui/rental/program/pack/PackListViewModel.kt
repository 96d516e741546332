/*
 * Handles pack selection and pack impression tracking for the pack list. selectPack routes to the
 * pack's URL. The two send methods collect LinkUlt entries for unpurchased items only and pass
 * them to the ProgramPageViewModel given through setProgramPageViewModel. Until that reference is
 * set, the lists are still built but nothing is sent, so the parent must be set first.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program.pack

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.ui.rental.program.model.ProgramPageViewModel
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.SubscriptionPack
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl

class PackListViewModel @Inject constructor(
    private val router: Router
) : ViewModel() {
    private var programPageViewModel: ProgramPageViewModel? = null

    fun getProgramPageViewModel(): ProgramPageViewModel? = programPageViewModel

    fun selectPack(webUrl: WebUrl) {
        router.route(webUrl.value)
    }

    /**
     * [RentalPack]の[PackPrice]をGyaoStoreBuyPageParameter用に変換して送信する.
     * [PackPrice.isPurchased]が未購入のもののみ
     *
     * @param rentalPacks [RentalPack]のList に対して実施
     */
    fun sendGyaoStoreBuyPackLinkParameter(rentalPacks: List<RentalPack>) {
        // Every price of every pack is considered, and an unpurchased price contributes its
        // linkUlt unchanged, with no pos and no sec or slk check. For example, packs with prices
        // [unpurchased, purchased] and [unpurchased] yield two entries.
        val linkUltList = rentalPacks.flatMap { it.prices }.mapNotNull {
                (if (!it.isPurchased){
                    it.linkUlt
                } else {
                    null
                })
            }

        if (linkUltList.isNotEmpty()) {
            programPageViewModel?.sendImpressionNotStore(linkUltList)
        }
    }

    /**
     * [SubscriptionPack]をGyaoStoreBuyPageParameter用に変換して送信する.
     * [SubscriptionPack.isPurchased]が未購入のもののみ
     * 購入済みを除いて1始まりに変換したposition情報とptype情報も追加
     *
     * @param subscriptionPacks [SubscriptionPack] のListに対して実施
     */
    fun sendGyaoStoreSubscriptionPackLinkParameter(subscriptionPacks: List<SubscriptionPack>) {
        // This counts the purchased packs seen so far, including the current one, so subtracting
        // it closes the gaps that purchased packs leave. For example, [purchased, unpurchased,
        // unpurchased] gives pos "1" and "2".
        var purchasedCount = 0
        // An unpurchased pack with an empty sec or slk is dropped but not counted. So [valid,
        // empty sec, valid] gives pos "1" and "3". Each entry kept also carries its packType under
        // PTYPE.
        val linkUltList = subscriptionPacks.mapIndexedNotNull { index, subscriptionPack ->
            if (subscriptionPack.isPurchased) purchasedCount++
            (if (subscriptionPack.linkUlt.sec.isNotEmpty() && subscriptionPack.linkUlt.slk.isNotEmpty() && !subscriptionPack.isPurchased) {
                subscriptionPack.linkUlt.copy(pos = (index - purchasedCount + 1).toString())
                    .put(PTYPE, subscriptionPack.packType.toString())
            } else {
                null
            })
        }

        if (linkUltList.isNotEmpty()) {
            programPageViewModel?.sendImpressionNotStore(linkUltList)
        }
    }

    fun setProgramPageViewModel(programPageViewModel: ProgramPageViewModel?) {
        this.programPageViewModel = programPageViewModel
    }

    companion object {
        /**
         * Key under which each subscription impression carries its pack type.
         */
        const val PTYPE = "ptype"
    }
}
