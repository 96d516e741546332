/*
 * Bundles unrelated helpers. One instance role reads a Crashlytics thread record from JSON; the
 * other runs a SQLite statement and returns one long. Static helpers cover float normalization,
 * string concatenation, the auth-retry decision and cache stage names. Which interface method a
 * caller uses decides the instance's role.
 */
package unnamed

import android.util.JsonReader
import androidx.arch.core.util.Function
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.ImmutableList
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.encoders.DataEncoder
import jp.co.weltalin.gyao.android.network.ApiFacade

class ReportUtils : CrashlyticsReportJsonTransform.a_2<Any?>, Function<Any?, Any?> {
    override fun a(reader: JsonReader): Any? {
        val encoder: DataEncoder = CrashlyticsReportJsonTransform.a
        val builder = CrashlyticsReport.Session.Event.Application.Execution.Thread.builder()
        // Keys may come in any order; unknown keys are skipped, so extra JSON fields do not break
        // parsing.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "frames" -> {
                    val frames = ArrayList<CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame>()
                    reader.beginArray()
                    while (reader.hasNext()) {
                        frames.add(CrashlyticsReportJsonTransform.a(reader))
                    }
                    reader.endArray()
                    // The frames collected from the array are stored as an ImmutableList, so the
                    // built record cannot be changed through them.
                    builder.setFrames(ImmutableList.from(frames))
                }
                "name" -> builder.setName(reader.nextString())
                "importance" -> builder.setImportance(reader.nextInt())
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return builder.build()
    }

    override fun apply(arg: Any?): Any? {
        // simpleQueryForLong returns the first column of the first row and throws
        // SQLiteDoneException when the query yields no rows.
        return (arg as SupportSQLiteStatement).simpleQueryForLong()
    }

    companion object {
        /**
         * Two separate instances are kept, one for each role the class serves.
         */
        @JvmField
        val threadParser = ReportUtils()
        @JvmField
        val longQuery = ReportUtils()

        @JvmStatic
        val defaultKinds: IntArray
            get() = IntArrays.create(6)

        @JvmStatic
        fun normalize(value: Float, min: Float, range: Float, offset: Float): Float {
            // Example: value 15, min 10, range 20 and offset 1 give 0.25 + 1 = 1.25. A range of 0
            // gives Infinity or NaN, not an exception.
            return (value - min) / range + offset
        }

        @JvmStatic
        fun appendBoth(sb: StringBuilder, first: String?, second: String?): String {
            // A null argument appends the text "null". The caller's builder keeps everything
            // appended.
            sb.append(first)
            sb.append(second)
            return sb.toString()
        }

        @JvmStatic
        fun isRetryable(facade: ApiFacade, facadeName: String, errorCount: Int?, errorCountName: String, e: Throwable, throwableName: String, cause: Throwable): Boolean = facade.handleAuthError(errorCount!!, cause)

        @JvmStatic
        fun stageName(stage: Int): String {
            // Stages 1 through 6 map to names; anything else returns the four-letter string
            // "null", not a null reference.
            when (stage) {
                1 -> return "INITIALIZE"
                2 -> return "RESOURCE_CACHE"
                3 -> return "DATA_CACHE"
                4 -> return "SOURCE"
                5 -> return "ENCODE"
                6 -> return "FINISHED"
            }
            return "null"
        }
    }
}
