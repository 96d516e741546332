package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

/**
 * Builds the member scope of [holder] by applying its stored scope factory.
 */
class MemberScopeProvider(private val holder: ScopesHolderForClass<*>) : () -> MemberScope {
    override fun invoke(): MemberScope {
        // No result is kept here, so every invoke builds the scope again.
        return holder.c.invoke(holder.d)
    }
}
