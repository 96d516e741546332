/*
 * Logs messages through Android's Log at a level chosen by the caller. Each public method maps its
 * level to the Log priority constant and forwards to logByKind, which picks the matching Log call
 * and returns its result. Overloads taking a tag pass it through, while the tagless ones use
 * LOG_TAG; the tagged ones are also static for Java callers.
 */
package jp.co.weltalin.android.ads.core

import android.util.Log

/**
 * Util for logging of AD SDK.
 */
object AdSdkLog {

    /**
     * Tag used by the overloads that take no tag argument.
     */
    private const val LOG_TAG = "YJAdSDK"

    @Suppress("unused")
    @JvmStatic
    fun verbose(tag: String, msg: String, tr: Throwable? = null): Int {
        return logByKind(Log.VERBOSE, tag, msg, tr)
    }

    @Suppress("unused")
    @JvmStatic
    fun debug(tag: String, msg: String, tr: Throwable? = null): Int {
        return logByKind(Log.DEBUG, tag, msg, tr)
    }

    @Suppress("unused")
    @JvmStatic
    fun info(tag: String, msg: String, tr: Throwable? = null): Int {
        return logByKind(Log.INFO, tag, msg, tr)
    }

    @Suppress("unused")
    @JvmStatic
    fun warn(tag: String, msg: String, tr: Throwable? = null): Int {
        return logByKind(Log.WARN, tag, msg, tr)
    }

    @Suppress("unused")
    @JvmStatic
    fun error(tag: String, msg: String, tr: Throwable? = null): Int {
        return logByKind(Log.ERROR, tag, msg, tr)
    }

    /**
     * The tagless overloads are not marked JvmStatic, so from Java they are reached through the
     * INSTANCE object.
     */
    @Suppress("unused")
    fun verbose(msg: String, tr: Throwable? = null): Int {
        return logByKind(Log.VERBOSE, LOG_TAG, msg, tr)
    }

    @Suppress("unused")
    fun debug(msg: String, tr: Throwable? = null): Int {
        return logByKind(Log.DEBUG, LOG_TAG, msg, tr)
    }

    @Suppress("unused")
    fun info(msg: String, tr: Throwable? = null): Int {
        return logByKind(Log.INFO, LOG_TAG, msg, tr)
    }

    @Suppress("unused")
    fun warn(msg: String, tr: Throwable? = null): Int {
        return logByKind(Log.WARN, LOG_TAG, msg, tr)
    }

    @Suppress("unused")
    fun error(msg: String, tr: Throwable? = null): Int {
        return logByKind(Log.ERROR, LOG_TAG, msg, tr)
    }

    /**
     * Returns whatever the chosen Log call returns, or -1 when no message is logged at the
     * requested level.
     */
    private fun logByKind(kind: Int, tag: String, msg: String, tr: Throwable?): Int {
        // Kinds below -1 return -1 at once and log nothing at all.
        if (kind < -1) {
            return -1
        }
        return when (kind) {
            Log.VERBOSE -> Log.v(tag, msg, tr)
            Log.DEBUG -> Log.d(tag, msg, tr)
            Log.INFO -> Log.i(tag, msg, tr)
            Log.WARN -> Log.w(tag, msg, tr)
            Log.ERROR -> Log.e(tag, msg, tr)
            else -> {
                Log.e(tag, "Not valid parameter kind : $kind")
                -1
            }
        }
    }
}
