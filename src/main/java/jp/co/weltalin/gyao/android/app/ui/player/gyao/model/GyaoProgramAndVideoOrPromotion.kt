package jp.co.weltalin.gyao.android.app.ui.player.gyao.model

/**
 * Sealed, so a when over it can be exhaustive. Every case carries a program.
 */
sealed class GyaoProgramAndVideoOrPromotion {
    abstract val program: GyaoPlayerProgram
}
