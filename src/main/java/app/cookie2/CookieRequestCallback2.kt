/*
 * Handles the result of an A-Cookie request by writing its outcome into the manager's preferences.
 * A failure is logged with its HTTP and aag codes, stores the request type, clears cookies for
 * types 1 and 2, and may store an expiry. Both success paths store the GAID and opt-out flag, then
 * pass the response's name, value, webview value and expiry to ACookieManager.handleResponse.
 * Every path saves a returned pre-ID to preIdPref.
 */
package app.cookie2

import android.content.Context
import android.util.Log

internal class CookieRequestCallback2(
        private val manager: ACookieManager,
        private val request: RequestQueueElement,
        private val gaid: String,
        private val optOut: Boolean
) : CookieCallback {

   override fun onFailure(response: ACookieResponse?, error: ACookieError) {

      val msg = buildString {
         append("Failed to request A-Cookie. httpCode=")
         append(error.httpResponseCode.toString())
         append(", ").append("httpMsg=").append(error.httpMessage)
         append(", ").append("aagCode=").append(error.aagResponseCode.toString())
         append(", ").append("aagMsg=").append(error.aagMessage)
      }
      Log.w("YJACookieLibrary", msg)

      manager.appPref.putInt(request.context, "TYPE", request.type)

      // In stateCheckLambda, type 2 means there is no access token and type 1 means a token
      // without a login, and these two types drop the stored cookies.
      if (request.type == 1 ||
              request.type == 2) {

         manager.clearCookies(request.context)
      }

      // The expiry is left untouched when the HTTP code is -1
      if (error.httpResponseCode == null || error.httpResponseCode != -1) {

         // With no response, or a response without an expire value, the expiry falls back to the
         // current time.
         val expiryTime =
                 if (response == null) {

                    TimeUtils.currentTime()

                 } else {

                    response.expire ?: TimeUtils.currentTime()
                 }

         manager.appPref.putLong(request.context, "EXPIRE", expiryTime)
      }

      if (response != null) {

         // The pre-ID is kept only when a response arrived and carries one.
         response.preId?.also { prevValue ->

            with(manager.preIdPref) {

               initialize(request.context, "YJACOOKIELIBRARY", Context.MODE_PRIVATE)
               putString(request.context, "ACOOKIE_PRE_ID", prevValue)
            }

         }
      }
   }

   override fun onSuccess(response: ACookieResponse) {

      manager.appPref.initialize(request.context, "YJACOOKIELIBRARY", Context.MODE_PRIVATE)
      manager.appPref.putInt(request.context, "TYPE", request.type)
      manager.appPref.putString(request.context, "GAID", gaid)
      manager.appPref.putBoolean(request.context, "OPTOUT", optOut)

      response.preId?.also { prevValue ->

         with(manager.preIdPref) {

            initialize(request.context, "YJACOOKIELIBRARY", Context.MODE_PRIVATE)
            putString(request.context, "ACOOKIE_PRE_ID", prevValue)
         }
      }
      // All preference writes finish before handleResponse runs.
      ACookieManager.handleResponse(
              manager,
              request.context,
              response.name,
              response.value,
              response.webview,
              response.expire
      )

   }

   override fun onSuccessCleared(response: ACookieResponse) {
      manager.appPref.initialize(request.context, "YJACOOKIELIBRARY", Context.MODE_PRIVATE)
      // Unlike onSuccess, TYPE is written as null rather than the request's type.
      manager.appPref.putString(request.context, "TYPE", null)
      manager.appPref.putString(request.context, "GAID", gaid)
      manager.appPref.putBoolean(request.context, "OPTOUT", optOut)
      response.preId?.also { prevValue ->

         with(manager.preIdPref) {

            initialize(request.context, "YJACOOKIELIBRARY", Context.MODE_PRIVATE)
            putString(request.context, "ACOOKIE_PRE_ID", prevValue)
         }
      }
      // This is the same hand-off as in onSuccess, and only the TYPE write differs.
      ACookieManager.handleResponse(
              manager,
              request.context,
              response.name,
              response.value,
              response.webview,
              response.expire
      )

   }
}
