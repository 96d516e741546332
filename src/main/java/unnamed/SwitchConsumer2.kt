/*
 * Handles RxJava emissions for several screens and loaders. The integer given at construction
 * picks one fixed branch. That branch casts the stored receiver and the emitted value to the types
 * it expects, then forwards the value into the receiver's subjects or LiveData, starts an
 * activity, or logs it. Only the two constructor fields are kept between calls. If switch does not
 * match the receiver's real type, the cast fails with ClassCastException on the first accept.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.FavoriteSnackbar
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.scene.SceneParams
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureFragment
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureParams
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureTabList
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.FavoriteViewModel
import jp.co.weltalin.gyao.android.app.sd.ui.web.WebActivity
import jp.co.weltalin.gyao.android.app.ui.auth.AuthActivity
import jp.co.weltalin.gyao.android.app.ui.auth.LoginParams
import jp.co.weltalin.gyao.android.app.ui.auth.LogoutParams
import jp.co.weltalin.gyao.android.app.ui.calendar.page.CalendarPageViewModel
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.notification.NotificationSettingActivity
import jp.co.weltalin.gyao.android.app.ui.other.NotificationConfigurationParams
import jp.co.weltalin.gyao.android.app.ui.player.GyaoPlayerParams
import jp.co.weltalin.gyao.android.app.ui.player.PlayerActivity
import jp.co.weltalin.gyao.android.app.ui.player.RentalPlayerParams
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerViewModel
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoPlayerVideoLoader
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerViewModel
import jp.co.weltalin.gyao.android.app.ui.player.rental.loader.RentalPlayerDataLoader
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.LoadDataType
import jp.co.weltalin.gyao.android.app.ui.player.view.CastMainPlayerView
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingPageFragment
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingPageViewModel.WatchAction
import jp.co.weltalin.gyao.android.app.ui.rental.program.ProgramPageActivity
import jp.co.weltalin.gyao.android.app.ui.rental.program.RentalProgramParams
import jp.co.weltalin.gyao.android.app.ui.rental.top.RentalTopParams
import jp.co.weltalin.gyao.android.app.ui.web.WebParams
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.feature.PickedCollection
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RepresentedSinglePack
import jp.co.weltalin.gyao.android.core.domain.model.track.AnalyticsScreenName
import jp.co.weltalin.gyao.android.core.domain.model.track.IdType
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.android.core.domain.model.track.VideoUserActionData
import timber.log.Timber

/**
 * `$this` is the receiver that each branch casts. switch must be paired with the matching receiver
 * type, for example 3 with MainActivity.
 */
