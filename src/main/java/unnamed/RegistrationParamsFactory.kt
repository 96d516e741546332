/*
 * Combines three strings, in the order space, cookie, guid, into a RegistrationParams, for use
 * where RxJava expects a Function3.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function3
import jp.co.weltalin.gyao.android.app.notification.RegistrationParams

object RegistrationParamsFactory : Function3<String, String, String, RegistrationParams> {
  override fun apply(
    space: String,
    cookie: String,
    guid: String
  ): RegistrationParams {
    return RegistrationParams(space, cookie, guid)
  }
}
