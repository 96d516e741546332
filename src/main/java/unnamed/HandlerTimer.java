/*
 * Schedules a single pending timer message on the main looper for a DispatchManager, to be handled
 * by a HandlerTimerCallback.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.internal.gtm.zzdj;
import com.google.android.gms.tagmanager.zzfq;

public final class HandlerTimer implements zzfq {
    public final DispatchManager owner;
    public Handler handler;

    public HandlerTimer(DispatchManager owner, TimerOptions options){
        this.owner = owner;
        this.handler = new zzdj(owner.context.getMainLooper(), new HandlerTimerCallback(this));
    }

    @Override
    public final void cancel() {
        this.handler.removeMessages(1, DispatchManager.messageToken);
    }

    @Override
    public final void zzh(long time) {
        Handler handler = this.handler;
        // Any pending message with what 1 and the shared token is removed first, so at most one
        // stays queued. zzh delays it by the given milliseconds, and zzjt sends it at once.
        handler.removeMessages(1, DispatchManager.messageToken);
        Message message = handler.obtainMessage(1, DispatchManager.messageToken);
        handler.sendMessageDelayed(message, time);

    }

    @Override
    public final void zzjt() {
        Handler handler = this.handler;
        handler.removeMessages(1, DispatchManager.messageToken);
        Message message = handler.obtainMessage(1, DispatchManager.messageToken);
        handler.sendMessage(message);
    }
}
