/*
 * RxJava BiFunction that yields true only when the availability flag is true and the content
 * type's needActionItem is also true.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player

import io.reactivex.functions.BiFunction

import jp.co.weltalin.gyao.android.app.sd.ui.player.player.ContentType

internal object PlayerFragmentActionItemFunction : BiFunction<Boolean, ContentType, Boolean> {
    override fun apply(available: Boolean, contentType: ContentType): Boolean {
        return available && contentType.needActionItem
    }
}
