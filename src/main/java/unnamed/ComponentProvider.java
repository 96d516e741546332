/*
 * Lazily builds one of two storage objects, chosen by which constructor set kind. Each get call
 * creates a new instance instead of caching one.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

public final class ComponentProvider implements Provider {
    public final Context context;
    // 0: data collection config storage, otherwise a storage for the given key
    public final int kind;
    public final Object source;

    public ComponentProvider(Context context, String source) {
        this.kind = 1;
        this.context = context;
        this.source = source;
    }

    public ComponentProvider(FirebaseApp app, Context initializer) {
        kind = 0;
        this.source = app;
        this.context = initializer;
    }

    @Override
    public final Object get() {
        // Kind 0 uses the app's persistence key and the Publisher from its component runtime. Any
        // other kind casts source to String and passes it to ContextStorage.
        switch(this.kind) {
            case 0:
                return new DataCollectionConfigStorage(this.context,
                        ((FirebaseApp)source)
                            .getPersistenceKey(),
                        (Publisher) ((FirebaseApp)source)
                            .componentRuntime
                                .get(Publisher.class));
            default:
                return new ContextStorage(this.context,(String)this.source);
        }
    }
}
