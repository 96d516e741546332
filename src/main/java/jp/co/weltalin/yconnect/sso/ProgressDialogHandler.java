/*
 * setActivity and pause/resume follow the activity's lifecycle, and handleMessage reads that
 * shared state on the main thread. The dialog is built on the first SHOW, reused for each later
 * SHOW, and dropped on dismiss.
 */
package jp.co.weltalin.yconnect.sso;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows (message 1, obj = text) and dismisses (message 2) the login progress dialog on the main
 * thread. While paused, messages are kept and replayed on resume, so the dialog is never touched
 * while the activity is in the background.
 */
public class ProgressDialogHandler extends Handler {

    public static final int SHOW = 1;
    public static final int DISMISS = 2;

    /**
     * Holds copies of the messages that arrived while paused; resume replays them in arrival
     * order.
     */
    private final List<Message> pending = new ArrayList<>();
    private boolean paused;
    private Activity activity;
    private SpinnerProgressDialog dialog;

    public ProgressDialogHandler() {
        super(Looper.getMainLooper());
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        if (activity == null) {
            dismiss();
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        while (!pending.isEmpty()) {
            // Each replayed message goes back into the queue, so it is handled after resume
            // returns; if the handler is paused again by then, the message is copied into pending
            // again.
            sendMessage(pending.remove(0));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (paused) {
            // A copy is kept because the looper recycles msg once handleMessage returns.
            Message copy = new Message();
            copy.copyFrom(msg);
            pending.add(copy);
            return;
        }
        if (msg.what == SHOW) {
            // A SHOW that arrives with no live activity is dropped, not kept.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (dialog == null) {
                dialog = new SpinnerProgressDialog(activity);
                dialog.setCancelable(false);
            }
            dialog.setMessage((CharSequence) msg.obj);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else if (msg.what == DISMISS) {
            dismiss();
        }
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared so that the next SHOW builds a new dialog on whatever activity is current then.
        dialog = null;
    }
}
