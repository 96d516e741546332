/*
 * Pairs a ComingSoonId with a title; equality compares both fields.
 */
package jp.co.weltalin.gyao.android.core.domain.model.search

data class ComingSoonType(
    val id: ComingSoonId,
    val title: String
)
