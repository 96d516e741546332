/*
 * Keeps up to six recent search keywords in the default shared preferences as one string set, each
 * entry being the keyword, an underscore and the epoch-millisecond time it was saved. saveHistory
 * drops any earlier entry for the same trimmed keyword, evicts the smallest time once six remain,
 * appends the new entry and writes the set back. getHistoryMap splits entries into keyword-to-time
 * pairs, and getSearchHistoryList orders those keywords newest first.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.history

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import io.reactivex.rxjava3.core.Single

class SearchHistory(context: Context) {

    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun getHistoryMap(): HashMap<String, Long> {
        val historyStringSet = preferences.getStringSet(SEARCH_HISTORY_SET, null)
        val historyMap = HashMap<String, Long>(NUM_OF_KEYWORDS)
        historyStringSet?.forEach {
            // Splitting at the last underscore keeps keywords that contain underscores whole:
            // "a_b_1700" gives keyword "a_b" and time 1700.
            val divideIndex = it.lastIndexOf(REGEX_SPLIT)
            if (divideIndex != -1) {
                val keyword = it.substring(0, divideIndex)
                val time = it.substring(divideIndex + 1)
                historyMap[keyword] = time.toLong()
            } else {
                // An entry without a separator ends the reading
                return historyMap
            }
        }
        return historyMap
    }

    fun getSearchHistoryList(): Single<List<String>> {
        // Sorting by time descending and keeping the keys gives newest first: cat→200 and dog→100
        // become ["cat", "dog"], and toMap keeps that order.
        return Single.just(getHistoryMap().toList().sortedByDescending { (_, history) -> history }
                .toMap().keys.toList())
            .onErrorReturn { listOf() }
    }

    /**
     * This only appends to the list; saveHistory writes it to preferences.
     */
    fun putToPref(storedKeywordSet: ArrayList<String>, keyword: String) {
        storedKeywordSet.add(keyword + REGEX_SPLIT + System.currentTimeMillis())
    }

    // 履歴削除
    fun removeHistorySet() {
        val historySet = preferences.getStringSet(SEARCH_HISTORY_SET, null)
        if (historySet != null) {
            historySet.clear()
            preferences.edit().remove(SEARCH_HISTORY_SET).apply()
        }
    }

    // 履歴保存
    fun saveHistory(keywordSearch: String) {
        val storedKeywordSet = ArrayList<String>(NUM_OF_KEYWORDS)
        val preferenceSet = preferences.getStringSet(SEARCH_HISTORY_SET, null)
        val keywordHistory = keywordSearch.trim()
        if (keywordHistory.isEmpty()) {
            return
        } else if (preferenceSet != null) {
            storedKeywordSet.addAll(preferenceSet)
            // A repeated search loses its earlier entry, so it moves to the newest position
            // instead of taking a second slot.
            preferenceSet.forEach {
                val extra = it.substring(0, it.lastIndexOf(REGEX_SPLIT))
                if (extra == keywordHistory) {
                    storedKeywordSet.remove(it)
                }
            }
            // Five remaining entries take the new one directly; six first lose the oldest, so the
            // count stays at six.
            if (storedKeywordSet.size < NUM_OF_KEYWORDS) {
                putToPref(storedKeywordSet, keywordHistory)
            } else {
                // Rebuilds the oldest entry's stored string so it can be removed from the list by
                // equality.
                val oldestSearchHistory: String = getHistoryMap().entries.minByOrNull { it.value }.let { it?.key + REGEX_SPLIT + it?.value }
                storedKeywordSet.remove(oldestSearchHistory)
                putToPref(storedKeywordSet, keywordHistory)
            }
        } else {
            putToPref(storedKeywordSet, keywordHistory)
        }
        if (storedKeywordSet.size > 0) {
            preferences.edit().putStringSet(SEARCH_HISTORY_SET, storedKeywordSet.toMutableSet()).apply()
        }
    }

    companion object {
        val SEARCH_HISTORY_SET = "history_set"
        val NUM_OF_KEYWORDS = 6
        val REGEX_SPLIT = "_"
    }
}
