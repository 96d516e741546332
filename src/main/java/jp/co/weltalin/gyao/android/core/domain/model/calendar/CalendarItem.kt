package jp.co.weltalin.gyao.android.core.domain.model.calendar

import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt

/**
 * カレンダー 番組表情報
 *
 * @param programUniId プログラムID
 * @param title タイトル
 * @param url URL
 * @param subText サブテキスト
 * @param images 画像セット
 * @param linkUlt ULT情報
 * @param isFavorite プログラムお気に入り登録
 */
data class CalendarItem(
    val programUniId: ProgramUniId,
    val title: String,
    val url: String,
    val subText: String,
    val images: Images,
    val linkUlt: LinkUlt,
    var isFavorite: Boolean
)
