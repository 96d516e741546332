/*
 * Suspends for the wrapped flow's first value; an empty flow throws.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class FirstValueContinuation<T>(private val flow: Flow<T>){
    suspend fun first() = flow.first()
}
