/*
 * Says whether a program has dubbing, subtitles, both, or neither.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program.rental

enum class SubDubType {
    NONE,
    DUBBING,
    SUBTITLE,
    DUBBING_SUBTITLE
}
