/*
 * Holds one program of a rental item as the element type of the program list responses: an id for
 * playback, service type, title and images.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased.program

import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.service.ServiceType

data class RentalProgram(
    val programUniId: ProgramUniId,
    val serviceType: ServiceType,
    val title: ProgramTitle,
    val images: Images
)
