package jp.co.weltalin.gyao.foundation.player

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.player.model.Session
import jp.co.weltalin.gyao.foundation.value.AdSet
import jp.co.weltalin.gyao.foundation.value.Vast

internal class VastFetchFunction(private val parent: AdInsertionFlattener,
                                 private val session: Session)
    : Function<AdSet.Ad.Source, List<Vast.Ad>> {
    /**
     * The client and access token are read from the parent's config on each call, not captured at
     * construction.
     */
    override fun apply(source: AdSet.Ad.Source): List<Vast.Ad> {
        return parent.config.vastClient.getVast(source, session, parent.config.accessToken)
    }

}
