/*
 * Models a rental program's details: title, images, metadata, cast and staff, episodes, preview
 * videos, packs, and the first episode the viewer can play. It extends BasicProgram by overriding
 * its title, images, genres and catch copy. firstPlayable is derived from the order of the
 * episodes list, so reordering episodes changes which video it returns.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program.rental

import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreSets
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.BasicProgram
import jp.co.weltalin.gyao.android.core.domain.model.program.CatchCopy
import jp.co.weltalin.gyao.android.core.domain.model.program.Copyright
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle
import jp.co.weltalin.gyao.android.core.domain.model.program.TitleIntroduction
import jp.co.weltalin.gyao.android.core.domain.model.rental.ImageQuality
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.SubscriptionPack
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.EpisodeVideo
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.PreviewVideo

data class RentalProgram(
    val pageUlt: PageUlt,
    override val title: ProgramTitle,
    override val images: Images,
    override val genres: GenreSets,
    override val catchCopy: CatchCopy,
    val titleIntroduction: TitleIntroduction,
    val subDubType: SubDubType,
    val programRating: ProgramRating,
    val productionYear: ProductionYear?,
    val productionCountries: ProductionCountries,
    val previewVideos: List<PreviewVideo>,
    val episodes: List<EpisodeVideo>,
    val outline: TitleOutline,
    val cast: List<TitleCast>,
    val staff: List<TitleStaff>,
    val quality: ImageQuality,
    val delivery: TitleDelivery,
    val provider: ServiceProvider,
    val copyright: Copyright,
    val representedPacks: List<RentalPack>,
    val subscriptionPacks: List<SubscriptionPack>
) : BasicProgram() {

    /**
     * Recomputed on every read and never cached.
     */
    val firstPlayable: PlayableVideo?
        get() {
            // Scans episodes in list order and stops at the first one that passes any check. For
            // example, if episode 1 can only be trialled and episode 2 is purchased, episode 1
            // with TRIAL wins.
            for (video in episodes) {
                // Within one episode the checks run in this order, so an episode that is purchased
                // and also free is reported as PURCHASED.
                if (video.isPurchased) {
                    return PlayableVideo(PlayableReason.PURCHASED, video)
                }
                if (video.isFree) {
                    return PlayableVideo(PlayableReason.FREE, video)
                }
                if (video.canTrial) {
                    return PlayableVideo(PlayableReason.TRIAL, video)
                }
            }

            // Reached when the list is empty or when no episode is purchased, free or open to
            // trial.
            return null
        }
}
