/*
 * Turns a RentalContentQuery response into one RentalHistory page, mapping each transaction to a
 * RentalTransactionItem or a SubscriptionTransactionItem. invoke walks the transactions in order,
 * sends every timestamp string through parseDateTime and wraps ids, prices and dates in domain
 * types. Optional fields become null, and pageInfo supplies the cursor and next-page flag for
 * requesting the following page.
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

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Because it implements the function type, the object can be passed wherever a
 * (RentalContentQuery.Data) -> RentalHistory is expected, or called directly as
 * RentalContentMapper(data).
 */
object RentalContentMapper : (RentalContentQuery.Data) -> RentalHistory {

    /**
     * Parses with ISO_DATE_TIME, then applies the systemDefault extension; every date of both item
     * kinds goes through here.
     */
    fun parseDateTime(value: String): OffsetDateTime {
        // OffsetDateTime.parse needs an offset in the text, so a value without one, or malformed
        // text, throws DateTimeParseException and aborts the whole mapping.
        return OffsetDateTime.parse(value, DateTimeFormatter.ISO_DATE_TIME).systemDefault()
    }

    /**
     * Never returns a partial page: a null purchasedContents or transactions list throws
     * NullPointerException, and an unknown transaction type throws IllegalStateException.
     */
    override fun invoke(data: RentalContentQuery.Data): RentalHistory {
        // A val, so after contents!! below it is smart-cast to non-null, which is why pageInfo is
        // read without another !!.
        val contents = data.purchasedContents()

        // map keeps the server's transaction order; an empty list gives an empty page that still
        // carries endCursor and hasNextPage.
        return RentalHistory(
            list = contents!!.transactions()!!.map {
                // A rental's OrderId comes from the wallet payment id or, for a no-charge payment,
                // previousTransactionId, and any other payment gives null. availableDate and
                // rentalExpirationDate are both tagged DELIVERY, viewExpirationDate VIEW. The
                // first TitleDelivery flag is false when packPrice, title or titleDelivery is
                // missing. Subscription payments match the separate ...1 types.
                when (it) {
                    is RentalContentQuery.AsVmExRentalTransaction ->
                        RentalTransactionItem(
                            fullPackId = it.fullPackId(),
                            titleName = it.titleName(),
                            packName = it.packName(),
                            viewDays = it.viewDays(),
                            quality = RentalProgramMapper.mapToQuality(it.qualityConsent()),
                            viewExpirationDate = it.viewExpirationDate()
                                ?.let { ExpirationDate(ExpirationDate.Type.VIEW, parseDateTime(it)) },
                            orderId = when (val paymentStatus = it.payment()) {
                                is RentalContentQuery.AsYahooWalletPayment -> OrderId(paymentStatus.id())
                                is RentalContentQuery.AsNoChargePayment -> OrderId(paymentStatus.previousTransactionId())
                                else -> null
                            },
                            transactionId = TransactionId(it.id()),
                            availableDate = ExpirationDate(ExpirationDate.Type.DELIVERY, parseDateTime(it.availableDate())),
                            useStartDate = it.useStartDate()?.let { UseStartDate(parseDateTime(it)) },
                            cancelDate = it.cancelDate()?.let { CancelDate(parseDateTime(it)) },
                            rentalExpirationDate = ExpirationDate(
                                ExpirationDate.Type.DELIVERY, parseDateTime(it.rentalExpirationDate())
                            ),
                            status = "テストステータス",
                            price = Price(it.price().price(), it.price().tax()),
                            images = Images(
                                emptyList<Image>().plus(
                                    it.packPrice()?.packRepresented()?.thumbnail()?.let {
                                        // Gives at most one Image: the thumbnail when packPrice,
                                        // packRepresented and thumbnail all exist, otherwise an
                                        // empty list, so Images may be empty.
                                        listOf(Image(width = it.width(), height = it.height(), url = it.url()))
                                    } ?: listOf()
                                )
                            ),
                            saleToDatetime = null,
                            delivery = TitleDelivery(
                                it.packPrice()?.title()?.titleDelivery()?.allowSmt() ?: false,
                                false,
                                false,
                                false,
                                false,
                                false
                            )
                        )
                    is RentalContentQuery.AsVmExSubscriptionTransaction ->
                        SubscriptionTransactionItem(
                            packName = it.packName(),
                            orderId = when (val paymentStatus = it.payment()) {
                                is RentalContentQuery.AsYahooWalletPayment1 -> OrderId(paymentStatus.id())
                                is RentalContentQuery.AsNoChargePayment1 -> OrderId(paymentStatus.previousTransactionId())
                                else -> null
                            },
                            transactionId = TransactionId(it.id()),
                            subscriptionPackId = SubscriptionPackId(it.subscriptionPackId()),
                            subscribeDate = parseDateTime(it.subscribeDate()),
                            unsubscribeDate = it.unsubscribeDate()?.let { parseDateTime(it) },
                            status = "テストステータス",
                            price = Price(price = it.price().price(), tax = it.price().tax()),
                            images = Images(
                                emptyList<Image>().plus(
                                    it.subscriptionPackPrice()?.thumbnail()?.let {
                                        listOf(Image(width = it.width(), height = it.height(), url = it.url()))
                                    } ?: listOf()
                                )
                            ),
                            saleToDatetime = null
                        )
                    else -> throw IllegalStateException("invalid rental history data")
                }
            },
            endCursor = contents.pageInfo().endCursor(),
            hasNextPage = contents.pageInfo().hasNextPage()
        )
    }
}
