/*
 * Load state for a LoadDataType: Loading, Success or Error, where only Error carries the
 * Throwable.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.model

sealed class Status {
    abstract val type: LoadDataType

    data class Loading(override val type: LoadDataType) : Status()
    data class Error(override val type: LoadDataType, val throwable: Throwable) : Status()
    data class Success(override val type: LoadDataType) : Status()
}
