/*
 * Provides a layout that hosts IMA ad UI, reports whether the user is touching it, and keeps the
 * `AdsLoader` so the loader can be released together with the view.
 */
package jp.co.weltalin.gyao.foundation.ad

import android.content.Context
import android.view.MotionEvent
import android.widget.RelativeLayout

import com.google.ads.interactivemedia.v3.api.AdsLoader

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class ImaContainerView(context: Context) : RelativeLayout(context) {
    private val touched: PublishSubject<Boolean> = PublishSubject.create()
    private var adsLoader: AdsLoader? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Emits true for DOWN or MOVE and false for other actions such as UP or CANCEL; calling
        // super leaves event dispatch to children unchanged.
        touched.onNext(ev.action == MotionEvent.ACTION_DOWN || ev.action == MotionEvent.ACTION_MOVE)
        return super.onInterceptTouchEvent(ev)
    }

    fun release() {
        adsLoader?.release()
        adsLoader = null
    }

    fun setAdsLoader(adsLoader: AdsLoader) {
        this.adsLoader = adsLoader
    }

    fun touched(): Observable<Boolean> {
        // `distinctUntilChanged` collapses a drag's many MOVE events into a single true.
        return touched.distinctUntilChanged().hide()
    }
}
