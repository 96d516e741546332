/*
 * Builds an error message only when invoked, ending with the given types joined by commas.
 */
package unnamed

class EmptyTypesMessage(private val types: Set<*>) : Function0<String> {
    override fun invoke(): String {
        return StringBuilderFactory.create("This collections cannot be empty! input types: ")
            .append(types.joinToString())
            .toString()
    }
}
