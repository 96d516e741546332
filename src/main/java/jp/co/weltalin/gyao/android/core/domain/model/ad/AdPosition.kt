/*
 * Wraps a list of ad position strings and reports whether it includes either overlay position.
 */
package jp.co.weltalin.gyao.android.core.domain.model.ad

data class AdPosition(
    val positions: List<String>
) {
    /**
     * Matches whole strings exactly and case-sensitively.
     */
    val containsControlledOverlay
        get() = positions.contains(POSITION_CONTROLLED_OVERLAY)

    val containsOverlay
        get() = positions.contains(POSITION_OVERLAY)

    companion object {
        const val POSITION_CONTROLLED_OVERLAY = "controlled-overlay"
        const val POSITION_OVERLAY = "overlay"
    }
}
