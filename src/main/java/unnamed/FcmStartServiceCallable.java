/*
 * When called, asks the ServiceStarter singleton to start the messaging service with the stored
 * context and intent. It returns whatever startMessagingService returns, which lets the start run
 * on an executor or task and its result be read there.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.ServiceStarter;

import java.util.concurrent.Callable;

public final class FcmStartServiceCallable implements Callable {

      public final Context context;
      public final Intent intent;

      public FcmStartServiceCallable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
      }

      @Override
      public final Object call() {
        Object lock = FcmBroadcastProcessor.c;
        return ServiceStarter.a().startMessagingService(context, intent);
      }
}
