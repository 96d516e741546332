/*
 * Stand-in for the app's GraphQL aggregator (not available): a small GraphQL executor that parses the
 * query document the app sends and answers it from a graph of Kotlin maps, where a field that takes
 * arguments is a function of them. Used by ContentServer for POST /agg/.
 */
package jp.co.weltalin.gyao.android.network.stub

internal class GraphQl(document: String, private val variables: Map<String, Any?>) {

    sealed class Selection
    class Field(val alias: String?, val name: String, val args: Map<String, Any?>, val selections: List<Selection>?) : Selection()
    class Fragment(val typeCondition: String, val selections: List<Selection>) : Selection()

    private val tokens = TOKEN.findAll(document).map { it.value }.filter { it != "," }.toList()
    private var pos = 0

    /** The operation's type ("query" or "mutation") and its top selection set. */
    val operationType: String = tokens.first()
    val selections: List<Selection>

    init {
        // Variable definitions hold no braces, so the selection set starts at the first "{".
        pos = tokens.indexOf("{")
        selections = selectionSet()
    }

    private fun next() = tokens[pos++]

    private fun peek() = tokens.getOrNull(pos)

    private fun expect(token: String) = check(next() == token) { "expected $token at token ${pos - 1}" }

    private fun selectionSet(): List<Selection> {
        expect("{")
        val list = mutableListOf<Selection>()
        while (peek() != "}") {
            if (peek() == "...") {
                next()
                expect("on")
                val type = next()
                list += Fragment(type, selectionSet())
                continue
            }
            var name = next()
            var alias: String? = null
            if (peek() == ":") {
                next()
                alias = name
                name = next()
            }
            val args = LinkedHashMap<String, Any?>()
            if (peek() == "(") {
                next()
                while (peek() != ")") {
                    val key = next()
                    expect(":")
                    args[key] = value()
                }
                next()
            }
            list += Field(alias, name, args, if (peek() == "{") selectionSet() else null)
        }
        next()
        return list
    }

    private fun value(): Any? {
        val token = next()
        return when {
            token == "$" -> variables[next()]
            token == "[" -> mutableListOf<Any?>().also { while (peek() != "]") it += value(); next() }
            token == "{" -> LinkedHashMap<String, Any?>().also {
                while (peek() != "}") {
                    val key = next()
                    expect(":")
                    it[key] = value()
                }
                next()
            }
            token.startsWith("\"") -> token.substring(1, token.length - 1).replace("\\\"", "\"").replace("\\n", "\n")
            token == "true" || token == "false" -> token.toBoolean()
            token == "null" -> null
            token[0] == '-' || token[0].isDigit() -> token.toLong()
            else -> token // enum value
        }
    }

    /** Answers the selections against [root]: each field is read from the map, functions are called with the arguments. */
    fun execute(root: Map<String, Any?>): Map<String, Any?> = LinkedHashMap<String, Any?>().also { collect(root, selections, "Query", it) }

    private fun project(value: Any?, selections: List<Selection>, typeName: String): Any? = when (value) {
        is List<*> -> value.map { project(it, selections, typeName) }
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { collect(value, selections, typeName, it) }
        else -> value
    }

    private fun collect(obj: Map<*, *>, selections: List<Selection>, typeName: String, out: MutableMap<String, Any?>) {
        val type = obj["__typename"] as String? ?: typeName
        for (selection in selections) {
            when (selection) {
                is Fragment -> if (selection.typeCondition == type) collect(obj, selection.selections, type, out)
                is Field -> {
                    val key = selection.alias ?: selection.name
                    if (selection.name == "__typename") {
                        out[key] = type
                        continue
                    }
                    @Suppress("UNCHECKED_CAST")
                    val raw = obj[selection.name].let { if (it is Function1<*, *>) (it as (Map<String, Any?>) -> Any?)(selection.args) else it }
                    val sub = selection.selections?.let { project(raw, it, selection.name.replaceFirstChar(Char::uppercase)) } ?: raw
                    val previous = out[key]
                    // A field selected twice (directly and in a fragment) is merged.
                    @Suppress("UNCHECKED_CAST")
                    out[key] = if (previous is MutableMap<*, *> && sub is Map<*, *>) (previous as MutableMap<String, Any?>).apply { putAll(sub as Map<String, Any?>) } else sub
                }
            }
        }
    }

    companion object {
        private val TOKEN = Regex("\"(?:\\\\.|[^\"\\\\])*\"|\\.\\.\\.|[{}()\\[\\]:!$=,@]|-?\\d+(?:\\.\\d+)?|[_A-Za-z][_0-9A-Za-z]*")
    }
}
