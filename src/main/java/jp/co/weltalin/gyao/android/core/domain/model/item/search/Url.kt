package jp.co.weltalin.gyao.android.core.domain.model.item.search

/**
 * Wraps a URL string as its own value type.
 */
data class Url(val value: String)
