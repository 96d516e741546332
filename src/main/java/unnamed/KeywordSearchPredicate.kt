/*
 * Lets a true value through only when no voice-recognition text is pending; because test clears
 * that text every time, pending text blocks just one value.
 */
package unnamed

import io.reactivex.rxjava3.functions.Predicate
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchFragment

class KeywordSearchPredicate(val fragment: KeywordSearchFragment) : Predicate<Any> {

    override fun test(aBoolean: Any): Boolean {
        val result = aBoolean as Boolean && fragment.voiceRecognitionText == null
        fragment.voiceRecognitionText = null
        return result
    }
}
