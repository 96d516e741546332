/*
 * Translates page-view request callbacks into cookie-manager listener callbacks, mapping start,
 * success and failure to onGenerateStart, onGenerateSuccess and onGenerateFail. A null listener
 * makes every callback a no-op.
 */
package unnamed;

import jp.co.weltalin.android.customlog.CustomLogEICookieManagerErrorInfo;
import jp.co.weltalin.android.customlog.CustomLogEICookieManagerListener;
import jp.co.weltalin.customlogpv.YJPvErrorInfo;
import jp.co.weltalin.customlogpv.YJPvRequestListener;

public class CustomLogPvListenerAdapter implements YJPvRequestListener {
   public final CustomLogEICookieManagerListener listener;

   @Override
   public void requestFailed(YJPvErrorInfo errorInfo) {
      if (listener != null) {
         // Copies the error code, message and HTTP status into a new error-info object, because
         // the listener takes its own error type.
         CustomLogEICookieManagerErrorInfo info = new CustomLogEICookieManagerErrorInfo();
         info.setErrorCode(errorInfo.getErrorCode());
         info.setErrorMessage(errorInfo.getErrorMessage());
         info.setHttpStatusCode(errorInfo.getHttpStatusCode());
         listener.onGenerateFail(info);
      }
   }

   public CustomLogPvListenerAdapter(CustomLogEICookieManagerListener listener) {
      this.listener = listener;
   }

   @Override
   public void requestStart() {
      if (listener != null) {
         listener.onGenerateStart();
      }
   }

   @Override
   public void requestSuccess() {
      if (listener != null) {
         listener.onGenerateSuccess();
      }
   }
}
