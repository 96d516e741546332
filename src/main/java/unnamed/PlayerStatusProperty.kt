/*
 * Reflective property reference for PlayerController.status whose get calls the getter directly.
 * The companion keeps one shared instance, and the signature string names a getter returning an
 * RxJava Observable.
 */
package unnamed

import jp.co.weltalin.gyao.foundation.player.PlayerController
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.reflect.KProperty1

class PlayerStatusProperty : PropertyReference1Impl(
    PlayerController::class.java, "status", "getStatus()Lio/reactivex/rxjava3/core/Observable;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PlayerController).status
    }

    companion object {
        val statusProperty: KProperty1<*, *> = PlayerStatusProperty()
    }
}
