/*
 * Turns a pair of video JSON items and a path into a paging list: each item goes through
 * VideoJsonMapper and is then converted to clazz by ClassMapper, while the path is kept unchanged.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.core.domain.model.paging.PagingList
import jp.co.weltalin.gyao.android.core.domain.model.paging.Path
import jp.co.weltalin.gyao.android.network.json.video.VideoJson
import jp.co.weltalin.gyao.android.network.mapper.ClassMapper
import jp.co.weltalin.gyao.android.network.mapper.VideoJsonMapper

class VideoJsonPagingMapper<T>(val clazz: Class<T>) : Function<Any, Any> {

	@Throws(IllegalAccessException::class)
	override fun apply(videoJsonVideoListPathPair: Any): Any {
		// Only the Pair type is checked here; wrong element types fail later, when they are used.
		val videoJsonVideoListPathPair = videoJsonVideoListPathPair as Pair<Iterable<VideoJson>, Path>
		val videos = videoJsonVideoListPathPair.first
		return PagingList(videos.map {
			ClassMapper.invoke(VideoJsonMapper.invoke(it), clazz)
		}, videoJsonVideoListPathPair.second)
	}

}
