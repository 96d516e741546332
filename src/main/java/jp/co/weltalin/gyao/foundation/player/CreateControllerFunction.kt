/*
 * Maps each VastAd to a new VastAdPlayerController, built with the Context held in the config of
 * the parent mapper's own parent.
 */
package jp.co.weltalin.gyao.foundation.player

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.player.model.VastAd

internal class CreateControllerFunction(private val parent: AdToControllerMapper<*, *>) :
        Function<VastAd, VastAdPlayerController> {
    override fun apply(ad: VastAd): VastAdPlayerController {
        return VastAdPlayerController.create(parent.parent.config.context, ad)
    }

}
