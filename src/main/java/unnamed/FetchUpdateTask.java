/*
 * A runnable that makes one call to UpdateChecker.check, passing the optional custom checker, and
 * hands the result to the listener's onSuccess. Any exception thrown goes to onFailure instead.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.weltalin.android.forceupdate.ForceUpdateListener;
import jp.co.weltalin.android.forceupdate.exception.ForceUpdateException;
import jp.co.weltalin.android.forceupdate.vo.UpdateInfo;

/**
 * Runs one update check off the main thread and reports its outcome to the listener.
 */
public class FetchUpdateTask implements Runnable {

    public final UpdateChecker checker;
    public final ForceUpdateListener listener;
    @Nullable
    public final UpdateInfo.CustomChecker customChecker;

    public FetchUpdateTask(@NonNull UpdateChecker checker, @NonNull ForceUpdateListener listener,
                           @Nullable UpdateInfo.CustomChecker customChecker) {
        this.checker = checker;
        this.listener = listener;
        this.customChecker = customChecker;
    }

    @Override
    public void run() {
        try {
            // onSuccess is inside the try block. An exception thrown by the listener itself is
            // therefore also caught and reported through onFailure, after onSuccess has already
            // been entered.
            listener.onSuccess(checker.check(customChecker));
        } catch (ForceUpdateException e) {
            listener.onFailure(e);
        } catch (Exception e) {
            // Any other Exception, such as a runtime error, is wrapped by
            // ForceUpdateException.unknown, so the listener sees only one failure type. An Error
            // is not caught and escapes run.
            listener.onFailure(ForceUpdateException.unknown(e));
        }
    }
}
