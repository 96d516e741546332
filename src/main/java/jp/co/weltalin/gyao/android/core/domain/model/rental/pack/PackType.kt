/*
 * Enumerates pack kinds, used by PackInfo and the rental price case.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.pack

enum class PackType {
    FREE,
    TRAILER,
    SINGLE,
    MULTIPLE,
    BULK,
    CATCHUP,
    SUBSCRIPTION,
    UNKNOWN
}
