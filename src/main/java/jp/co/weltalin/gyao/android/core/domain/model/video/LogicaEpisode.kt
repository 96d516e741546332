/*
 * Carries one allowClip flag for a Logica episode as a value.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video

data class LogicaEpisode(
  val allowClip: Boolean
)
