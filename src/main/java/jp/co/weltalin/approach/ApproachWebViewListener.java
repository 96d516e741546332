package jp.co.weltalin.approach;

import jp.co.weltalin.approach.data.ApproachLogInfo;
import jp.co.weltalin.approach.data.DirectionInfo;

/**
 * Asked by ApproachWebViewNativeBridge before a WebView page opens an app.
 */
public interface ApproachWebViewListener {

    /**
     * @return false to interrupt the page's app open
     */
    boolean onCanOpenApp(DirectionInfo directionInfo, ApproachLogInfo logInfo);
}
