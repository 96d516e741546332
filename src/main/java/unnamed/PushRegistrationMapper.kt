/*
 * An Rx mapping function whose kind picks the input and the result. Kind 0 fetches the messaging
 * registration token, kind 1 reads a player's prepared value, and any other kind maps a rental
 * program query response.
 */
package unnamed

import com.apollographql.apollo.api.Response
import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.rxjava3.functions.Function

import jp.co.weltalin.gyao.android.app.notification.extensions.registrationToken
import jp.co.weltalin.gyao.android.network.aggregator.RentalProgramQuery
import jp.co.weltalin.gyao.android.network.mapper.RentalProgramMapper
import jp.co.weltalin.gyao.foundation.player.Player

class PushRegistrationMapper(val kind: Int) : Function<Any, Any> {

    override fun apply(it: Any): Any {
        return when (kind) {
            0 -> {
                // The list is cast only to check its type, and its contents are not used.
                it as List<*>
                FirebaseMessaging.getInstance().registrationToken()
            }

            1 -> (it as Player).prepared

            else -> RentalProgramMapper.invoke((it as Response<*>).data!! as RentalProgramQuery.Data)
        }
    }

    companion object {
        @JvmField
        val registrationTokenFunction = PushRegistrationMapper(0)
        @JvmField
        val preparedFunction = PushRegistrationMapper(1)
        /**
         * rentalProgramFunction needs a response that carries data, because data!! throws
         * otherwise.
         */
        @JvmField
        val rentalProgramFunction = PushRegistrationMapper(2)
    }
}
