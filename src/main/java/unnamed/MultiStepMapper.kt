package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.network.ApiFacade
import retrofit2.Response

// filter 0: list response paired with its next path; otherwise: player controller for the viewer state
class MultiStepMapper( private val target: Any, private val filter: Int)
    :Function<Any,Any>
{

    /**
     * filter picks the mapping. Each branch casts both its input and target, so wrong types throw
     * ClassCastException.
     */
    override fun apply(value: Any): Any = when(filter){
        // Filter 1 is FoundationMultiStepMapper's.
        else->{
            val response = value as Response<*>
            val nextPath = (target as ApiFacade).parseNextPath(response.headers())
            // A null body becomes an empty list, so the pair never carries a null list. nextPath
            // comes from the response headers.
            val list= (response.body() as List<*>?) ?: emptyList<Any>()
            Pair(list, nextPath)
        }
    }

}
