/*
 * Counts the CountDownLatch down once each time a Task completes, whether it succeeded, failed or
 * was cancelled, so a thread waiting on the latch can move on.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.concurrent.CountDownLatch;

public final class LatchCompletionListener implements OnCompleteListener {
    public final CountDownLatch latch;

    public LatchCompletionListener(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override
    public final void onComplete(Task task) {
        CountDownLatch countDownLatch = this.latch;
        com.google.firebase.iid.a_2 ignored = FirebaseInstanceId.j;
        countDownLatch.countDown();
    }
}
