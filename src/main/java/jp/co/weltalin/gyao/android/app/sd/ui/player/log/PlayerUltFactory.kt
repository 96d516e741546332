/*
 * Builds the links the player page reports as an impression, in a fixed order: an optional
 * promotion link, an optional login link, one link per listed video, then the links carried by the
 * relations.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player.log

import jp.co.weltalin.gyao.android.app.sd.ui.player.PlayerPromotion
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.Relations
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import kotlin.jvm.JvmStatic

object PlayerUltFactory {

    @JvmStatic
    fun createForImpression(
        isLogin: Boolean,
        videoSize: Int,
        relations: Relations,
        promotion: PlayerPromotion,
    ): List<LinkUlt> {
        return ArrayList<LinkUlt>().apply {
            // Only the two not-purchased promotions add a link; any other value adds none here.
            when (promotion) {
                PlayerPromotion.NOT_PURCHASED -> add(createForNotPurchasedPromotion())
                PlayerPromotion.Y_PREMIUM_NOT_PURCHASED -> add(createYPremiumNotPurchasedPromotion())
                else -> Unit
            }

            // Do not send login button for logged in user
            if (promotion != PlayerPromotion.NONE && !isLogin) {
                // Every promotion other than NONE, not just the two above, adds this link for a
                // logged-out user.
                add(createForLogin())
            }

            // E.g. NOT_PURCHASED, logged out and videoSize 2 give st_prch, login, epsd "1", epsd
            // "2", then the relation links.
            addAll(createForVideoList(videoSize))
            addAll(createForRelationList(relations))
        }
    }


    @JvmStatic
    fun createForNotPurchasedPromotion(): LinkUlt {
        return LinkUlt(
            sec = "plyr",
            slk = "st_prch",
            pos = "",
            emptyMap(),
        )
    }

    @JvmStatic
    private fun createYPremiumNotPurchasedPromotion(): LinkUlt {
        return LinkUlt(
            sec = "plyr",
            slk = "y_prm",
            pos = "",
            emptyMap(),
        )
    }

    @JvmStatic
    fun createForLogin(): LinkUlt {
        return LinkUlt(
            sec = "plyr",
            slk = "login",
            pos = "",
            emptyMap(),
        )
    }

    private fun createForVideoList(videoSize: Int): List<LinkUlt> {
        // Positions start at 1; a videoSize of 0 or less gives an empty range and no video links.
        return (1..videoSize).map { createForVideo(it) }
    }

    @JvmStatic
    fun createForVideo(index: Int): LinkUlt {
        return LinkUlt(
            sec = "lst",
            slk = "epsd",
            pos = index.toString(),
            emptyMap(),
        )
    }

    private fun createForRelationList(relations: Relations): List<LinkUlt> {
        // The relations' links are passed through unchanged.
        return relations.ults
    }
}
