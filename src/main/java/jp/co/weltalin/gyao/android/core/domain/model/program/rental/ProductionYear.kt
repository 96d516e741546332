/*
 * Wraps a production year as a plain Int, with no range check.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program.rental

class ProductionYear(
    val year: Int
)
