/*
 * The outcome of an operation: either Success holding data of type T, or Error holding a
 * Throwable.
 */
package jp.co.weltalin.gyao.android.core.domain.model

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val throwable: Throwable) : Result<Nothing>()
}
