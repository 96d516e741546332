/*
 * Turns raw orientation readings from OrientationEventListener into a settled stream. Each reading
 * is pushed into a subject by onOrientationChanged. While enabled, the subject is filtered,
 * mapped, deduplicated, debounced and delivered on the main thread to a consumer built with this
 * listener.
 */
package jp.co.weltalin.gyao.android.app.ui.player.layout

import android.content.Context
import android.view.OrientationEventListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import unnamed.MultiEventConsumer
import unnamed.MultiTypeFunction
import unnamed.ResponseMapper2

abstract class OrientationListener(val context: Context) : OrientationEventListener(context) {
    abstract fun onOrientationStateChanged(orientationState: Int)
    @Volatile
    var baseOrientation = INITIAL_VALUE
    val lock = ReentrantLock(true)
    companion object {
        val INITIAL_VALUE = 0
    }

    /**
     * Starts as an empty disposable so that calling disable() before any enable() has nothing to
     * dispose; each enable() replaces it with the new subscription.
     */
    private var disposable: Disposable = Disposable.empty()
    private val orientationSubject = PublishSubject.create<Int>()

    /**
     * Disposes the subscription before stopping sensor callbacks, so a value still waiting in the
     * debounce is dropped rather than delivered after disabling.
     */
    override fun disable() {
        disposable.dispose()
        super.disable()
    }

    override fun enable() {
        super.enable()
        // distinctUntilChanged runs on both sides of the debounce. The first keeps repeated mapped
        // values from restarting the 500 ms window. The second drops a settled value equal to the
        // last one delivered: after A is delivered, a quick A, B, A settles on A and nothing is
        // emitted.
        disposable = orientationSubject
            .filter(MultiTypeFunction.INTEGER_NOT_MINUS_ONE_TEST)
            .map(ResponseMapper2.orientationMapper)
            .distinctUntilChanged()
            .debounce(500L, TimeUnit.MILLISECONDS) // Absorbs fluctuation
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MultiEventConsumer(this, 0))
    }

    /**
     * Only forwards the value, so all filtering happens in the chain that enable() builds.
     */
    override fun onOrientationChanged(orientation: Int) {
        orientationSubject.onNext(orientation)
    }
}