class SwitchConsumer2(
    private val `$this`: Any,
    private val switch: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        // switch never changes, so every value one instance receives takes the same branch. Any
        // number outside 0 to 9, negative numbers included, falls to the final branch.
        when (switch) {
            0 -> {
                //$this = FeatureTabList
                val `$this` = this.`$this` as FeatureTabList
                // A null list is passed to the subject as it is. The safe call below then gives a
                // null initialPage, so the default tab is chosen.
                val topTabList = value as List<PickedCollection>?
                (`$this`.genreTopTabListSubject as BehaviorSubject<List<PickedCollection>?>).onNext(topTabList)

                // The initial tab is set only once. After the first emission the subject holds a
                // value, so later lists update the tab list but leave the initial tab alone.
                if (`$this`.initialTabSubject.hasValue().not()) {
                    //初期タブが未設定の場合、初期表示のタブを設定する
                    val initialPage: PickedCollection? =
                        topTabList?.firstOrNull { collection -> collection.id == `$this`.initialGenreId }

                    // Example: for collections with ids A and B and initialGenreId B, tab B
                    // becomes the initial tab. For no matching id or an empty list, TAB_DEFAULT is
                    // used.
                    if (initialPage != null) {
                        `$this`.initialTabSubject.onNext(initialPage)
                    } else {
                        `$this`.initialTabSubject.onNext(FeatureTabList.TAB_DEFAULT)
                    }
                }
            }
            1 -> {
                //$this = FavoriteViewModel
                val `$this` = this.`$this` as FavoriteViewModel
                val subscribed = value as Boolean?
                `$this`.logger.clear()
                // Every emission, whether true, false or null, clears the logger, reloads the page
                // parameter and reloads with the current sortOrder, in that order.
                `$this`.loadPageParameter()
                `$this`.reload(`$this`.sortOrder)
            }
            2 -> {
                //$this = CalendarPageViewModel
                val `$this` = this.`$this` as CalendarPageViewModel
                // The ad can be null. postValue hands it to LiveData for delivery on the main
                // thread, so this can run on any thread.
                val ad = value as YJNativeAdData?
                `$this`.overlayAdData.postValue(ad)
            }
            3 -> {
                //$this = MainActivity
                val `$this` = this.`$this` as MainActivity
                val event = value as SceneParams
                // The fallback navigator is built for every event. It is used only for feature
                // params that cannot be handled in place and for param types with no case below.
                val fallbackNavigator = InitFragmentFunction(`$this`)

                when (event) {
                    is LoginParams -> {
                        `$this`.startActivity(AuthActivity.createLoginIntent(`$this`, event))
                    }
                    is LogoutParams -> {
                        `$this`.startActivity(AuthActivity.createLogoutIntent(`$this`, event))
                    }
                    is GyaoPlayerParams -> {
                        // Both player param types open the same player activity, each through its
                        // own createIntent overload.
                        `$this`.startActivity(PlayerActivity.createIntent(`$this`, event))
                    }
                    is RentalPlayerParams -> {
                        `$this`.startActivity(PlayerActivity.createIntent(`$this`, event))
                    }
                    is RentalTopParams -> {
                        // The event's contents are not used. A fixed store address opens in the
                        // web screen instead.
                        `$this`.startActivity(WebActivity.createIntent(`$this`, WebParams("https://video.example/store/")))
                        // This is called right after startActivity so that the reverse animation
                        // applies to that transition.
                        `$this`.overridePendingTransition(R.anim.rental_top_reverse_in, R.anim.rental_top_reverse_out)
                    }
                    is WebParams -> {
                        `$this`.startActivity(WebActivity.createIntent(`$this`, event))
                    }
                    is FeatureParams -> {
                        // With an empty back stack, a new feature fragment is shown. If a feature
                        // fragment is already active, it only switches to event.genreId. Otherwise
                        // the fallback navigates.
                        when {
                            `$this`.getSupportFragmentManager().getBackStackEntryCount() == 0 -> {
                                `$this`.showFragment(FeatureFragment.newInstance(event))
                            }
                            `$this`.activeFragment is FeatureFragment -> {
                                (`$this`.activeFragment as FeatureFragment).moveToGenre(event.genreId)
                            }
                            else -> {
                                fallbackNavigator.invoke(event)
                            }
                        }
                    }
                    is RentalProgramParams -> {
                        `$this`.startActivity(ProgramPageActivity.createIntent(`$this`, event))
                    }
                    is NotificationConfigurationParams -> {
                        // Only the type of the event matters here; none of its fields reach the
                        // intent.
                        `$this`.startActivity(NotificationSettingActivity.createIntent(`$this`))
                    }
                    else -> {
                        fallbackNavigator.invoke(event)
                    }
                }
            }
            4 -> {
                //$this = GyaoPlayerViewModel
                val `$this` = this.`$this` as GyaoPlayerViewModel
                // A null exception makes `!!` throw NullPointerException, and no log is sent.
                val e = value as Exception?
                `$this`.sendPlayerAdExceptionLog(e!!)
            }
            5 -> {
                //$this = GyaoPlayerVideoLoader
                val `$this` = this.`$this` as GyaoPlayerVideoLoader
                // The throwable is logged at debug level first. A null value is still logged, and
                // then `!!` throws before any status is posted.
                val t = value as Throwable?
                Timber.d(t)
                `$this`.videoStatus.postValue(Status.Error(t!!))
            }
            6 -> {
                //$this = RentalPlayerViewModel
                val `$this` = this.`$this` as RentalPlayerViewModel
                val pageUlt = value as PageUlt
                // Without a ctsid in the ult map, neither log is sent. With one, the rental page
                // view goes first, then the user-action log keyed by that content id.
                val ctsid = pageUlt.map.get("ctsid") as String?

                if (ctsid != null) {
                    `$this`.playerLogger.sendRentalPageView(pageUlt)
                    `$this`.playerLogger.sendUserActionAndAnalyticsViewLog(
                        AnalyticsScreenName.ST_EPISODE,
                        VideoUserActionData(ctsid, IdType.CONTENT_ID_STORE)
                    )
                }
            }
            7 -> {
                //$this = RentalPlayerDataLoader
                val `$this` = this.`$this` as RentalPlayerDataLoader
                val representedSinglePack = value as RepresentedSinglePack
                // Success for PACK is emitted before the parts. Subscribers to status therefore
                // see success before the pack info, contents, packs and ult arrive, and the whole
                // pack comes last.
                `$this`.statusSubject.onNext(
                    jp.co.weltalin.gyao.android.app.ui.player.rental.model.Status.Success(LoadDataType.PACK)
                )
                `$this`.packInfoSubject.onNext(representedSinglePack.packInfo)
                `$this`.playableContentsSubject.onNext(representedSinglePack.playableContents)
                `$this`.purchasablePacksSubject.onNext(representedSinglePack.purchasablePacks)
                `$this`.nextPlaybackPackSubject.onNext(representedSinglePack.nextPlaybackPack)
                `$this`.pageUltSubject.onNext(representedSinglePack.pageUlt)
                `$this`.representedSinglePackSubject.onNext(representedSinglePack)
            }
            8 -> {
                //$this = CastMainPlayerView
                val `$this` = this.`$this` as CastMainPlayerView
                val selected = value as Boolean
                // The selected flag is used as the control visibility: true shows the controls and
                // false hides them.
                `$this`.controlVisibilitySubject.onNext(selected)
            }
            9 -> {
                //$this = adClickListener
                val `$this` = this.`$this` as (String) -> Unit
                val url = value as String?
                `$this`.invoke(url!!)
            }
            else -> {
                //$this = RankingPageFragment
                val `$this` = this.`$this` as RankingPageFragment
                val action = value as WatchAction?

                when (action) {
                    // For PUT, makeIfNeeded may build a done snackbar whose action calls
                    // router.onNextFavorite(null).
                    WatchAction.PUT -> {
                        val snackbar =
                            `$this`.watchFeedback.makeIfNeeded(
                                FavoriteSnackbar.Kind.DONE,
                                `$this`.requireView(),
                                { `$this`.router.onNextFavorite(null) }
                            )

                        // When makeIfNeeded returns null, nothing is shown and the fragment's
                        // snackbar field keeps its old value.
                        snackbar?.let {
                            it.show()
                            `$this`.snackbar = it
                        }
                    }
                    WatchAction.DELETE, WatchAction.LOGIN -> {
                        // スナックバーはそのまま
                    }
                    else -> {
                        // A null action or any other action ends here. The favorite snackbar is
                        // marked closed only if it is still open, so favoriteSnackbarClosed is not
                        // called twice.
                        if (`$this`.watchFeedback.isFavoriteSnackbarClosed.not()) {
                            `$this`.watchFeedback.favoriteSnackbarClosed()
                        }
                    }
                }
            }
        }
    }
}
