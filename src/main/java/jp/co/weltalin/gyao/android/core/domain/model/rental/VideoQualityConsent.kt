/*
 * Enumerates quality levels SD, HD and 4K, plus UNKNOWN.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental

enum class VideoQualityConsent {
    Q_SD,
    Q_HD,
    Q_4K,
    UNKNOWN
}
