package app.cookie2

import android.content.Context

/** Holds the application context that the library was initialised with. */
interface ContextProvider {
    fun getContext(): Context?
    fun setContext(context: Context)
}
