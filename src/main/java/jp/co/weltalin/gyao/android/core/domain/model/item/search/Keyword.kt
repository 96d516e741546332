package jp.co.weltalin.gyao.android.core.domain.model.item.search

/**
 * Pairs a word with a flag telling whether it was a hit.
 */
data class Keyword(val hit: Boolean, val word: String)
