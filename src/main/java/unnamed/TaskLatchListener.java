package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.zzac;

import java.util.concurrent.CountDownLatch;

/**
 * Opens this Latch as soon as a Task completes, fails or is canceled.
 */
public final class TaskLatchListener implements TaskResultListener {
	/**
	 * The count is one, so whichever callback comes first releases waiters, and later countDown
	 * calls change nothing.
	 */
	public final CountDownLatch latch = new CountDownLatch(1);

	public TaskLatchListener(zzac save) {

	}

	@Override
	public final void onCanceled() {
		latch.countDown();
	}

	@Override
	public final void onFailure(@NonNull Exception e) {
		latch.countDown();
	}

	@Override
	public final void onSuccess(Object obj) {
		latch.countDown();
	}

}
