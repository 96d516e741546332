package app.cookie2

/** Times of the EXPIRE entry, in seconds since the epoch. */
object TimeUtils {
    /** How long a cookie stays fresh when the server gives no expiry: one day. */
    private const val DEFAULT_EXPIRE_SECONDS = 24 * 60 * 60L

    fun currentTime(): Long = System.currentTimeMillis() / 1000

    fun defaultExpireTime(): Long = currentTime() + DEFAULT_EXPIRE_SECONDS
}
