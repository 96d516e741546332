/*
 * Decides whether the user counts as new or existing, fetches in-app messages for that user type,
 * and hands out views for them. It keeps the active-day dates and the IDs of shown messages in the
 * default SharedPreferences. load publishes Loading, then Success or Error, into a
 * BehaviorSubject. provideAppMessageView subscribes to that subject, so it works whether it is
 * called before or after the fetch finishes. Every subscription goes into one CompositeDisposable,
 * which onStop clears.
 */
package jp.co.weltalin.gyao.android.app.message

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import jp.co.weltalin.gyao.android.app.abtest.AbTestRepository
import jp.co.weltalin.gyao.android.app.statistics.LaunchStatusChecker
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.message.AppMessage
import jp.co.weltalin.gyao.android.core.domain.model.message.AppMessageEvent
import jp.co.weltalin.gyao.android.core.domain.model.message.AppMessageUserType
import jp.co.weltalin.gyao.android.core.domain.model.message.MessageType
import jp.co.weltalin.gyao.android.network.NetworkRepository
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import org.threeten.bp.temporal.ChronoUnit
import timber.log.Timber
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.Ref
import unnamed.AppMessageStatusConsumer

class AppMessageManagerImpl(
    internal val context: Context,
    private val eventTracker: EventTracker,
    private val networkRepository: NetworkRepository,
    internal val abTestRepository: AbTestRepository,
    private val launchStatusChecker: LaunchStatusChecker
) : AppMessageManager {

  companion object {
    const val APP_MESSAGE_ID = "app_message_id"
    const val APP_MESSAGE_EXPERIMENT = "app_message_experiment"
    const val REMOVE_PREFIX_WORD = "mfn_"
    const val LATEST_ACTIVE_DAY = "latest_active_day"
    const val PREVIOUS_ACTIVE_DAY = "previous_active_day"
  }

  private val disposables = CompositeDisposable()
  /**
   * Holds the active-day dates and the set of shown message IDs, kept across launches.
   */
  private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

  /**
   * Starts as Loading, so a view request made before load finishes waits for the real status; a
   * BehaviorSubject replays the latest status to each new subscriber.
   */
  internal var statusSubject = BehaviorSubject.createDefault<Status<List<AppMessage>>>(Status.Loading)

  /**
   * Reads the stored "yyyy-MM-dd" form; an empty string or a malformed value gives null, and a
   * malformed value is also logged.
   */
  private fun parseLocalDate(date: String) =
      if (date.isEmpty()) null
      else try {
        LocalDate.from(DateTimeFormatter.ofPattern("yyyy-MM-dd").parse(date))
      } catch (e: DateTimeParseException) {
        Timber.e(e)
        null
      }

  private fun getLatestActiveDay(): LocalDate? {
    val latestActiveDay = preferences.getString(LATEST_ACTIVE_DAY, "") ?: ""
    return parseLocalDate(latestActiveDay)
  }

  /**
   * Returns an empty set when nothing has been stored yet.
   */
  internal fun getStoredMessageIds() =
      preferences.getStringSet(APP_MESSAGE_ID, emptySet()) ?: emptySet()

  private fun saveLatestActiveDay(today: LocalDate?) {
    preferences.edit()
        .putString(LATEST_ACTIVE_DAY, today?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")))
        .apply()
  }

  override fun load() {
    // Tokyo time is used for every day comparison in this method, so a day boundary falls at the
    // same moment for all users.
    val todayActiveDay = LocalDate.now(ZoneId.of("Asia/Tokyo"))
    val latestActiveDay = getLatestActiveDay()
    // PREVIOUS_ACTIVE_DAY changes only when the stored latest day is not today, so a second launch
    // on the same day leaves both dates as they are.
    if (latestActiveDay != null) {
      if (!latestActiveDay.isEqual(todayActiveDay)) {
        // 2回目以降の起動。まず前回アクティブ日を保存して今回をhttp通信日とする
        preferences.edit()
            .putString(
                PREVIOUS_ACTIVE_DAY,
                latestActiveDay.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            )
            .apply()
        saveLatestActiveDay(todayActiveDay)
      }
    } else {
      // First launch with no stored day: only the latest day is saved and the previous day stays
      // absent.
      saveLatestActiveDay(todayActiveDay)
    }
    /**
     * ユーザー種別を決定。
     * 　　　アプリ起動日が初回起動日の時は「新規」
     * 　　　アイドル期間が90日以上であれば・・・新規ユーザー
     * 　　　それ以外・・・既存ユーザー
     */
    val launchDate: LocalDate? = try {
      LocalDate.from(
              DateTimeFormatter.ofPattern("yyyyMMdd")
                      .parse(launchStatusChecker.initialLaunchDate)
      )
    } catch (e: DateTimeParseException) {
      Timber.e(e)
      null
    }
    val userType =
      if (launchDate != null && launchDate.isEqual(LocalDate.now(ZoneId.of("Asia/Tokyo")))) AppMessageUserType.NEW
      else {
        // Read again after the save above, so on a new day this is today.
        val latestActiveDay = getLatestActiveDay()
        val previousActiveDay =
            parseLocalDate(preferences.getString(PREVIOUS_ACTIVE_DAY, "") ?: "")
        // With no previous day recorded (for example after the first launch), the user counts as
        // existing.
        if (latestActiveDay == null || previousActiveDay == null) AppMessageUserType.EXISTING
        else {
          // Example: previous day 100 days before the latest gives idleDays 100, so NEW; a 30-day
          // gap gives 30, so EXISTING.
          val idleDays = previousActiveDay.until(latestActiveDay, ChronoUnit.DAYS)
          if (idleDays >= 90L) {
            AppMessageUserType.NEW
          } else {
            AppMessageUserType.EXISTING
          }
        }
      }
    // The fetch runs on the io scheduler; doOnSubscribe first resets the subject to Loading, so
    // waiting view requests do not act on an older result.
    disposables.add(networkRepository.getAppMessage(userType)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe { statusSubject.onNext(Status.Loading) }
        .subscribe(
            {
              statusSubject.onNext(Status.Success(it))
            },
            {
              Timber.e(it)
              statusSubject.onNext(Status.Error(it))
            }
        ))
  }

  /**
   * Does nothing when the view has no message set; otherwise it records the ID and logs SHOW.
   */
  override fun notifyAppMessageViewShown(view: AppMessageView) {
    view.messageData?.let { appMessageData ->
      val messageIds = getStoredMessageIds().toMutableSet()
      // A stored ID keeps that message from being shown again.
      messageIds += appMessageData.id
      // The set from getStringSet must not be modified in place, so the copy made above is what
      // gets written back.
      preferences.edit().putStringSet(APP_MESSAGE_ID, messageIds).apply()
      view.sendAppMessageEventLog(AppMessageLogAction.SHOW)
    }
  }

  override fun onStop() {
    // clear, unlike dispose, leaves the container usable, so later load and view requests can add
    // to it again.
    disposables.clear()
  }

  override fun provideAppMessageView(showScreen: AppMessageEvent): Single<AppMessageView> =
      Single.create<AppMessageView> { emitter ->
        // The consumer settles the Single on the first loaded status (the first message for this
        // screen that is in the user's A/B bucket and not yet shown) and disposes this
        // subscription.
        val disposable = Ref.ObjectRef<Disposable?>()
        // The Ref lets the consumer reach this subscription's disposable, which is only assigned
        // once subscribe returns.
        disposable.element = statusSubject
            .observeOn(Schedulers.computation())
            .subscribe(AppMessageStatusConsumer(this, emitter, disposable, showScreen))
        // Adding the subscription here means onStop also cancels a view request that is still
        // waiting.
        disposables.add(disposable.element!!)
      }

}
