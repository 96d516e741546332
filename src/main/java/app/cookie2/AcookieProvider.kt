package app.cookie2

/** Reads the stored A-Cookie value. */
interface AcookieProvider {
    fun getAcookie(): GetValueOutput
}
