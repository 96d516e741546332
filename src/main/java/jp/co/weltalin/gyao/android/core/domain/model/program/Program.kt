/*
 * Groups everything known about one program into a single immutable value, with each detail
 * wrapped in its own small model type rather than a raw string or number. All nineteen properties
 * are nullable, so a Program can be built from partial data, and callers must handle any field
 * being absent, the identifier included. As a data class it gets structural equality and copy, so
 * changes are made by copying rather than by mutating.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program

import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.date.LatestVideoDate
import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreSets
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.Relations
import jp.co.weltalin.gyao.android.core.domain.model.service.ServiceType
import jp.co.weltalin.gyao.android.core.domain.model.status.StreamingAvailability
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl
import jp.co.weltalin.gyao.android.core.domain.model.watch.Watch

data class Program(
    val title: ProgramTitle?,
    val programUniId: ProgramUniId?,
    val serviceType: ServiceType?,
    val programType: ProgramType?,
    val images: Images?,
    val catchCopy: CatchCopy?,
    val longDescription: LongDescription?,
    val staff: Staff?,
    val copyright: Copyright?,
    val relations: Relations?,
    val startDate: StartDate?,
    val endDate: EndDate?,
    val latestVideoDate: LatestVideoDate?,
    val watch: Watch?,
    val ult: LinkUlt?,
    val webUrl: WebUrl?,
    val streamingAvailability: StreamingAvailability?,
    val genreSets: GenreSets?,
    val newEpisodeDays: NewEpisodeDays?
)
