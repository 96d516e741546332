/*
 * Fetches the VAST container for each ad source through the parent config's vastClient, passing
 * the optional session and the config's beacon sender.
 */
package jp.co.weltalin.gyao.foundation.player

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.player.model.Session
import jp.co.weltalin.gyao.foundation.value.AdSet
import io.reactivex.rxjava3.core.Maybe
import jp.co.weltalin.gyao.foundation.ad.VastContainer

internal class VastFetchFunction(private val parent: AdInsertionFlattener<*, *>,
                                 private val session: Session?)
    : Function<AdSet.Ad.Source, Maybe<VastContainer>> {
    override fun apply(source: AdSet.Ad.Source): Maybe<VastContainer> {
        // The !! makes this throw NullPointerException when the config has no vastClient.
        return parent.config.vastClient!!.getVast(source, session, parent.config.beaconSender)
    }

}
