/*
 * Maps a variance equal to the owner's type parameter's declared variance to INVARIANT, and keeps
 * any other variance.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.Variance

class VarianceNormalizer(
    private val owner: TypeProjectionHolder
) : Function1<Variance, Variance> {

    override fun invoke(v: Variance): Variance {
        return if (v == owner.typeParameter.variance) Variance.INVARIANT else v
    }
}
