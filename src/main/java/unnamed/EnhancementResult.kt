/*
 * Pairs an enhanced result with the annotations added during enhancement, or null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

data class EnhancementResult<out T>(val result: T, val enhancementAnnotations: Annotations?)
