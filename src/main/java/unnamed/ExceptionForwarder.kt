package unnamed

import jp.co.weltalin.gyao.foundation.ad.AdHttpClient

class ExceptionForwarder(

    private val owner: VastRequestFunction

) : (AdHttpClient.Exception) -> Unit {

    /**
     * Republishes each client exception on the owner's vastClient error subject.
     */
    override fun invoke(exception: AdHttpClient.Exception) { with(owner) { vastClient.errorSubject.onNext(exception) } }
}
