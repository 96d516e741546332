/*
 * A three-state status: Loading, Success holding data, or Error holding a Throwable. Because of
 * Nothing, Loading and Error fit any Status<T>.
 */
package jp.co.weltalin.gyao.android.core.domain.model

sealed class Status<out T> {
    object Loading : Status<Nothing>()
    data class Success<out T>(val data: T) : Status<T>()
    data class Error(val throwable: Throwable) : Status<Nothing>()
}
