/*
 * Builds a RentalHistory page from a RentalHistoryQuery purchase-history response, in the same
 * shape as RentalContentMapper. Each transaction becomes a RentalTransactionItem or a
 * SubscriptionTransactionItem, its timestamps go through parseDateTime, and the cursor and
 * next-page flag come from pageInfo. Unlike that mapper, it also recognises coin payments and
 * fills saleToDatetime and purchaseLinkUrl from the price data. It always leaves images empty.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.date.ExpirationDate
import jp.co.weltalin.gyao.android.core.domain.model.date.systemDefault
import jp.co.weltalin.gyao.android.core.domain.model.image.Image
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.TitleDelivery
import jp.co.weltalin.gyao.android.core.domain.model.rental.Price
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalHistory
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalTransactionItem
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.SubscriptionTransactionItem
import jp.co.weltalin.gyao.android.core.domain.model.union.SubscriptionPackId
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.CancelDate
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.OrderId
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.TransactionId
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.UseStartDate
import jp.co.weltalin.gyao.android.network.aggregator.RentalContentQuery
import jp.co.weltalin.gyao.android.network.aggregator.RentalHistoryQuery

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * As a function object, it can be passed directly where a (RentalHistoryQuery.Data) ->
 * RentalHistory is expected.
 */
object RentalHistoryMapper : (RentalHistoryQuery.Data) -> RentalHistory {

    /**
     * The text must be ISO_DATE_TIME with an offset, and the result then goes through
     * systemDefault.
     */
    fun parseDateTime(value: String): OffsetDateTime {
        // Text that is malformed or has no offset throws DateTimeParseException, which leaves
        // invoke and fails the whole page.
        return OffsetDateTime.parse(value, DateTimeFormatter.ISO_DATE_TIME).systemDefault()
    }

    /**
     * A null purchaseHistory or transactions list throws NullPointerException. Any transaction
     * that is neither a rental nor a subscription throws IllegalStateException, so no partial page
     * is returned.
     */
    override fun invoke(data: RentalHistoryQuery.Data): RentalHistory {
        // After history!! the val is smart-cast to non-null, so pageInfo can be read at the end
        // without another assertion.
        val history = data.purchaseHistory()
        // Entries keep the server's order; an empty transactions list still yields a page with
        // endCursor and hasNextPage.
        return RentalHistory(
            list = history!!.transactions()!!.map {
                // For a rental, a GyaoCoinPayment supplies the OrderId from its id and sets
                // isCoinTransaction to true. Wallet and no-charge payments map as in
                // RentalContentMapper; other payments give null. saleToDatetime and
                // purchaseLinkUrl are null when packPrice, or subscriptionPackPrice for
                // subscriptions, is absent. Subscription orders match only the ...1 payment types,
                // so a coin-paid subscription gets a null OrderId.
                when (it) {
                    is RentalHistoryQuery.AsVmExRentalTransaction ->
                        RentalTransactionItem(
                            fullPackId = it.fullPackId(),
                            titleName = it.titleName(),
                            packName = it.packName(),
                            viewDays = it.viewDays(),
                            quality = RentalProgramMapper.mapToQuality(it.qualityConsent()),
                            viewExpirationDate = it.viewExpirationDate()
                                ?.let { ExpirationDate(ExpirationDate.Type.VIEW, parseDateTime(it)) },
                            orderId = when (val paymentStatus = it.payment()) {
                                is RentalHistoryQuery.AsYahooWalletPayment -> OrderId(paymentStatus.id())
                                is RentalHistoryQuery.AsNoChargePayment -> OrderId(paymentStatus.previousTransactionId())
                                is RentalHistoryQuery.AsGyaoCoinPayment -> OrderId(paymentStatus.id())
                                else -> null
                            },
                            transactionId = TransactionId(it.id()),
                            availableDate = ExpirationDate(ExpirationDate.Type.DELIVERY, parseDateTime(it.availableDate())),
                            useStartDate = it.useStartDate()?.let { UseStartDate(parseDateTime(it)) },
                            cancelDate = it.cancelDate()?.let { CancelDate(parseDateTime(it)) },
                            rentalExpirationDate = ExpirationDate(ExpirationDate.Type.DELIVERY, parseDateTime(it.rentalExpirationDate())),
                            status = "テストステータス",
                            price = Price(it.price().price(), it.price().tax()),
                            images = Images(ArrayList<Image>()),
                            saleToDatetime = it.packPrice()?.saleToDatetime()?.let { parseDateTime(it) },
                            delivery = TitleDelivery(
                                it.packPrice()?.title()?.titleDelivery()?.allowSmt() ?: false,
                                false,
                                false,
                                false,
                                false,
                                false
                            ),
                            purchaseLinkUrl = it.packPrice()?.purchaseLink()?.url(),
                            isCoinTransaction = it.payment() is RentalHistoryQuery.AsGyaoCoinPayment
                        )
                    is RentalHistoryQuery.AsVmExSubscriptionTransaction ->
                        SubscriptionTransactionItem(
                            packName = it.packName(),
                            orderId = when (val paymentStatus = it.payment()) {
                                is RentalHistoryQuery.AsYahooWalletPayment1 -> OrderId(paymentStatus.id())
                                is RentalHistoryQuery.AsNoChargePayment1 -> OrderId(paymentStatus.previousTransactionId())
                                else -> null
                            },
                            transactionId = TransactionId(it.id()),
                            subscriptionPackId = SubscriptionPackId(it.subscriptionPackId()),
                            subscribeDate = parseDateTime(it.subscribeDate()),
                            unsubscribeDate = it.unsubscribeDate()?.let { parseDateTime(it) },
                            status = "テストステータス",
                            price = Price(price = it.price().price(), tax = it.price().tax()),
                            images = Images(ArrayList<Image>()),
                            saleToDatetime = it.subscriptionPackPrice()?.saleToDatetime()?.let { parseDateTime(it) },
                            purchaseLinkUrl = it.subscriptionPackPrice()?.purchaseLink()?.url()
                        )
                    else -> throw IllegalStateException("invalid rental history data")
                }
            },
            endCursor = history.pageInfo().endCursor(),
            hasNextPage = history.pageInfo().hasNextPage()
        )
    }
}
