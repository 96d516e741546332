/*
 * Turns JSON strings into objects with Moshi; parseArray wraps an element class in a list type and
 * passes it to parse.
 */
package jp.co.weltalin.gyao.foundation.network.parser

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.Types
import java.lang.reflect.Type

class Parser {
    companion object {
        /**
         * Builds a fresh Moshi on every call; a JSON null makes fromJson return null, so the !!
         * throws NullPointerException.
         */
        @JvmStatic fun <T> parse(type: Type, json: String): T {
            // Kotlin value classes such as Image need the Kotlin adapter factory.
            return Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter<T>(type)
                .fromJson(json)!!
        }

        @JvmStatic fun <T: Any?> parseArray(type: Class<T>, json: String): List<T> {
            // MutableList::class.java is java.util.List, so an element class Image yields the type
            // List<Image>.
            val listType = Types.newParameterizedType(
                MutableList::class.java, type)

            return parse(listType, json)
        }
    }
}
