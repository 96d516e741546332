/*
 * Wraps a string-to-string map as a single immutable tracking value.
 */
package jp.co.weltalin.gyao.android.core.domain.model.tracking

data class Tracking(val map: Map<String, String>)
