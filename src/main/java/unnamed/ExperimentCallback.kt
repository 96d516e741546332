/*
 * Serves three callback roles, each reading receiver as a different type. As a function it runs
 * receiver as an SQL statement on the given database. As a subscribe listener it fetches each
 * experiment's bucket and stores the results in the repository. As a retry predicate it asks
 * facade helpers whether to retry, choosing the helper by kind.
 */
package unnamed

import androidx.arch.core.util.Function
import androidx.sqlite.db.SupportSQLiteDatabase
import io.reactivex.rxjava3.functions.BiPredicate
import jp.co.weltalin.android.mfn.MFN
import jp.co.weltalin.android.mfn.MFNSubscribeListener
import jp.co.weltalin.gyao.android.app.abtest.AbTestRepositoryImpl
import jp.co.weltalin.gyao.android.network.ApiFacade
import jp.co.weltalin.gyao.android.network.ApolloClientFacade

class ExperimentCallback(val receiver: Any, val kind: Int) : Function<Any?, Any?>,
    MFNSubscribeListener, BiPredicate<Int?, Throwable?> {
    override fun apply(db: Any?): Any? {
        (db as SupportSQLiteDatabase).execSQL(receiver as String)
        return null
    }

    override fun finish(experimentIds: List<String>) {
        val repository = receiver as AbTestRepositoryImpl
        // Results are gathered here first and added to the repository in one putAll; an id with no
        // result is skipped, and a repeated experiment id keeps its last bucket.
        val out = LinkedHashMap<String, String>()
        for (id in experimentIds) {
            val result = MFN.experiment(repository.app, id).execute()
            if (result != null) out[result.experimentId] = result.bucketId
        }
        repository.bucketIds.putAll(out)
    }

    override fun test(errorCount: Int?, error: Throwable?): Boolean = when (kind) {
        2 -> {
            ReportUtils.isRetryable(
                receiver as ApiFacade,
                "this\$0",
                errorCount,
                "errorCount",
                error,
                "t",
                error
            )
        }
        else -> {
            SharedHelpers.shouldRetry(
                receiver as ApolloClientFacade,
                "this\$0",
                errorCount,
                "times",
                error,
                "throwable",
                error
            )
        }
    }
}
