/*
 * Maps an Apollo response of the unregister mutation to its unregisterForPushNotification result,
 * through a shared RxJava function instance.
 */
package unnamed

import com.apollographql.apollo.api.Response
import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.network.aggregator.registration.UnregisterMutation

class UnregisterResponseMapper : Function<Any, Any> {

    override fun apply(value: Any): Any {
        val unregisterMutationDataResponse = value as Response<*>
        // A response without data, or with a null result, throws NullPointerException, and RxJava
        // passes it down the stream as an error.
        val unregisterMutationData = unregisterMutationDataResponse.data()!! as UnregisterMutation.Data
        return unregisterMutationData.unregisterForPushNotification()!!
    }

    companion object {

        val unregisterMapper: Function<Any, Any> = UnregisterResponseMapper()
    }
}
