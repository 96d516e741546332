package jp.co.weltalin.gyao.android.core.domain.model.item.search

/**
 * Wraps a category name string as its own value type.
 */
data class CategoryName(val value: String)
