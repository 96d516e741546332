/*
 * Builds the favorites snackbars and remembers in SharedPreferences whether the notification one
 * has been closed. makeIfNeeded picks by Kind, and createSnackbar logs a tracking event and builds
 * the Snackbar. The caller still has to show it.
 */
package jp.co.weltalin.gyao.android.app

import android.content.SharedPreferences
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import jp.co.weltalin.gyao.android.app.track.EventTracker

class FavoriteSnackbar(private val prefs: SharedPreferences, private val eventTracker: EventTracker) {

    val isFavoriteSnackbarClosed: Boolean
        get() = prefs.getBoolean(KEY_FAVORITE_SNACKBAR_CLOSED, false)

    fun favoriteSnackbarClosed() {
        prefs.edit().putBoolean(KEY_FAVORITE_SNACKBAR_CLOSED, true).apply()
    }

    fun makeIfNeeded(kind: Kind, view: View, additionalAction: (() -> Unit)?) = when (kind) {
        // お気に入りに登録したタイミングでのみ出す
        Kind.DONE -> createSnackbar(kind, view, additionalAction)
        // 1度出たら出さない
        Kind.NOTIFICATION -> if (isFavoriteSnackbarClosed) null else {
            createSnackbar(kind, view) {
                favoriteSnackbarClosed()
                additionalAction?.invoke()
            }
        }
    }

    private fun createSnackbar(
        kind: Kind,
        view: View,
        action: (() -> Unit)?
    ): Snackbar {
        val context = view.resources
        // Example: DONE with a null additionalAction logs link=non and gets no button, while
        // NOTIFICATION always passes a wrapping lambda and logs link=list.
        val aprm = if (action == null) "non" else "list"
        eventTracker.event("wtch_fdbck", mapOf("act" to "make", "link" to aprm))
        return Snackbar.make(view, context.getString(kind.message), kind.duration)
            .apply {
                action?.let {
                    setAction(context.getString(kind.actionLabel)) {
                        action.invoke()
                    }
                }
            }
    }

    enum class Kind (
                     @StringRes val message: Int,
                     @StringRes val actionLabel: Int,
                     val duration: Int) {
        /**
         * NOTIFICATION is indefinite, so it stays until dismissed, while DONE uses the long
         * duration.
         */
        NOTIFICATION(R.string.favorite_snackbar, R.string.close, Snackbar.LENGTH_INDEFINITE),
        DONE(R.string.favorite_done, R.string.go_list, Snackbar.LENGTH_LONG),
    }

    companion object {
        private const val KEY_FAVORITE_SNACKBAR_CLOSED = "is_closed_favorite_snackbar"
    }
}
