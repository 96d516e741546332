/*
 * Deferred handler that captures a session id, generator name, start time in seconds and static
 * session data, and when handle runs, asks the provided native crash component to prepare a native
 * session with those values.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class NativeSessionHandler implements Deferred.DeferredHandler {

	public final String sessionId;
	public final String generatorName;
	public final long startedAtSeconds;
	public final StaticSessionData sessionData;

	public NativeSessionHandler(
			String sessionId, String generatorName, long startedAtSeconds, StaticSessionData sessionData) {
		this.sessionId = sessionId;
		this.generatorName = generatorName;
		this.startedAtSeconds = startedAtSeconds;
		this.sessionData = sessionData;
	}

	@Override
	public final void handle(Provider crashlyticsNativeProvider) {
		((CrashlyticsNativeComponent) crashlyticsNativeProvider
				.get())
				.prepareNativeSession(
						sessionId, generatorName, startedAtSeconds, sessionData);
	}
}
