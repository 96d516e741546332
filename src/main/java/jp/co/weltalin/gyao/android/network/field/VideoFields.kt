/*
 * Builds the field list for video requests from a model class. from hands the class and the table
 * of video model types to FieldsMapper, which takes the class's single constructor, looks up each
 * parameter type and joins the distinct field names. The result is wrapped in VideoFields, whose
 * constructor refuses an empty string.
 */
package jp.co.weltalin.gyao.android.network.field

import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.date.ExpirationDate
import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.status.StreamingAvailability
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl
import jp.co.weltalin.gyao.android.core.domain.model.video.AllowPlaybackSpeedChange
import jp.co.weltalin.gyao.android.core.domain.model.video.Cast
import jp.co.weltalin.gyao.android.core.domain.model.video.ConcurrencyLimitRequired
import jp.co.weltalin.gyao.android.core.domain.model.video.Copyright
import jp.co.weltalin.gyao.android.core.domain.model.video.Duration
import jp.co.weltalin.gyao.android.core.domain.model.video.ExternalPlaybackPermission
import jp.co.weltalin.gyao.android.core.domain.model.video.LastPlayedPosition
import jp.co.weltalin.gyao.android.core.domain.model.video.LongDescription
import jp.co.weltalin.gyao.android.core.domain.model.video.ShortVideoTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.Staff
import jp.co.weltalin.gyao.android.core.domain.model.video.StreamBeacon
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoSource
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoType
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

data class VideoFields(val value: String) {

    /**
     * Every table entry is non-empty, so an empty value can only come from a direct constructor
     * call or from a class whose sole constructor takes no parameters; both cases throw here.
     */
    init {
        if (value.isEmpty()) {
            throw IllegalArgumentException("video fields must not be empty")
        }
    }

    companion object {
        private val typeFields = mapOf(
                VideoTitle                   ::class.java to "title",
                ShortVideoTitle              ::class.java to "shortTitle",
                VideoUniId                   ::class.java to "id",
                VideoType                    ::class.java to "serviceId,premiumMembershipRequired,rentalRequired,renting",
                Duration                     ::class.java to "duration",
                Images                       ::class.java to "images",
                LongDescription              ::class.java to "longDescription",
                Cast                         ::class.java to "cast",
                Staff                        ::class.java to "staff",
                Copyright                    ::class.java to "copyright",
                StartDate                    ::class.java to "startDate",
                EndDate                      ::class.java to "endDate",
                ExpirationDate               ::class.java to "expirationDate,rentalRequired,renting",
                VideoSource                  ::class.java to "videoId",
                WebUrl                       ::class.java to "webUrl",
                ExternalPlaybackPermission   ::class.java to "externalPlaybackPermission",
                LastPlayedPosition           ::class.java to "lastPlayedPosition",
                ConcurrencyLimitRequired     ::class.java to "concurrencyLimitRequired",
                StreamBeacon                 ::class.java to "streamBeacon",
                StreamingAvailability        ::class.java to "streamingAvailability",
                LinkUlt                      ::class.java to "ult",
                AllowPlaybackSpeedChange     ::class.java to "allowPlaybackSpeedChange"
        )

        /**
         * For example, a constructor (VideoUniId, VideoType, ExpirationDate) produces id,
         * serviceId, premiumMembershipRequired, rentalRequired, renting and expirationDate, each
         * once, in HashSet order. An unmapped type or more than one public constructor throws.
         */
        @JvmStatic
        fun <T> from(clazz: Class<T>): VideoFields {
            return VideoFields(FieldsMapper.mapToFieldsString(clazz, typeFields))
        }
    }
}
