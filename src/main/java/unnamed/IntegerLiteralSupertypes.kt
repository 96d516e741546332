/*
 * Builds the supertypes of an integer literal type: Comparable with an in-projection of owner.d
 * comes first, and Number is added unless the literal covers only unsigned types.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerLiteralTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.replace

class IntegerLiteralSupertypes(private val owner: IntegerLiteralTypeConstructor) :
    Function0<Collection<@JvmSuppressWildcards SimpleType>> {
    override fun invoke(): Collection<SimpleType> = mutableListOf<SimpleType>(
        owner.builtIns.comparable.defaultType
            .replace(listOf(TypeProjectionImpl(Variance.IN_VARIANCE, owner.d)))
    ).also { list ->
        if (!owner.isContainsOnlyUnsignedTypes) {
            // Example: a constructor whose possible types are all unsigned gets a one-entry list;
            // any other gets two entries.
            list.add(owner.builtIns.numberType)
        }
    }
}
