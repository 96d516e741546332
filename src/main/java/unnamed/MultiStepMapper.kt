package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.network.ApiFacade
import jp.co.weltalin.gyao.foundation.cast.player.CastPlayerOptions
import jp.co.weltalin.gyao.foundation.cast.player.CastablePlayerController
import jp.co.weltalin.gyao.foundation.player.Player
import retrofit2.Response

// filter 0: list response paired with its next path; otherwise: player controller for the viewer state
class MultiStepMapper( private val object1: Any, private val filter: Int)
    :Function<Any,Any>
{

    /**
     * filter picks the mapping. Each branch casts both its input and object1, so wrong types throw
     * ClassCastException.
     */
    override fun apply(method: Any): Any = when(filter){

        0->{
            val response = method as Response<*>
            val nextPath = (object1 as ApiFacade).parseNextPath(response.headers())
            // A null body becomes an empty list, so the pair never carries a null list. nextPath
            // comes from the response headers.
            val apiinfo= (response.body() as List<*>?) ?: emptyList<Any>()
            Pair(apiinfo, nextPath)
        }



        else->{
            val vs = method as CastablePlayerController.ViewerState
            object1 as CastablePlayerController
            // autoPlay builds a cast controller from the current state. Otherwise a local
            // controller is built from vs.info.
            if (vs.autoPlay) {
                // playing is true only for status PLAYING. The position is taken from
                // currentTimeMillis.
                val options = CastPlayerOptions.create(
                    vs.info.status == Player.Status.PLAYING,
                    vs.info.currentTimeMillis,
                    vs.vastList
                )
                object1.createCastPlayerController(
                    object1.context,
                    object1.media,
                    object1.taskList,
                    options
                )
            } else {
                object1.createPlayerController(
                    object1.context,
                    object1.media,
                    object1.taskList,
                    vs.info
                )
            }
        }

    }

}
