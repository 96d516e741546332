/*
 * Exposes two shared zzqq instances and a static check that a coroutine context holds no Job.
 */
package unnamed

import com.google.android.gms.internal.cast.zzqq
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

class JoblessContextChecker : zzqq {
    companion object {
        @JvmField
        val primary: zzqq = JoblessContextChecker()

        @JvmField
        val secondary: zzqq = JoblessContextChecker()

        @JvmStatic
        fun requireNoJob(context: CoroutineContext) {
            // Throws IllegalArgumentException naming the context when it contains any Job.
            require(context[Job] == null) { "Flow context cannot contain job in it. Had $context" }
        }
    }
}
