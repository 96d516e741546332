/*
 * Models an operation as Loading, Success with data, or Failure with a Throwable; the loading flag
 * is true only for Loading.
 */
package jp.co.weltalin.yconnect

/**
 * Generic result class.
 */
open class YCResult<T>(val loading: Boolean) {
    class Loading<T> : YCResult<T>(true) {
        override fun hashCode(): Int = Loading::class.java.hashCode()
        override fun equals(other: Any?): Boolean {
            // Every Loading equals every other, whatever T; Success and Failure compare by
            // identity.
            return (this === other) || (Loading::class.java == other?.javaClass)
        }
    }

    class Success<T>(var data: T) : YCResult<T>(false)
    class Failure<T>(val e: Throwable) : YCResult<T>(false)

    companion object {
        fun <T> loading(): YCResult<T> = Loading()
        fun <T> success(data: T): YCResult<T> = Success(data)
        fun <T> failure(e: Throwable): YCResult<T> = Failure(e)
    }
}
