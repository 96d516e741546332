package unnamed

import io.reactivex.rxjava3.functions.Function

/**
 * After the EI-cookie topics were unsubscribed, hands the old and the succeeded topics on
 * unchanged as a pair.
 */
class EiResultMapper(
    private val oldTopics: List<*>,
    private val successTopics: List<*>
) : Function<Any, Pair<List<*>, List<*>>> {
    override fun apply(result: Any): Pair<List<*>, List<*>> = Pair(oldTopics, successTopics)
}
