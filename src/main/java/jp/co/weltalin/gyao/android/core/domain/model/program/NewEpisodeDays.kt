/*
 * Keeps its list private and exposes only iteration over the new-episode days.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program

data class NewEpisodeDays(
    private val list: List<NewEpisodeDay>
) : Iterable<NewEpisodeDay> {
    override fun iterator(): Iterator<NewEpisodeDay> = list.iterator()
}
