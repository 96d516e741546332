/*
 * Defines how a registration ID is fetched; loading must run off the main thread.
 */
package jp.co.weltalin.gyao.android.app.notification

import androidx.annotation.WorkerThread

interface RegistrationIdLoader {
    val isAvailable: Boolean

    @WorkerThread
    fun loadRegistrationId(): String
}
