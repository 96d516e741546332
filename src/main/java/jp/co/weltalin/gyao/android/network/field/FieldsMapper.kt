/*
 * Turns the constructor parameter types of a class into a comma-separated list of field names by
 * looking each type up in a caller-supplied map.
 */
package jp.co.weltalin.gyao.android.network.field

object FieldsMapper {

    fun mapToFieldsString(clazz: Class<*>, fieldsMap: Map<Class<*>, String>): String {
        val constructors = clazz.constructors
        if (constructors.size != 1) {
            throw IllegalArgumentException("the given class must have only one constructor")
        }
        val parameterTypes = constructors.first().parameterTypes
        val fields = HashSet<String>(parameterTypes.size)
        parameterTypes.forEach {
            val fieldsString = fieldsMap[it] ?: throw IllegalArgumentException("Unknown type, ${it.simpleName}. It seems that adding a new type to the given fieldsMap is forgotten.")
            // Entries holding several fields are split, so a name shared by two types is added
            // once. Output order follows the HashSet, not parameter order.
            if (fieldsString.contains(",")) {
                fields.addAll(fieldsString.split(","))
            } else {
                fields.add(fieldsString)
            }
        }
        return fields.joinToString(",")
    }
}
