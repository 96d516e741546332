/*
 * Shared one-argument function that returns its argument unchanged.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object IdentityFunction : Lambda<Any?>(1), Function1<Any?, Any?> {
  override fun invoke(value: Any?): Any? = value
}
