/*
 * Queued request: its Context, login-status type, and priority checked against the running
 * request.
 */
package app.cookie2

import android.content.Context

data class RequestQueueElement(val context: Context, val type: Int, val priority: Int)
