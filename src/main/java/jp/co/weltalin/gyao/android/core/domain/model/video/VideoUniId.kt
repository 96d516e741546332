/*
 * A Parcelable video id that is either a VideoNileId or a RepresentativeFullPackId; from() picks
 * the variant with NileId.isNileFormat, and isRentalId counts every RepresentativeFullPackId as
 * rental.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video

import android.os.Parcelable
import jp.co.weltalin.gyao.android.core.domain.model.union.NileId
import kotlinx.parcelize.Parcelize

sealed class VideoUniId : Parcelable {
    abstract fun value(): String

    @Parcelize
    data class VideoNileId(
        val value: String
    ) : VideoUniId() {
        init {
            // Direct construction needs a hyphen and no colon, or require throws
            // IllegalArgumentException.
            require(value.contains("-") && !value.contains(":"))
        }

        override fun value(): String {
            return value
        }
    }

    @Parcelize
    data class RepresentativeFullPackId(
        val value: String
    ) : VideoUniId() {
        override fun value(): String {
            return value
        }
    }

    companion object {
        @JvmStatic
        fun from(string: String): VideoUniId {
            // An empty string throws IllegalArgumentException before the format check; any other
            // string yields one of the two variants.
            require(string.isNotEmpty()) { "invalid video id format: $string" }
            return when (NileId.isNileFormat(string)) {
                true -> VideoNileId(string)
                false -> RepresentativeFullPackId(string)
            }
        }
    }
}

// レンタル作品のIDかどうか
fun VideoUniId.isRentalId(): Boolean {
    return this is VideoUniId.RepresentativeFullPackId
}
