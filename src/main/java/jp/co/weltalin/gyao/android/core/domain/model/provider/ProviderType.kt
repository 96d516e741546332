/*
 * Turns provider type strings into one of two provider kinds.
 */
package jp.co.weltalin.gyao.android.core.domain.model.provider

enum class ProviderType(val value: String) {
    NORMAL("normal"),
    BROADCASTER("broadcaster");

    companion object {
        /**
         * Only an exact "broadcaster" gives BROADCASTER, and null or any other string falls back
         * to NORMAL.
         */
        fun from(value: String?): ProviderType = when (value) {
            BROADCASTER.value -> BROADCASTER
            else -> NORMAL
        }
    }
}
