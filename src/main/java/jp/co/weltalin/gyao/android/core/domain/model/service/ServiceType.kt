/*
 * Maps short service ids to service types.
 */
package jp.co.weltalin.gyao.android.core.domain.model.service

enum class ServiceType(val id: String) {
    GYAO("gy"),
    STORE("st");

    companion object {
        /**
         * Matching is exact and case-sensitive; null or unknown ids throw
         * IllegalArgumentException.
         */
        fun from(id: String?): ServiceType =
            values().firstOrNull { id == it.id } ?: throw IllegalArgumentException("not found for $id")
    }
}
