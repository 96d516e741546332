package app.cookie2

/** A stored value handed to YJACookieLibrary; null when nothing is stored. */
data class GetValueOutput(val value: String?)
