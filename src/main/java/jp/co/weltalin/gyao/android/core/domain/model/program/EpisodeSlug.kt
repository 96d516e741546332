/*
 * Wraps an episode slug string as a Parcelable so Android can pass it between components.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlin.jvm.JvmStatic

@Parcelize
data class EpisodeSlug(
    val value: String
) : Parcelable {
    companion object {
        @JvmStatic
        fun from(value: String?): EpisodeSlug? = value?.let { EpisodeSlug(value = value) }
    }
}
