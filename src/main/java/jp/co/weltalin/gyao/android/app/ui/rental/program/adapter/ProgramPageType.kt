/*
 * Page kinds that ProgramPageAdapter turns into fragments and tab titles.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program.adapter

internal enum class ProgramPageType {
    EPISODE_LIST,
    EPISODE_INFO,
    EPISODE_PACK,
}
