/*
 * Page-level logger for screens. After setLifecycleOwner has bound this logger to an owner and
 * setPageParameter has stored a page parameter, each ON_RESUME creates a fresh PageTracker. That
 * tracker replays the stored impressions and reports the screen to the optional
 * YahooAnalyticsLogger. Clicks and impressions go to the current PageTracker. Plain events and
 * favorite actions go straight to EventTracker and need no lifecycle.
 */
package jp.co.weltalin.gyao.android.app.track

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.track.AnalyticsScreenName
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.core.domain.model.track.VideoUserActionData
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import timber.log.Timber

/**
 * UIレイヤー共通のロガークラスです。
 * 画面でのライフサイクルにあわせてライフサイクルオーナーを登録してください。
 *
 * 基本的にactivityしかライフサイクルオーナーがいないので、
 * フラグメントは受け取ったロガーインスタンスを親のロガーインスタンスからとり、
 * ライフサイクルオーナーのセットのみ自入れにして利用する形にしてください。
 *
 */

class CommonLogger(
  private val pageTrackerFactory: PageTrackerFactory,
  private val eventTracker: EventTracker,
  private val config: Config = Config(),
  // 使うと内部でIRPageviewが有効化する
  private val irPageView: IRPageView? = null,
  private val yahooAnalyticsLogger: YahooAnalyticsLogger? = null
) : LifecycleObserver {

  data class Config(
    val breadcrumbsName: String? = null,
    val favoriteFrom: String = ""
  )

  private var lifecycleOwner: LifecycleOwner? = null
  /**
   * Stays null until the first resume that happens while a page parameter is set; clear() resets
   * it to null.
   */
  private var pageTracker: PageTracker? = null
  private var pageParameter: PageParameter? = null
  private var screenName: AnalyticsScreenName? = null
  private var videoUserActionData: VideoUserActionData? = null

  /**
   * Holds every link passed to sendImpression, so each newly created PageTracker can send them
   * again on resume; nothing removes duplicates.
   */
  private val impressionLinks = mutableListOf<LinkUlt>()
  /**
   * Starts already disposed, so unbindLifecycle can dispose it safely before any binding exists.
   */
  private var disposable: Disposable = Disposable.disposed()

  /**
   * Starts false so combineLatest has a value at once; true means pageParameter holds a value.
   */
  private val isPageParameterSet = BehaviorSubject.createDefault(false)
  /**
   * A PublishSubject keeps no past values, so resumes that happen before the subscription in
   * setLifecycleOwner are lost.
   */
  private val onResumed = PublishSubject.create<Unit>()

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    unbindLifecycle()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    onResumed.onNext(Unit)
  }

  /**
   * Binds the logger to a new owner. Calling it again with the same owner does nothing; a
   * different owner replaces the old binding and its subscription.
   */
  fun setLifecycleOwner(owner: LifecycleOwner) {
    // すでに登録していたらなにもしない
    if (lifecycleOwner == owner) return

    // 新規登録の前に、すでに登録してるものがあれば外す
    unbindLifecycle()

    // すでにDestroyなLifecycleOwnerは、Observerになりえない
    if (owner.lifecycle.currentState === Lifecycle.State.DESTROYED) return

    lifecycleOwner = owner
    owner.lifecycle.addObserver(this)

    // Fires on every resume while the flag is true, and also when the flag turns true after a
    // resume has already happened. For example, the screen resumes (false, filtered out), then
    // setPageParameter runs and emits (true, Unit), which creates a tracker; the next resume
    // creates another.
    disposable = Observables.combineLatest(
      isPageParameterSet,
      onResumed
    )
      .filter { it.first }
      .subscribe {
        // Using !! here depends on the flag being true only after setPageParameter; clear() turns
        // the flag false in the same step that sets this to null.
        pageTracker = pageTrackerFactory.create(
          screen = pageParameter!!,
          siteCatalyst = true,
          isHit = true,
          irPageView = config.breadcrumbsName?.let {
            IRPageView(config.breadcrumbsName)
          }
        ).also { pt ->
          screenName?.run {
            yahooAnalyticsLogger?.setUserStatus(
              pageParameter!!,
              videoUserActionData,
              this
            )
          }

          // そのインプレッション用のuniqueIdを取っておかないと、
          //  クリックを計測する時、同じuniqueIdをつけられない
          pt.impression(impressionLinks)

          yahooAnalyticsLogger?.screen(
            pageParameter!!,
            videoUserActionData,
            screenName
          )
        }
      }
  }

  /**
   * Runs from onDestroy and before every rebind. Disposing the subscription stops any more
   * trackers being created for the old owner.
   */
  private fun unbindLifecycle() {
    lifecycleOwner?.lifecycle?.removeObserver(this)
    lifecycleOwner = null
    disposable.dispose()
  }

  /**
   * フラグメントなどで、内部のロガーを親のロガーに差し替える時使う
   */
  fun clear() {
    pageTracker = null
    pageParameter = null
    impressionLinks.clear()
    // Leaves the lifecycle binding in place; resumes stop creating trackers until setPageParameter
    // is called again.
    isPageParameterSet.onNext(false)
  }

  /**
   * このロガーになにを格納するか
   * 画面のPV用パラメータとか
   * データのロード前など常に有効ではない可能性があるので、setLifecycleOwnerより後で呼ぶこと
   */
  @MainThread
  fun setPageParameter(pageParameter: PageParameter, screenName: AnalyticsScreenName? = null, videoUserActionData: VideoUserActionData? = null) {
    // The fields are assigned before the flag is emitted, because the emission can run the
    // subscriber at once, and the subscriber reads these fields.
    this.pageParameter = pageParameter
    this.screenName = screenName
    this.videoUserActionData = videoUserActionData
    isPageParameterSet.onNext(true)
  }

  /**
   * クリックを送信する
   * [ult] はインプレッションと同じものを利用すること
   */
  fun sendClick(ult: LinkUlt) {
    // When no tracker exists yet, the click is not queued; it is only logged as an error.
    pageTracker?.click(ult) ?: Timber.e(Exception("failed to send click log"))
  }

  @MainThread
  fun sendImpression(list: List<LinkUlt>) {
    // Sent now if a tracker exists, and stored so that it is replayed to the next tracker.
    pageTracker?.impression(list)
    impressionLinks.addAll(list)
  }

  @MainThread
  fun sendImpressionNotStore(list: List<LinkUlt>) {
    // Not stored, so these links are not sent again on a later resume.
    pageTracker?.impression(list)
  }

  /**
   * Despite its name, this overload sends to EventTracker, not to the page tracker.
   */
  fun sendClick(eventName: String, eventParameters: Map<String, String>) {
    sendEvent(eventName, eventParameters)
  }

  fun sendEvent(event: String, map: Map<String, String>) {
    eventTracker.event(event, map)
  }

  /**
   * The "frm" value comes from Config.favoriteFrom, which defaults to an empty string.
   */
  fun sendAddFavorite(programUniId: ProgramUniId) {
    eventTracker.event(
      "fvact",
      mapOf(
        "id" to programUniId.value(),
        "act" to "add",
        "frm" to config.favoriteFrom
      )
    )
  }

  fun sendRemoveFavorite(programUniId: ProgramUniId) {
    eventTracker.event(
      "fvact",
      mapOf(
        "id" to programUniId.value(),
        "act" to "del",
        "frm" to config.favoriteFrom
      )
    )
  }
}
