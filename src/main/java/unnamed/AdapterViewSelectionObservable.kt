/*
 * Turns an AdapterView's selection into an RxJava stream that first emits the current selection
 * and then each later change. The initial value reads the view's selected position, view and id.
 * Subscribing installs a listener that forwards selection callbacks as events while it is not
 * disposed. Disposing clears the view's selection listener again.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import com.jakewharton.rxbinding4.InitialValueObservable
import com.jakewharton.rxbinding4.internal.checkMainThread
import com.jakewharton.rxbinding4.widget.AdapterViewItemSelectionEvent
import com.jakewharton.rxbinding4.widget.AdapterViewNothingSelectionEvent
import com.jakewharton.rxbinding4.widget.AdapterViewSelectionEvent
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

class AdapterViewSelectionObservable(

    private val view: AdapterView<*>

) : InitialValueObservable<AdapterViewSelectionEvent>() {

    override val initialValue: AdapterViewSelectionEvent
        get() {

            val position = view.selectedItemPosition

            // INVALID_POSITION means nothing is selected, so a nothing-selected event stands for
            // the initial value instead of an item event.
            return if (position == AdapterView.INVALID_POSITION) { AdapterViewNothingSelectionEvent(view) }

            else {

                val selectedView = view.selectedView

                val id = view.selectedItemId

                AdapterViewItemSelectionEvent(view, selectedView, position, id)
            }
        }

    override fun subscribeListener(observer: Observer<in AdapterViewSelectionEvent>) {

        // Off the main thread, checkMainThread reports an error to the observer and the
        // subscription goes no further.
        if (!checkMainThread(observer)) { return }

        val listener = AdapterSelectionListener(view, observer)

        // This replaces any listener set earlier on the view, including one from another
        // subscription.
        view.onItemSelectedListener = listener

        observer.onSubscribe(listener)
    }

    class AdapterSelectionListener(

        private val view: AdapterView<*>,

        private val observer: Observer<in AdapterViewSelectionEvent>

    ) : MainThreadDisposable(), AdapterView.OnItemSelectedListener {

        override fun onItemSelected(

            parent: AdapterView<*>,
            view: View?,
            position: Int,
            id: Long
        ) { if (!isDisposed) observer.onNext(
            AdapterViewItemSelectionEvent(parent, view, position, id)
        )}

        override fun onNothingSelected(parent: AdapterView<*>) {

            if (!isDisposed) observer.onNext(AdapterViewNothingSelectionEvent(parent))}

        /**
         * Clearing the listener stops the view from holding on to the observer after disposal.
         */
        override fun onDispose() { view.onItemSelectedListener = null }
    }
}
