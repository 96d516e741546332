/*
 * Its type field picks what the callbacks do: apply reads a database version or serialises a
 * PerfMetric, and test checks a Boolean or compares an Int with -1. call reads a
 * PlayerController's info and parse reads a binary image record from JSON, both whatever the type.
 * The companion holds ready-made instances, two pairs of which share a type and so behave alike.
 */
package unnamed

import android.util.Base64
import android.util.JsonReader
import androidx.arch.core.util.Function
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.TransportScheduleCallback
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.perf.v1.PerfMetric
import io.reactivex.rxjava3.functions.Predicate
import jp.co.weltalin.gyao.foundation.player.PlayerController
import rx.functions.Func1

// One instance serves several callback interfaces; type selects the behaviour
class MultiTypeFunction(val type: Int) :
  Function<Any, Any>,
  TransportScheduleCallback,
  Transformer<Any, Any>,
  Func1<Any, Any>,
  Predicate<Any> {

  /**
   * Reads one JSON object into a Crashlytics binary image; uuid arrives as Base64 without line
   * wraps, unknown keys are skipped, and missing keys are left to the builder.
   */
  fun parse(reader: JsonReader): Any {
    val builder = CrashlyticsReport.Session.Event.Application.Execution.BinaryImage.builder()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.nextName()) {
        "name" -> builder.setName(reader.nextString())
        "uuid" -> builder.setUuidFromUtf8Bytes(
          Base64.decode(
            reader.nextString(),
            Base64.NO_WRAP
          )
        )
        "size" -> builder.setSize(reader.nextLong())
        "baseAddress" -> builder.setBaseAddress(reader.nextLong())
        else -> reader.skipValue()
      }
    }
    reader.endObject()
    return builder.build()
  }

  /**
   * Type 0 reads the schema version, and every other type serialises a PerfMetric.
   */
  override fun apply(model: Any): Any =
    when (type) {
      0 -> (model as SupportSQLiteDatabase).version
      else -> (model as PerfMetric).toByteArray()
    }

  override fun test(value: Any): Boolean {
    return when (type) {
      0 -> value as Boolean
      else -> {
        // A null value passes, as does any Int but -1, so 0 gives true and -1 gives false.
        val orientation = value as Int?
        orientation == null || orientation != -1
      }
    }
  }

  override fun call(value: Any): Any {
    return (value as PlayerController).info
  }

  /**
   * Scheduling results, including failures, are ignored.
   */
  override fun onSchedule(e: Exception?) {
  }

  companion object {
    @JvmField val PLAYER_VERSION_FUNCTION = MultiTypeFunction(0)
    @JvmField val TRANSPORT_CONTEXTS_QUERY = MultiTypeFunction(1)
    @JvmField val PERF_METRIC_BYTES = MultiTypeFunction(3)
    @JvmField val PERF_METRIC_BYTES_ALT = MultiTypeFunction(4)
    @JvmField val PERF_METRIC_BYTES_LAST = MultiTypeFunction(5)
    @JvmField val BOOLEAN_IDENTITY_TEST = MultiTypeFunction(0)
    @JvmField val INTEGER_NOT_MINUS_ONE_TEST = MultiTypeFunction(1)
  }
}
