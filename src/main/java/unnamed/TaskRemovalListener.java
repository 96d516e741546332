/*
 * Completion listener that removes its TaskCompletionSource from the manager's b collection once
 * the watched task finishes. Success, failure and cancellation all trigger the removal, and the
 * task's result is never read.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.zaad;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskRemovalListener implements OnCompleteListener {
    public final zaad manager;
    public final TaskCompletionSource source;

    public TaskRemovalListener(zaad manager,
                               TaskCompletionSource source) {
        this.manager = manager;
        this.source = source;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        this.manager.b.remove(this.source);
    }
}
