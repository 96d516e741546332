/*
 * RxJava function whose type field picks a conversion. Types 0, 1 and 3 map network results
 * through their mappers, 2 takes a menu item's action view as a MediaRouteButton, and any other
 * type checks whether a player status is PLAYING. The companion holds one instance per type.
 */
package unnamed

import android.view.MenuItem
import androidx.mediarouter.app.MediaRouteButton
import com.apollographql.apollo.api.Response
import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.network.aggregator.SuggestTitlesQuery
import jp.co.weltalin.gyao.android.network.json.PlayerZubatokuJson
import jp.co.weltalin.gyao.android.network.json.user.UserJson
import jp.co.weltalin.gyao.android.network.mapper.PlayerZubatokuMapper
import jp.co.weltalin.gyao.android.network.mapper.TitleSuggestItemsMapper
import jp.co.weltalin.gyao.android.network.mapper.UserMapper
import jp.co.weltalin.gyao.foundation.player.Player

class ResponseMapper3(val type: Int) : Function<Any, Any> {
  override fun apply(t: Any): Any =
    when (type) {
      0 -> PlayerZubatokuMapper.invoke(t as PlayerZubatokuJson)
      1 -> UserMapper.invoke(t as UserJson)
      2 -> (t as MenuItem).actionView as MediaRouteButton
      // Throws NullPointerException when the response carries no data.
      3 -> TitleSuggestItemsMapper.invoke((t as Response<*>).data!! as SuggestTitlesQuery.Data)
      else -> (t as Player.Status) == Player.Status.PLAYING
    }

  companion object {
    @JvmField val PLAYER_ZUBATOKU_MAPPER = ResponseMapper3(0)
    @JvmField val USER_MAPPER = ResponseMapper3(1)
    @JvmField val MEDIA_ROUTE_BUTTON_EXTRACTOR = ResponseMapper3(2)
    @JvmField val SUGGEST_TITLES_MAPPER = ResponseMapper3(3)
    @JvmField val PLAYING_STATUS_CHECK = ResponseMapper3(4)
  }
}
