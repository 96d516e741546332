/*
 * Pairs a pull-to-refresh scroll check with a function that lets a SQLite database yield when
 * contended, each as a shared companion instance, plus string and log helpers.
 */
package unnamed

import android.util.Log
import android.view.View

import androidx.arch.core.util.Function
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class FavoriteScrollHelper :
    SwipeRefreshLayout.OnChildScrollUpCallback,
    Function<Any, Any?> {

    // 先頭の項目が完全に表示されていないときだけ上へスクロールできるとみなす
    override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean {
        // A child that is not a RecyclerView, or an empty list, gives NO_POSITION, which counts as
        // able to scroll up.
        val recyclerItemVisiblePosition = when (child) {
            is RecyclerView -> (child.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            else -> RecyclerView.NO_POSITION
        }
        return recyclerItemVisiblePosition != 0
    }

    override fun apply(database: Any): Any? {
        // Returns the Boolean from yieldIfContendedSafely boxed as Any. The input must be a
        // SupportSQLiteDatabase.
        return (database as SupportSQLiteDatabase).yieldIfContendedSafely()
    }

    companion object {
        @JvmField
        val childScrollUpCallback = FavoriteScrollHelper()
        @JvmField
        val yieldFunction = FavoriteScrollHelper()

        @JvmStatic
        fun concat(
            first: String,
            second: String,
            third: String
        ): String {
            return first +
                    second +
                    third
        }

        @JvmStatic
        inline fun logWithNumber(
            message: String,
            number: Int,
            tag: String
        ) {
            // The tag comes last in the parameters but first in the call to Log.d. A message of
            // "count=" with the number 3 logs "count=3".
            Log.d(tag, message + number)
        }
    }
}
