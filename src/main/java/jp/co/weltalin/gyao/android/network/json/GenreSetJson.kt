/*
 * Pairs two genres, a category and a sub-category, and neither may be null.
 */
package jp.co.weltalin.gyao.android.network.json

data class GenreSetJson(val category: GenreJson, val subCategory: GenreJson)
