/*
 * Builds the link-logging entries for the player screen. The impression list is assembled in a
 * fixed order: an optional login entry comes first, then one episode entry for each video
 * position, then the relation entries passed in. The single-entry builders can also be called on
 * their own.
 */
package jp.co.weltalin.gyao.android.app.ui.player.log

import jp.co.weltalin.gyao.android.app.ui.player.promotion.PlayerPromotion
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.Relations
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt

object PlayerUltFactory {

    @JvmStatic
    fun createForImpression(isLogin: Boolean, videoSize: Int, relations: Relations, promotion: PlayerPromotion): List<LinkUlt> {
        val ults = mutableListOf<LinkUlt>()
        // The login entry is added only when a promotion is shown and the user is logged out. With
        // PlayerPromotion.NONE, or with isLogin true, no login entry is added.
        if (promotion != PlayerPromotion.NONE && !isLogin) {
            ults.add(createForLogin())
        }

        // Positions are 1-based, so videoSize 3 yields slots "1", "2" and "3". A zero or negative
        // videoSize gives an empty range and adds no episode entries.
        ults.addAll(
            (1..videoSize)
                .map { createForVideo(it) }
        )

        // The relation entries are appended as given, after the episode entries, so the list's
        // order is login, then videos, then relations.
        ults.addAll(
            relations.ults
        )
        return ults
    }

    @JvmStatic
    fun createForLogin(): LinkUlt {
        return LinkUlt(
            "plyr",
            "login",
            "",
            emptyMap()
        )
    }

    @JvmStatic
    fun createForNotPurchasedPromotion(): LinkUlt {
        return LinkUlt(
            "plyr",
            "st_prch",
            "",
            emptyMap()
        )
    }

    @JvmStatic
    fun createForVideo(pos: Int): LinkUlt {
        return LinkUlt(
            "lst",
            "epsd",
            pos.toString(),
            emptyMap()
        )
    }
}
