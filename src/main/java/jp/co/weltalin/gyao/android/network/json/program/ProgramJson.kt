package jp.co.weltalin.gyao.android.network.json.program

import jp.co.weltalin.gyao.android.network.json.GenreSetJson
import jp.co.weltalin.gyao.android.network.json.ImageJson

//番組情報のJSONクラス
data class ProgramJson(
        val title: String?,  //タイトル
        val id: String?,  //番組ID
        val serviceId: String?,  //サービスID
        val images: List<ImageJson>?,  //画像情報一覧
        val catchPhrase: String?,  //キャッチフレーズ
        val longDescription: String?,  //番組説明本文
        val cast: String?,  //CAST
        val staff: String?,  //STAFF
        val copyright: String?,  //copyright
        val relations: List<RelationJson>?,  //関連番組一覧
        val startDate: String?,  //配信開始日時
        val endDate: String?,  //配信終了日時
        val latestVideoDate: String?,  //最新公開動画公開日時
        val favorite: Boolean?,  //お気に入り判定
        val webUrl: String?,  //WebパスURL
        val hasFreeVideos: Boolean?,  //無料動画有無
        val hasRentalVideos: Boolean?,  //レンタル動画有無
        val ult: Map<String, String>?,  //ULT情報
        val streamingAvailability: String?,  //配信可否
        val categories: List<GenreSetJson>?,  //ジャンルセット一覧
        val newEpisodeDays: List<NewEpisodeDayJson>?,  //新着更新曜日時間
        val userReview: UserReviewJson?,  //ユーザーレビュー情報
        val userReviewPermission: Boolean?  //ユーザーレビューの権限
)
