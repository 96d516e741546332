/*
 * Rx error consumer that casts each error to a player exception and passes it to onError with the
 * story's full id and the facade's content type, both read when the error arrives.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.ui.player.rental.view.RentalPlayerViewFacade
import jp.co.weltalin.gyao.android.core.domain.model.rental.story.PlayableStory
import jp.co.weltalin.gyao.foundation.player.Player

class PlayerErrorConsumer(
		val onError: (Player.PlayerException, Any?, Any?) -> Unit,
		val story: PlayableStory,
		val facade: RentalPlayerViewFacade
) : Consumer<Any?> {

	override fun accept(e: Any?) = onError(
			e as Player.PlayerException,
			story.fullStoryId,
			facade.currentContentType
	)

}
