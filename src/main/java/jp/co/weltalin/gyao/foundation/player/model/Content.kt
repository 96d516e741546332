/*
 * Converts a fetched ContentQuery.Content into the player's model: the video with its images and
 * delivery, one in-stream ad variant, and the stream log as a map. Content.from drives the
 * conversion and calls Ad.from for each YJ ad entry. No state is kept between calls. The sealed
 * InStreamAd and AdRequest hierarchies let callers cover every ad setup with an exhaustive when.
 */
package jp.co.weltalin.gyao.foundation.player.model

import jp.co.weltalin.gyao.foundation.network.parser.Parser
import jp.co.weltalin.gyao.foundation.network.playback.gyao.ContentQuery
import jp.co.weltalin.gyao.foundation.network.playback.gyao.type.AdLocation
import jp.co.weltalin.gyao.foundation.value.Image

/**
 * Root model built by from; streamLog holds the parsed tracking stream log keyed by string.
 */
data class Content(val video: Video,
                   val inStreamAd: InStreamAd,
                   val streamLog: Map<String, Any>) {

    /**
     * Filled by from, which copies each query image into an Image and converts duration to Float.
     */
    data class Video(
            val id: String,
            val title: String,
            val duration: Float,
            val images: List<Image>,
            val delivery: Delivery
    )

    /**
     * Video#delivery
     */
    data class Delivery(
            val id: String,
            val type: String,
            val drm: Boolean
    )

    /**
     * Content#inStreamAd
     */
    sealed class InStreamAd {

        /**
         * forcePlayback is taken from the outer in-stream ad node, not from the ad source, and ads
         * keeps only entries whose location was recognised.
         */
        data class YJInStreamAds(val ads: List<Ad>, val forcePlayback: Boolean) : InStreamAd() {
            /**
             * YJInStreamAds#ads
             */
            data class Ad(val location: String, val time: Float, val adRequests: List<AdRequest>) {
                /**
                 * Ad#adRequests
                 */
                sealed class AdRequest {

                    /**
                     * Ad.from chooses among these four kinds by which view of the query request is
                     * non-null.
                     */
                    data class OnePlatformAdRequest(val adUnitId: String, val placementCategoryId: String) : AdRequest()

                    data class OnePlatformProgrammaticAdRequest(val adUnitId: String) : AdRequest()

                    data class AmobeeAdRequest(val url: String) : AdRequest()

                    data class GamAdRequest(val url: String) : AdRequest()

                }

                companion object {

                    /**
                     * [ContentQuery.Ad] -> [Ad]
                     */
                    fun from(ad: ContentQuery.Ad): Ad? {
                        // The three known locations map to lowercase strings; any other AdLocation
                        // value makes from return null, so Content.from drops the whole ad through
                        // mapNotNull.
                        val location = when (ad.location) {
                            AdLocation.PREROLL -> "preroll"
                            AdLocation.MIDROLL -> "midroll"
                            AdLocation.POSTROLL -> "postroll"
                            else -> return null
                        }
                        // The views are tested in a fixed order and the first non-null one wins; a
                        // request exposing none of the four views is dropped, so the list may be
                        // empty.
                        val adRequests = ad.adRequests.mapNotNull { adRequest ->
                            when {
                                adRequest.asYjAdOnePfApp != null -> AdRequest.OnePlatformAdRequest(adRequest.asYjAdOnePfApp.adUnitId, adRequest.asYjAdOnePfApp.placementCategoryId)
                                adRequest.asYjAdOnePfProgrammaticApp != null -> AdRequest.OnePlatformProgrammaticAdRequest(adRequest.asYjAdOnePfProgrammaticApp.adUnitId)
                                adRequest.asYjAdAmobee != null -> AdRequest.AmobeeAdRequest(adRequest.asYjAdAmobee.url)
                                adRequest.asYjAdGam != null -> AdRequest.GamAdRequest(adRequest.asYjAdGam.url)
                                else -> null
                            }
                        }
                        return Ad(location, ad.time.toFloat(), adRequests)
                    }

                }
            }
        }

        /**
         * Built when the source exposes the catch-up VMAP view; pfId is filled from the query's
         * serviceId, and demographic and recTppInfo stay null when the query omits them.
         */
        data class CatchupVmap(
                val url: String,
                val forcePlayback: Boolean,
                val siteId: String,
                val demographic: Demographic?,
                val recTppInfo: RecTppInfo?,
                val pfId: String
        ) : InStreamAd() {

            data class Demographic(val genderId: String, val ageGroupId: String)

            data class RecTppInfo(val caseId: String)

        }

        /**
         * Used both when the content has no in-stream ad and when the source matches neither known
         * view; reason defaults to empty and, though private, still takes part in equals and
         * toString.
         */
        data class NoAd(private val reason: String = "") : InStreamAd()

    }

    companion object {

        /**
         * [ContentQuery.Content] -> [Content]
         */
        fun from(content: ContentQuery.Content): Content {
            // Delivery must be the AsBc view; any other view makes error throw
            // IllegalStateException, which aborts the whole conversion. type stores the view's
            // __typename.
            val video = content.video.let { v ->
                Video(
                        id = v.id,
                        title = v.title,
                        duration = v.duration.toFloat(),
                        images = v.images.map { image ->
                            Image(
                                    image.width,
                                    image.height,
                                    image.url
                            )
                        },
                        delivery = when (val deliveryView = v.delivery.asBc) {
                            is ContentQuery.AsBc -> Content.Delivery(
                                    id = deliveryView.id,
                                    type = deliveryView.__typename,
                                    drm = deliveryView.drm
                            )
                            else -> error("unknown delivery type")
                        }
                )
            }
            // CatchupVmap is checked before YjAds, so a source exposing both views becomes a
            // CatchupVmap; a null inStreamAd yields NoAd.
            val inStreamAd = when {
                content.inStreamAd != null -> {
                    when {
                        content.inStreamAd.source.asCatchupVmap != null -> content.inStreamAd.source.asCatchupVmap.let { cv ->
                            InStreamAd.CatchupVmap(
                                    url = cv.url,
                                    forcePlayback = content.inStreamAd.forcePlayback,
                                    siteId = cv.siteId,
                                    demographic = cv.demographic?.let { InStreamAd.CatchupVmap.Demographic(it.genderId, it.ageGroupId) },
                                    recTppInfo = cv.recTppInfo?.let { InStreamAd.CatchupVmap.RecTppInfo(it.caseId) },
                                    pfId = cv.serviceId
                            )
                        }
                        // Ads whose location is not preroll, midroll or postroll are removed, so
                        // ads may be empty while the variant is still YJInStreamAds.
                        content.inStreamAd.source.asYjAds != null -> content.inStreamAd.source.asYjAds.let { yv ->
                            InStreamAd.YJInStreamAds(
                                    ads = yv.ads.mapNotNull { InStreamAd.YJInStreamAds.Ad.from(it) },
                                    forcePlayback = content.inStreamAd.forcePlayback
                            )
                        }
                        else -> InStreamAd.NoAd()
                    }
                }
                else -> InStreamAd.NoAd()
            }

            // Parser.parse decodes the tracking streamLog into a Map; the cast is unchecked, so
            // its key and value types are not verified at runtime.
            @Suppress("UNCHECKED_CAST")
            return Content(
                    video = video,
                    inStreamAd = inStreamAd,
                    streamLog = Parser.parse(Map::class.java, content.tracking.streamLog) as Map<String, Any>
            )
        }

    }

}
