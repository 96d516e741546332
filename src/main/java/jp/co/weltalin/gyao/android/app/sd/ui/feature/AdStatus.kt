/*
 * Maps an ad design code to a status; null or any other code, including a different case, yields
 * OTHER.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature

enum class AdStatus {
  PREMIUM,
  IMAGE,
  NO_AD,
  OTHER;

  companion object {
    fun from(designCode: String?): AdStatus {
      return when (designCode) {
        "premium_native_001" -> PREMIUM
        "randf_image_001" -> IMAGE
        "randf_noad_001" -> NO_AD
        else -> OTHER
      }
    }
  }
}
