/*
 * Sealed ad model: None stands for no ads and reports both flags false, while data-carrying
 * subclasses compute them.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video.instreamad

sealed class InStreamAd {
    abstract val isForcePlayback: Boolean
    abstract val isBroadCaster: Boolean

    object None : InStreamAd() {
        override val isForcePlayback: Boolean = false
        override val isBroadCaster: Boolean = false
    }
}
