/*
 * Holds three unrelated one-method callbacks in one class: a swipe-refresh scroll check, an
 * installer-name extractor for Firebase library version components, and a function that reads a
 * SQLite database's maximum size; the companion keeps three shared instances.
 */
package unnamed

import android.content.Context
import android.view.View

import androidx.arch.core.util.Function
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent

class CallbackSingletons : Function<Any?, Any?>, LibraryVersionComponent.VersionExtractor<Any?>, SwipeRefreshLayout.OnChildScrollUpCallback {
    companion object {
        public val INSTANCE: CallbackSingletons = CallbackSingletons()
        public val INSTANCE2: CallbackSingletons = CallbackSingletons()
        public val INSTANCE3: CallbackSingletons = CallbackSingletons()

        @JvmStatic fun newIntArray(): IntArray { return ArrayFactory.create(4); }
    }

    override fun canChildScrollUp(swipeRefreshLayout: SwipeRefreshLayout, recyclerView: View?): Boolean {
        // A child that is not a RecyclerView gives -1, so the result is true. A RecyclerView whose
        // first fully visible item is 0 gives false, which lets the refresh start, while position
        // 3 gives true. A layout manager other than LinearLayoutManager throws.
        return (if (recyclerView is RecyclerView) (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() else -1) != 0
    }

    override fun extract(context: Any?): String? {
        val installerPackageName: String? = (context as Context).packageManager.getInstallerPackageName(context.packageName)
        if (installerPackageName != null) {
            return FirebaseCommonRegistrar.a(installerPackageName)
        }
        return ""
    }

    public override fun apply(db: Any?): Any? {
        return (db as SupportSQLiteDatabase).maximumSize
    }
}
