/*
 * Pairs an error message string with the Throwable it came from.
 */
package jp.co.weltalin.gyao.android.network

interface GyaoNetworkError {
    val message: String
    val throwable: Throwable
}
