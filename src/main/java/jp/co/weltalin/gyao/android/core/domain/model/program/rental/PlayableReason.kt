/*
 * Labels why an episode may be played: trial, free, or purchased.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program.rental

enum class PlayableReason {
    TRIAL, FREE, PURCHASED
}
