/*
 * Receives a content type from an Rx stream, stores it on the rental player facade, and then calls
 * the listener with it and the fixed playable story.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.ui.player.model.ContentType
import jp.co.weltalin.gyao.android.app.ui.player.rental.view.RentalPlayerViewFacade
import jp.co.weltalin.gyao.android.core.domain.model.rental.story.PlayableStory

class ContentTypeConsumer(
    private val facade : RentalPlayerViewFacade,
    private val contentTypeChangeListener : (ContentType,PlayableStory) -> Unit,
    private val playableStory : PlayableStory
) : Consumer<Any> {
    override fun accept(t: Any) {
        t as ContentType
        // The facade is updated first, so the listener already sees the new current content type.
        // Input that is not a ContentType throws ClassCastException.
        facade.currentContentType = t
        contentTypeChangeListener(t, playableStory)
    }
}
