/*
 * No-argument lambda that never returns: invoking it always throws NotImplementedError whose
 * message names the descriptor reached through the holder's this$0.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class UnsupportedTypeParamLambda(val receiver: TypeParameterHolder) : Lambda<Nothing>(0), Function0<Nothing> {
    override fun invoke(): Nothing {
        val s = StringBuilderUtil.create("Java type is not yet supported for type parameters: ")
            .append(receiver.`this$0`.descriptor).toString()
        throw kotlin.NotImplementedError(MessageUtil.concat("An operation is not implemented: ", s))
    }
}
