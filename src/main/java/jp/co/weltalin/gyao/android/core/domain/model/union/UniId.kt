/*
 * Models an id that names either a video or a program and picks the variant from a raw string by
 * counting its colon-separated parts. Colon-free input falls back to a plain program id checked by
 * isNileIdFormat. Each variant writes itself to a Parcel by hand, and its CREATOR reads the fields
 * back in the same order.
 */
package jp.co.weltalin.gyao.android.core.domain.model.union

import android.os.Parcel
import android.os.Parcelable
import java.util.regex.Pattern
import jp.co.weltalin.gyao.android.core.domain.model.program.EpisodeSlug
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

sealed class UniId : Parcelable {

    // 代表uniId
    abstract fun value(): String

    data class ByVideo(
        val videoUniId: VideoUniId
    ) : UniId(){ override fun value(): String = videoUniId.value()

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(videoUniId, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ByVideo> {
            override fun createFromParcel(parcel: Parcel): ByVideo {
                // writeToParcel above always writes this field, so a null here fails at once with
                // an exception.
                val videoUniId = parcel.readParcelable<VideoUniId>(VideoUniId::class.java.classLoader)!!
                return ByVideo(videoUniId)
            }

            override fun newArray(size: Int): Array<ByVideo?> = arrayOfNulls(size)
        }
    }

    data class ByProgram(
        val programUniId: ProgramUniId,
        val videoUniId: VideoUniId?,
        val episodeSlug: EpisodeSlug? = null,
    ) : UniId() { override fun value(): String = programUniId.value()

        /**
         * createFromParcel below reads fields in this same order. The nullable fields are written
         * even when they are null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(programUniId, flags)
            parcel.writeParcelable(videoUniId, flags)
            parcel.writeParcelable(episodeSlug, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ByProgram> {
            override fun createFromParcel(parcel: Parcel): ByProgram {
                // Only the program id is asserted non-null; the video id and the slug may come
                // back null.
                val programUniId = parcel.readParcelable<ProgramUniId>(ProgramUniId::class.java.classLoader)!!
                val videoUniId = parcel.readParcelable<VideoUniId>(VideoUniId::class.java.classLoader)
                val episodeSlug = parcel.readParcelable<EpisodeSlug>(EpisodeSlug::class.java.classLoader)
                return ByProgram(programUniId, videoUniId, episodeSlug)
            }

            override fun newArray(size: Int): Array<ByProgram?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns null for ByVideo, because only ByProgram carries a program id.
     */
    fun programUniId(): ProgramUniId? {
        (this as? ByProgram)?.let { return it.programUniId }
        return null
    }

    companion object {
        fun from(value: String, slug: String? = null): UniId {
            if (value.contains(":")) {
                // For example "a:b:c" has three parts and becomes ByVideo, "a:b" has two and
                // becomes ByProgram with no video id, and "a:b:c:d" throws.
                when(value.split(':').size) {
                    3 -> {
                        // The slug argument is not used for video ids.
                        val videoUniId = VideoUniId.from(value)
                        return ByVideo(videoUniId)
                    }
                    2 -> {
                        val programUniId = ProgramUniId.from(value)
                        val episodeSlug = EpisodeSlug.from(slug)
                        return ByProgram(programUniId, null, episodeSlug)
                    }
                    else -> throw IllegalArgumentException("invalid value for uniId : $value")
                }
            } else {
                // Colon-free input such as "ab 12" becomes a program id only if it passes
                // isNileIdFormat; anything else throws.
                if (isNileIdFormat(value)) {
                    val programNileId = ProgramUniId.ProgramNileId(value)
                    return ByProgram(programNileId, null, EpisodeSlug.from(slug))
                } else {
                    throw IllegalArgumentException("invalid value for uniId : $value")
                }
            }
        }

        /**
         * Allows ASCII letters, digits, spaces and hyphens. The anchors make find() match the
         * whole id, so an empty id fails.
         */
        private val nileIdPattern = Pattern.compile("^[a-zA-Z0-9 -]+$")
        @JvmStatic
        fun isNileIdFormat(id: String): Boolean = nileIdPattern.matcher(id).find() && !id.contains(":")
    }
}
