package jp.co.weltalin.gyao.android.core.domain.model.calendar

import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt

/**
 * カレンダーのセクション
 *
 * @param dayOfWeek 曜日
 * @param itemList 番組表情報リスト
 */
data class CalendarSection(
    val dayOfWeek: DayOfWeek,
    val text: String,
    val itemList: List<CalendarItem>,
    val linkUlt: LinkUlt
)
