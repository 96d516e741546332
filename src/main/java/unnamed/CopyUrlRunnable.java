/*
 * Copies the request's URL to the system clipboard as plain text labelled url, then confirms with
 * a short toast that uses the browser library's copy message.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import androidx.browser.R;

public class CopyUrlRunnable implements Runnable {

    public final UrlCopyContext copyRequest;

    public CopyUrlRunnable(UrlCopyContext request) {
        this.copyRequest = request;
    }

    @Override
    public void run() {
        // The request's context serves both the clipboard service and the toast, so this must run
        // on a thread with a Looper.
        ClipboardManager clipboard = (ClipboardManager) this.copyRequest.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("url", this.copyRequest.url.toString());
        clipboard.setPrimaryClip(clipData);
        String toastMsg = this.copyRequest.context.getString(R.string.copy_toast_msg);
        Toast.makeText(this.copyRequest.context, toastMsg, Toast.LENGTH_SHORT).show();
    }
}
