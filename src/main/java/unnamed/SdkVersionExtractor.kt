/*
 * Groups unrelated single-purpose callbacks in one object: a version extractor that reports the
 * app's minSdkVersion, an apply that always throws, and three static extension helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import android.os.Build

import androidx.fragment.app.Fragment

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.firebase.platforminfo.LibraryVersionComponent

import kotlin.jvm.internal.Ref

object SdkVersionExtractor : SQLiteEventStore.b<Throwable, Any>, LibraryVersionComponent.VersionExtractor<Context> {
    override fun extract(context: Context?): String {
        val appInfo = context!!.applicationInfo
        // On Android N and above, minSdkVersion is returned as text, so 21 gives "21". Below N, or
        // with no applicationInfo, the result is empty. A null context throws at the `!!`.
        return if (appInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                appInfo.minSdkVersion.toString()
            } else ""
    }

    /**
     * Never returns: the given throwable becomes the cause of a SynchronizationException.
     */
    override fun apply(model: Throwable): Any {
        throw SynchronizationException("Timed out while trying to open db.", model)
    }

    // Rethrows a failed coroutine result before creating the reference.
    @JvmStatic
    fun <T> Any?.create(): Ref.ObjectRef<T> {
        if (this is Result.Failure) throw this.exception
        return Ref.ObjectRef<T>()
    }

    @JvmStatic
    fun CharSequence.applyToChar(offset: Int, transform: (Char) -> Any?): Any? {
        // An offset outside the sequence throws IndexOutOfBoundsException before transform runs.
        return transform(this[offset])
    }

    @JvmStatic
    fun String?.concatWithFragment(f: Fragment?, s: String?): String {
        // Joins the three parts as they print, so a null part appears as "null".
        return "$this$f$s"
    }
}
