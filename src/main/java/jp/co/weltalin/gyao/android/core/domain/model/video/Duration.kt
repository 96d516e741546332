/*
 * Converts colon-separated hour:minute:second strings to seconds or display text, and builds them
 * from milliseconds. Both readers split value on colons into integers, use the first three parts,
 * and return zero or "0:00" for blank, "00:00:00", fewer than three parts or non-numeric input.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video

data class Duration(
  val value: String
) {
  fun toSecond(): Int = when {
    value.isBlank() || value == "00:00:00" -> 0
    else -> {
      try {
        val split = value.split(":").map { it.toInt() }
        if (split.size < 3) {
          return 0

        }
        val hour = split[0]
        val minute = split[1]
        val second = split[2]
        // Example: "01:02:03" gives 3600 + 120 + 3 = 3723.
        hour * 60 * 60 + minute * 60 + second
      } catch (e: NumberFormatException) {
        0
      }
    }
  }

  /**
   * durationをLogicaなどで利用されるコンテンツの時間表記(hh:mm:ss, mm:ss)にマッピングする
   */
  fun durationContentScale(): String = when {
    value.isBlank() || value == "00:00:00" -> {
      "0:00"
    }
    else -> {
      try {
        val split = value.split(":").map { it.toInt() }
        if (split.size < 3) {
          return "0:00"
        }
        val hour = split[0]
        val minute = split[1]
        val second = split[2]
        // Hour is shown only when above zero: "00:05:07" becomes "5:07", "01:05:07" becomes
        // "1:05:07".
        if (hour > 0) {
          String.format("%d:%02d:%02d", hour, minute, second)
        } else {
          String.format("%d:%02d", minute, second)
        }
      } catch (e: NumberFormatException) {
        "0:00"
      }
    }
  }

  companion object {
    fun fromMilliSeconds(milliSeconds: Int): Duration {
      val totalSec = milliSeconds / 1000
      val hour = totalSec / 3600
      // Example: 3725000 ms gives hour 1, minute 62 % 60 = 2, second 5, so "1:2:5", with no zero
      // padding.
      val min = milliSeconds / 60000 % 60
      val sec = milliSeconds / 1000 % 60
      return Duration("$hour:$min:$sec")
    }
  }
}
