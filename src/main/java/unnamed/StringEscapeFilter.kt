/*
 * Lets one class fill several callback roles. As a Tasks continuation, it discards the task and
 * returns null. As an RxJava predicate, it passes responses whose continueFlag is not 1. Its
 * companion escapes the byte sequence read through zzd() and zza(i) into a printable string.
 */
package unnamed

import com.google.android.gms.internal.cast.zzpr
import com.google.android.gms.internal.cast.zzqq
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.CrashlyticsBackgroundWorker

import io.reactivex.functions.Predicate

import jp.cyrerix.android.alphalibrary.player.beacon.responses.DoubleViewingResponse

open class StringEscapeFilter() : Continuation<Any, Any?>, Predicate<DoubleViewingResponse>, zzqq {

    /**
     * The worker argument is ignored, so this builds the same object as the no-arg constructor.
     */
    constructor(worker: CrashlyticsBackgroundWorker) : this()

    override fun then(task: Task<Any>): Any? {
        return null
    }

    /**
     * For example, a continueFlag of 0 or 2 passes and a flag of 1 fails.
     */
    override fun test(response: DoubleViewingResponse): Boolean {
        return response.continueFlag != 1
    }

    /**
     * These are three separate instances of a class with no state; the two typed as zzqq differ
     * only in their declared type.
     */
    companion object {
        @JvmField
        val INSTANCE: StringEscapeFilter = StringEscapeFilter()
        @JvmField
        val ESCAPE_INSTANCE: zzqq = StringEscapeFilter()
        @JvmField
        val FILTER_INSTANCE: zzqq = StringEscapeFilter()

        // Escapes quotes, backslashes and control bytes; other non-printable bytes become octal escapes.
        @JvmStatic
        fun escapeBytes(input: zzpr): String {
            // zzd() gives both the initial capacity and the loop bound, and escapes can only make
            // the output longer than that.
            val builder = StringBuilder(input.zzd())

            for(i in 0 until input.zzd()) {
                val ch: Int = input.zza(i).toInt()
                // Quote, apostrophe and backslash get a backslash prefix, and codes 7 to 13 map to
                // their letter escapes (\a through \r).
                when (ch) {
                    34 -> {
                        builder.append("\\\"")
                    }
                    39 -> {
                        builder.append("\\'")
                    }
                    92 -> {
                        builder.append("\\\\")
                    }
                    7 -> {
                        builder.append("\\a")
                    }
                    8 -> {
                        builder.append("\\b")
                    }
                    9 -> {
                        builder.append("\\t")
                    }
                    10 -> {
                        builder.append("\\n")
                    }
                    11 -> {
                        builder.append("\\v")
                    }
                    12 -> {
                        builder.append("\\f")
                    }
                    13 -> {
                        builder.append("\\r")
                    }
                    else -> if (ch >= 32 && ch <= 126) {
                        builder.append(ch.toChar())
                    } else {
                        builder.append('\\')
                        builder.append(((ch ushr 6 and 3) + 48).toChar())
                        builder.append(((ch ushr 3 and 7) + 48).toChar())
                        builder.append(((ch and 7) + 48).toChar())
                    }
                }
            }

            return builder.toString()
        }
    }
}
