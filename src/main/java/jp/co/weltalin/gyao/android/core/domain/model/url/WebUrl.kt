/*
 * Wraps a web address string and tells whether its path points at a title or episode page that
 * ends in a plain program id.
 */
package jp.co.weltalin.gyao.android.core.domain.model.url

import android.net.Uri
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import jp.co.weltalin.gyao.android.core.domain.model.union.UniId
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebUrl(val value: String) : Parcelable {

    @VisibleForTesting
    val pathSegments: List<String> by lazy { Uri.parse(value)?.pathSegments ?: listOf() }

    fun isEmpty(): Boolean = value.isEmpty()

    fun isNileIdUrl(): Boolean {
        if (value.isEmpty()) {
            return false
        }
        // An empty path would make first() below throw.
        if (Uri.parse(value).pathSegments.isEmpty()) {
            return false
        }
        if (pathSegments.first() == "title" || pathSegments.first() == "episode") {
            val id = pathSegments.last()
            if (UniId.isNileIdFormat(id)) {
                return true
            }
        }
        return false
    }
    companion object
}
