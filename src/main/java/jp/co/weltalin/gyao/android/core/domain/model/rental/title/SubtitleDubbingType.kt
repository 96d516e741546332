/*
 * Enumerates subtitle and dubbing combinations, from neither to both together.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.title

enum class SubtitleDubbingType {
    NONE, DUBBING, SUBTITLE, DUBBING_SUBTITLE
}
