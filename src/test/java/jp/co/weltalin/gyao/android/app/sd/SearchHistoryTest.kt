package jp.co.weltalin.gyao.android.app.sd

import org.robolectric.RuntimeEnvironment
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.history.SearchHistory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The keyword search's history: newest first, a repeated keyword moves to the front, at most six
 * are kept, blank keywords are not stored and deleting clears them all.
 */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {
    private val history = SearchHistory(RuntimeEnvironment.getApplication())

    private fun save(vararg keywords: String) = keywords.forEach {
        history.saveHistory(it)
        // The stored order comes from millisecond timestamps.
        Thread.sleep(2)
    }

    private fun stored() = history.getSearchHistoryList().blockingGet()

    @Test
    fun keepsTheSixNewestKeywordsNewestFirst() {
        save("anime", "drama", " ", "movie")
        assertEquals(listOf("movie", "drama", "anime"), stored())

        save("anime")
        assertEquals(listOf("anime", "movie", "drama"), stored())

        save("music", "sports", "kids", "news")
        assertEquals(listOf("news", "kids", "sports", "music", "anime", "movie"), stored())

        history.removeHistorySet()
        assertEquals(emptyList<String>(), stored())
    }
}
