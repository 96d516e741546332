/*
 * Lists the age ratings a rental program can carry, from G to R18.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program.rental

enum class ProgramRating {
    G, PG12, R15, R18
}
