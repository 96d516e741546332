/*
 * Turns a seek bar's progress into an Observable. Subscribers first receive the current progress
 * as the initial value, then each change reported by the listener. A null fromUser passes all
 * changes, while true or false passes only changes with that flag. Subscribing replaces whatever
 * listener the seek bar had, and disposing clears it.
 */
package unnamed

import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import com.jakewharton.rxbinding4.InitialValueObservable
import com.jakewharton.rxbinding4.internal.checkMainThread
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

internal class SeekBarProgressObservable(
        private val seekBar: SeekBar,
        private val fromUser: Boolean?
) : InitialValueObservable<Int>() {

    override val initialValue: Int
        get() = seekBar.progress

    override fun subscribeListener(observer: Observer<in Int>) {
        // If checkMainThread fails, no listener is attached and onSubscribe is never called from
        // here.
        if (!checkMainThread(observer)) {
            return
        }
        val listener = SeekBarChangeDisposable(seekBar, fromUser, observer)
        seekBar.setOnSeekBarChangeListener(listener)
        observer.onSubscribe(listener)
    }

    private class SeekBarChangeDisposable(
            private val seekBar: SeekBar,
            private val fromUser: Boolean?,
            private val observer: Observer<in Int>
    ) : MainThreadDisposable(), OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            // NO operation.
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // NO operation.
        }

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Changes that arrive after disposal but before the listener is removed are dropped.
            if (isDisposed) {
                return
            }
            // For example, with fromUser = true a programmatic setProgress (flag false) is
            // skipped, while a drag (flag true) is emitted.
            if (this.fromUser == null || this.fromUser == fromUser) {
                observer.onNext(progress)
            }
        }

        override fun onDispose() {
            seekBar.setOnSeekBarChangeListener(null as OnSeekBarChangeListener?)
        }
    }
}
