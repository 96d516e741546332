/*
 * Passes each RxJava value to a player or message component chosen by caseIndex, casting both
 * target and value to what that case expects. The cases post error, success or loading statuses to
 * subjects and LiveData, or merge additional related packs and send impressions for them.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.message.AppMessageManagerImpl
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerViewModel
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoPlayerVideoLoader
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoVideoAndPromotion
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerViewModel
import jp.co.weltalin.gyao.android.app.ui.player.rental.loader.RentalPlayerDataLoader
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.LoadDataType
import jp.co.weltalin.gyao.android.core.domain.model.Redirect
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.NextPlaybackPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPackData
import jp.co.weltalin.gyao.android.core.domain.model.union.UniId

class PlayerEventConsumer(private val target: Any, private val caseIndex: Int) : Consumer<Any> {
  override fun accept(t: Any) {
    when (caseIndex) {
      0 -> {
        (target as AppMessageManagerImpl).run {
          statusSubject.onNext(Status.Error(t as Throwable))
        }
      }
      1 -> {
        (target as GyaoPlayerViewModel).run {
          castPromotionVisibility.postValue(t as Boolean)
        }
      }
      2 -> {
        (target as GyaoPlayerVideoLoader).run {
          t as GyaoVideoAndPromotion
          // A redirect error is posted when the requested id is not in Nile format but the loaded
          // video's web URL is a Nile URL, and success is posted otherwise.
          if (!UniId.isNileIdFormat(playerParams.uniId.value()) && t.video.webUrl.isNileIdUrl()) {
            this.videoStatus.postValue(
              Status.Error(
                Redirect(playerParams.uniId, t.video.webUrl)
              )
            )
          } else {
            this.videoStatus.postValue(Status.Success(t))
          }
        }
      }
      3 -> {
        (target as RentalPlayerViewModel).run {
          t as RelatedPackData
          additionalRelatedSinglePacks.postValue(t)
          // The new packs are appended to a copy of the existing single-pack list, and impressions
          // are sent for the combined list; if any link in that chain is null, no impressions are
          // sent, though the new packs were already posted above.
          relatedContentListData?.titleAndRelatedPacks?.titleRelatedPacks?.singlePacks?.packList?.toMutableList()
            ?.apply {
              this.addAll(t.packList)
              sendPackImpression(
                relatedContentListData?.nextPack as? NextPlaybackPack.SinglePack,
                relatedContentListData?.titleAndRelatedPacks?.titleRelatedPacks?.trailerPacks?.packList,
                this,
                relatedContentListData?.titleAndRelatedPacks?.titleInfo?.linkUlt,
                currentPurchasablePackItems
              )
            }
        }

      }
      // The emitted value is ignored, and each emission only marks pack data as loading.
      4 -> {
        (target as RentalPlayerDataLoader).run {
          statusSubject.onNext(
            jp.co.weltalin.gyao.android.app.ui.player.rental.model.Status.Loading(LoadDataType.PACK)
          )
        }
      }
      5 -> (target as () -> Unit).invoke()
    }
  }

}
