package jp.co.weltalin.yconnect.sso

/**
 * Failure to issue the web login cookies for the native login; error tells which step failed.
 */
class IssueCookieException(val error: IssueCookieError) : Exception(error.msg)
