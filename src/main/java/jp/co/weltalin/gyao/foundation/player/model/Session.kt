/*
 * Session wrapping an id; createNewSession generates a random UUID string as that id.
 */
package jp.co.weltalin.gyao.foundation.player.model

import java.util.UUID

class Session(val id: String) {
    companion object {
        @JvmStatic
        fun createNewSession(): Session {
            return Session(UUID.randomUUID().toString())
        }
    }
}
