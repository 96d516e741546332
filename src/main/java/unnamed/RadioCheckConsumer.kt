/*
 * A Consumer that checks the radio button with the given id in the group, or clears the selection
 * when given View.NO_ID.
 */
package unnamed

import android.view.View
import android.widget.RadioGroup
import io.reactivex.rxjava3.functions.Consumer

class RadioCheckConsumer(val radioGroup: RadioGroup) : Consumer<Int> {

    override fun accept(radioId: Int) {
        // 指定されたRadioButtonが無ければ選択を解除する
        if (radioId != View.NO_ID) {
            radioGroup.check(radioId)
        } else {
            radioGroup.clearCheck()
        }
    }
}
