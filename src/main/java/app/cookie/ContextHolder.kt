/*
 * Stores the last Context passed to setContext and returns it, or null before any call.
 */
package app.cookie

import android.content.Context
import app.cookie2.ContextProvider

class ContextHolder : ContextProvider {
    override fun getContext(): Context?{
        return this.context
    }
    override fun setContext(context: Context){
        this.context = context
    }
    private var context: Context? = null
}
