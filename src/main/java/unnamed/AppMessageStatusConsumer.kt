/*
 * Picks the first app message to show for one event from a stream of statuses, and hands it to a
 * Single emitter as a dialog view or signals NoAppMessage. A message qualifies when its events
 * contain showScreen and its id is not among the manager's stored ids. Its miffy must also be
 * null, or carry a bucketId equal to the one the manager's A/B test repository returns for its
 * experimentId. Loading statuses are ignored. Success and Error each end the emitter and then
 * dispose the Disposable held in the shared ObjectRef.
 */
package unnamed

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.message.AppMessageManager
import jp.co.weltalin.gyao.android.app.message.AppMessageManagerImpl
import jp.co.weltalin.gyao.android.app.message.AppMessageView
import jp.co.weltalin.gyao.android.app.message.DialogAppMessageView
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.message.AppMessage
import jp.co.weltalin.gyao.android.core.domain.model.message.AppMessageEvent
import jp.co.weltalin.gyao.android.core.domain.model.message.MessageType
import kotlin.jvm.internal.Ref

internal class AppMessageStatusConsumer(
        private val manager: AppMessageManagerImpl,
        private val emitter: SingleEmitter<AppMessageView>,
        private val disposable: Ref.ObjectRef<Disposable?>,
        private val showScreen: AppMessageEvent
) : Consumer<Status<List<AppMessage>>> {
    override fun accept(status: Status<List<AppMessage>>) {
        when (status) {
            is Status.Success -> {
                val message = status.data.firstOrNull { message: AppMessage ->
                    val miffy = message.miffy
                    message.events.contains(showScreen) &&
                            (miffy == null || miffy.bucketId == manager.abTestRepository.getBucketId(miffy.experimentId)) &&
                            message.id !in manager.getStoredMessageIds()
                }

                // Only a DIALOG message produces a view. A null message, meaning none matched, and
                // every other type take the error branch.
                when (message?.type) {
                    MessageType.DIALOG -> {
                        val view = DialogAppMessageView(manager.context).apply {
                            setAppMessageData(message)
                        }
                        emitter.onSuccess(view)
                    }
                    else -> {
                        emitter.onError(AppMessageManager.NoAppMessage())
                    }
                }
                // Disposes only after the emitter has been terminated. If the ref is still null at
                // this point, nothing is disposed.
                disposable.element?.dispose()
            }
            is Status.Error -> {
                emitter.onError(AppMessageManager.NoAppMessage())
                disposable.element?.dispose()
            }
            is Status.Loading -> {/* Nothing to do. */}
        }
    }
}
