/*
 * Builds one display line for a TitleCast: name and actorName joined by a full-width colon, or
 * only actorName when name is empty.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program.info

import jp.co.weltalin.gyao.android.core.domain.model.program.rental.TitleCast

object CastLabeler : (@JvmSuppressWildcards TitleCast) -> (CharSequence) {
    override fun invoke(cast: TitleCast): CharSequence {
        return if(cast.name.isNotEmpty()){
            cast.name + "：" + cast.actorName
        }else{
            cast.actorName
        }
    }
}
