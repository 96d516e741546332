/*
 * Defines three fixed device constants for rental playback.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental

enum class RentalPlayDevice {
    SMP,
    CC,
    ANDROIDTV
}
