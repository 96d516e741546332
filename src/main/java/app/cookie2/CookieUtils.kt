/*
 * Keeps a list of cookie header strings as a JSON array string and identifies a cookie by its name
 * plus its Domain and Path attributes. indexOfCookie uses parseCookie on both sides to find an
 * existing entry.
 */
package app.cookie2

import android.util.Log
import org.json.JSONArray
import org.json.JSONException

/**
 * Captures, case-sensitively, from the character after 'Domain=' up to the next ';' or '$'. So
 * 'a=1; Domain=x.example; Path=/' gives 'x.example'.
 */
val DOMAIN_REGEX = Regex("Domain=(.[^;$]*)")
val PATH_REGEX = Regex("Path=(.[^;$]*)")

/**
 * Null, empty or invalid JSON all give an empty mutable list, so callers can add to the result in
 * every case.
 */
fun parseCookieList(cookies: String?): MutableList<String> {
    if (cookies == null || cookies.isEmpty()) {
        return mutableListOf()
    }
    try {
        return mutableListOf<String>().apply {
            val jsonArray = JSONArray(cookies)
            for (i in 0 until jsonArray.length()) {
                val value = jsonArray.getString(i)
                add(value)
            }
        }
    } catch (e: JSONException) {
        Log.w("YJACookieLibrary", "Failed to create cookie list from cookies.")
        return mutableListOf()
    }
}

/**
 * An empty list gives '[]', and null comes back only on a JSONException.
 */
fun toCookieListString(cookieList: List<String>): String? {
    return try {
        JSONArray().apply {
            cookieList.forEach { put(it) }
        }.toString()
    } catch (e: JSONException) {
        Log.w("YJACookieLibrary", "Failed to create cookies string from cookie list.")
        null
    }
}

fun indexOfCookie(cookieList: List<String>, cookie: String): Int {
    val parsedCookie = parseCookie(cookie)
    val name = parsedCookie["name"] ?: ""
    val domain = parsedCookie["domain"] ?: ""
    val path = parsedCookie["path"] ?: ""
    cookieList.forEachIndexed { index, value ->
        val parsedValue = parseCookie(value)
        if (parsedValue["name"] == name &&
            parsedValue["domain"] == domain &&
            parsedValue["path"] == path) {
            return index
        }
    }
    return -1
}

fun parseCookie(cookie: String): Map<String, String> {
    // The name is the text before the first '='. A string without '=' gets an empty name, and
    // missing attributes become empty strings.
    val endIndex = cookie.indexOf("=")
    val name = if (endIndex != -1) cookie.substring(0, endIndex) else ""
    val domain = matchGroup(DOMAIN_REGEX, cookie) ?: ""
    val path = matchGroup(PATH_REGEX, cookie) ?: ""
    return mapOf("name" to name, "domain" to domain, "path" to path)
}

fun matchGroup(regex: Regex, value: String): String? {
    val match = regex.find(value)
    if (match != null && match.groupValues.size == 2) {
        return match.groupValues[1]
    }
    return null
}
