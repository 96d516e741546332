/*
 * Builds the field list for program requests from a model class. from passes the class and the
 * type-to-field table to FieldsMapper, which reads the class's single constructor and joins the
 * distinct fields for each parameter type. The result is wrapped as ProgramFields.value. A
 * constructor parameter type missing from the table makes from throw.
 */
package jp.co.weltalin.gyao.android.network.field

import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.date.LatestVideoDate
import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreSets
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.CatchCopy
import jp.co.weltalin.gyao.android.core.domain.model.program.Copyright
import jp.co.weltalin.gyao.android.core.domain.model.program.LongDescription
import jp.co.weltalin.gyao.android.core.domain.model.program.NewEpisodeDays
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramType
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.program.Staff
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.Relations
import jp.co.weltalin.gyao.android.core.domain.model.service.ServiceType
import jp.co.weltalin.gyao.android.core.domain.model.status.StreamingAvailability
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl
import jp.co.weltalin.gyao.android.core.domain.model.watch.Watch

data class ProgramFields(val value: String) {

    companion object {

        /**
         * Public so callers can refer to the favorite field by name; the table below maps Watch to
         * it.
         */
        const val FIELD_FAVORITE = "favorite"

        /**
         * Keys are the parameter types of the class passed to from. One type may expand to several
         * fields: ProgramType gives serviceId, hasFreeVideos and hasRentalVideos, and when
         * ServiceType is also present serviceId is sent only once.
         */
        private val typeFields = mapOf(
                ProgramTitle                  ::class.java to "title",
                ProgramUniId                  ::class.java to "id",
                ServiceType                   ::class.java to "serviceId",
                ProgramType                   ::class.java to "serviceId,hasFreeVideos,hasRentalVideos",
                Images                        ::class.java to "images",
                CatchCopy                     ::class.java to "catchPhrase",
                LongDescription               ::class.java to "longDescription",
                Staff                         ::class.java to "staff",
                Copyright                     ::class.java to "copyright",
                Relations                     ::class.java to "relations",
                StartDate                     ::class.java to "startDate",
                EndDate                       ::class.java to "endDate",
                LatestVideoDate               ::class.java to "latestVideoDate",
                Watch                         ::class.java to FIELD_FAVORITE,
                LinkUlt                       ::class.java to "ult",
                WebUrl                        ::class.java to "webUrl",
                StreamingAvailability         ::class.java to "streamingAvailability",
                GenreSets                     ::class.java to "categories",
                NewEpisodeDays                ::class.java to "newEpisodeDays"
        )

        /**
         * Throws IllegalArgumentException if the class has other than one public constructor, or
         * has a parameter type not in the table. For example, a constructor (ProgramTitle, Watch)
         * yields a value holding title and favorite, in HashSet order.
         */
        @JvmStatic
        fun <T> from(clazz: Class<T>): ProgramFields {
            return ProgramFields(FieldsMapper.mapToFieldsString(clazz, typeFields))
        }
    }
}
