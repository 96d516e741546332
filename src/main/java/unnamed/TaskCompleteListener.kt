/*
 * Bridges a Play services Task into an RxJava Single. Success emits the task result, and failure
 * logs the error and emits it.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException

import io.reactivex.rxjava3.core.SingleEmitter

import timber.log.Timber

class TaskCompleteListener(
    val emitter: SingleEmitter<Any>
) : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            emitter.onSuccess(task.result)
        } else {
            // A failed task with no exception is reported as cancelled, so onError always receives
            // a non-null throwable.
            val error = task.exception ?: CancellationException("Task was cancelled")
            Timber.e(error)
            emitter.onError(error)
        }
    }
}
