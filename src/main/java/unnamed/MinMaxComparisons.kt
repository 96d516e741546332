/*
 * Returns the largest or smallest of two, three or any number of values, as ordered by the given
 * comparator.
 */
package unnamed

import java.util.Comparator

import kotlin.SinceKotlin

@SinceKotlin("1.1")
public fun <T> maxOf(a: T, b: T, c: T, comparator: Comparator<in T>): T {
  // Compares b and c first, then compares a with that result, so ties resolve toward the earlier
  // argument.
  return maxOf(a, maxOf(b, c, comparator), comparator)
}

@SinceKotlin("1.1")
public fun <T> minOf(a: T, b: T, c: T, comparator: Comparator<in T>): T {
  return minOf(a, minOf(b, c, comparator), comparator)
}

@SinceKotlin("1.1")
public fun <T> maxOf(a: T, b: T, comparator: Comparator<in T>): T {
  // On a tie (compare returns 0), a is returned.
  return if (comparator.compare(a, b) >= 0) a else b
}

@SinceKotlin("1.1")
public fun <T> minOf(a: T, b: T, comparator: Comparator<in T>): T {
  return if (comparator.compare(a, b) <= 0) a else b
}

@SinceKotlin("1.4")
public fun <T> maxOf(a: T, vararg other: T, comparator: Comparator<in T>): T {
  var max: T = a
  for (element in other) {
    // The strict comparison replaces the current maximum only with a larger element, so among
    // equal values the first one seen is kept.
    if (comparator.compare(max, element) < 0) {
      max = element
    }
  }
  return max
}

@SinceKotlin("1.4")
public fun <T> minOf(a: T, vararg other: T, comparator: Comparator<in T>): T {
  var min: T = a
  for (element in other) {
    if (comparator.compare(min, element) > 0) {
      min = element
    }
  }
  return min
}
