package jp.co.weltalin.gyao.android.core.domain.model.calendar

import android.os.Parcelable
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import kotlinx.parcelize.Parcelize

/**
 * カレンダー ジャンルID&名
 *
 * @param id ジャンルID
 * @param name ジャンル名
 */
@Parcelize
data class CalendarGenre(
    val id: GenreId,
    val name: String
) : Parcelable
