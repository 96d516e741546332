/*
 * Pairs a rental program with the smartphone delivery flag that ProgramPageViewModel reads from
 * it.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program.model

import jp.co.weltalin.gyao.android.core.domain.model.program.rental.RentalProgram

data class RentalProgramWithSupportFlag(
    val isSupport: Boolean,
    val program: RentalProgram
)
