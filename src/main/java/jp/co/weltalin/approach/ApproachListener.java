package jp.co.weltalin.approach;

import jp.co.weltalin.approach.data.ApproachLogInfo;
import jp.co.weltalin.approach.data.DirectionInfo;
import jp.co.weltalin.approach.exception.ApproachException;

/**
 * Result of Approach.replaceAppScheme.
 */
public interface ApproachListener {

    /**
     * @return false to keep AppLauncher from starting the app itself
     */
    boolean onSuccess(DirectionInfo directionInfo, ApproachLogInfo logInfo);

    void onError(ApproachException exception);
}
