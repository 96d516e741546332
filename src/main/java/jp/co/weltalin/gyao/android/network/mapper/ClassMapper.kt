/*
 * Copies an object's field values into a new instance of another class by matching field types to
 * constructor parameter types through reflection.
 */
package jp.co.weltalin.gyao.android.network.mapper

object ClassMapper {
	/**
	 * Matching is by exact field type only. Each parameter takes the value of the field whose type
	 * equals it, so fields of types A and B fill a constructor (B, A) in that order. A parameter
	 * with no matching field gets null.
	 */
	@Suppress("UNCHECKED_CAST")
	operator fun <VALUE : Any, R> invoke(value: VALUE, mappedClass: Class<R>): R {
		val constructors = mappedClass.constructors
		// Only public constructors are counted, and there must be exactly one.
		if (constructors.size != 1) {
			throw IllegalArgumentException("the given class must have only one constructor")
		}
		val constructor = constructors[0]

		val declaredFields = value.javaClass.declaredFields
		val typeMap = mutableMapOf<Class<*>, Any?>()
		declaredFields.forEach {
			val fieldType = it.type
			// Two fields of one type would make the match ambiguous, so they are rejected.
			if (typeMap.containsKey(fieldType)) {
				throw IllegalArgumentException("not permitted to declare duplicate type for ${fieldType.simpleName}")
			}
			// Lets private fields be read.
			it.isAccessible = true
			val fieldValue = it.get(value)
			typeMap.put(fieldType, fieldValue)
		}

		val paramTypes = constructor.parameterTypes
		val params = paramTypes.map { typeMap[it] }.toTypedArray<Any?>()

		// Any construction failure, such as null passed for a primitive parameter, is rethrown as
		// IllegalStateException with the original cause.
		try {
			return constructor.newInstance(*params) as R
		} catch (e: Exception) {
			throw IllegalStateException("couldn't instantiate the given class", e)
		}
	}
}
