/*
 * Gets VAST through the YJ ad SDK and resolves wrapper chains over HTTP. getVast builds and
 * configures an SDK client, registers a listener and then starts loading. When the SDK reports a
 * loaded ad, its XML is parsed into a Vast, nested wrapper URLs are fetched through
 * mergeWrappedVast using getVastByUrl, and the merged result is emitted as a VastWrapper. If the
 * SDK fails or has no ad, the Maybe completes empty. Parse and fetch errors go both to
 * errorSubject and to the subscriber, and error() gives read-only access to that subject.
 */
package jp.co.weltalin.gyao.foundation.ad

import android.content.Context
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import jp.co.weltalin.android.ads.YJAdRequestListener
import jp.co.weltalin.android.ads.sharedlib.data.YJAdSdkErrorInfo
import jp.co.weltalin.gyao.foundation.XmlUtil
import jp.co.weltalin.gyao.foundation.value.Vast
import org.w3c.dom.Document
import org.xml.sax.SAXException
import unnamed.UrlWithInfoMapper
import unnamed.VastRequestFunction
import java.io.IOException
import javax.xml.parsers.ParserConfigurationException

/**
 * YJ動画広告ライブラリを使用したVastClient
 */
class YJVastClient(
		private val context: Context,
		private val adUnitId: String,
		private val placementCategoryId: String?,
		private val sessionId: String?,
		private val accessToken: String,
		internal val httpClient: AdHttpClient<Vast>,
		private val options: VastClient.YJVastOptions?
) : VastClientImpl() {
	/**
	 * A PublishSubject does not replay, so errors raised before anyone subscribes to error() are
	 * lost.
	 */
	internal val errorSubject = PublishSubject.create<AdHttpClient.Exception>()
	override fun error(): Observable<AdHttpClient.Exception> = errorSubject.hide()
	override fun getVast(): Maybe<VastContainer> =
		Maybe.create { emitter ->
			val vastClient = createYJVastClient()
			vastClient.setYJAdRequestListener(object : YJAdRequestListener {
				override fun onLoaded() {
					// The subscriber may have disposed before the SDK callback runs, in which case
					// nothing is parsed or fetched.
					if (emitter.isDisposed) {
						return
					}
					try {
						val vast = createVastFromDocument(XmlUtil.getDocument(vastClient.vastXml))
						// Giving the fetch subscription to the emitter means that disposing the
						// Maybe also cancels the wrapper requests still in flight.
						emitter.setDisposable(mergeWrappedVast(vast, { url ->
							getVastByUrl(url)
						}).subscribe({
							emitter.onSuccess(VastContainer.VastWrapper(it))
						}, {
							errorSubject.onNext(AdHttpClient.Exception(it, ""))
							emitter.onError(it)
						}))
					} catch (e: IOException) {
						errorSubject.onNext(AdHttpClient.Exception(e, ""))
						emitter.onError(e)
					} catch (e: ParserConfigurationException) {
						errorSubject.onNext(AdHttpClient.Exception(e, ""))
						emitter.onError(e)
					} catch (e: SAXException) {
						errorSubject.onNext(AdHttpClient.Exception(e, ""))
						emitter.onError(e)
					}
				}

				// An SDK failure counts as "no ad": the Maybe completes empty, and nothing is sent
				// to errorSubject.
				override fun onFailed(info: YJAdSdkErrorInfo) {
					emitter.onComplete()
				}

				override fun onNotExistAvailableAd() {
					emitter.onComplete()
				}
			})
			// The listener is registered before loading starts.
			vastClient.loadAd()
		}

	internal fun createVastFromDocument(document: Document) = Vast.from(document, false)

	private fun createYJVastClient() = jp.co.weltalin.android.ads.YJVastClient(context, adUnitId).apply {
		options?.buckedId?.run {
			setBucketId(this)
		}

		placementCategoryId?.run {
			addAppParameter("pcat_id", this)
		}

		sessionId?.run {
			addAppParameter("_gyaosid", this)
		}

		// A blank token clears any stored token instead of being sent. The token is this client's,
		// not the SDK client's own accessToken that the apply receiver would give.
		if (this@YJVastClient.accessToken.isBlank()) clearAccessToken() else setAccessToken(this@YJVastClient.accessToken)

		// 広告のリクエスト先をSTGに変更
		options?.requireStagingAag?.apply {
			// Debug mode is switched on only when the flag is true, and null or false leaves the
			// SDK setting as it is.
			if (this) {
				setDebug(true)
			}
		}
	}

	/**
	 * Reads the advertising ID info first, combines it with the URL, and then runs the request
	 * through VastRequestFunction bound to this client.
	 */
	private fun getVastByUrl(url: String) = AdvertisingId(context).getInfo()
			.map(UrlWithInfoMapper(url))
			.flatMap(VastRequestFunction(this))
}
