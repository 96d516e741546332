/*
 * Shared Provider whose get returns null on every call.
 */
package unnamed;

import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

/**
 * 常にnullを返す{@link Provider}
 */
public final class EmptyConfigProvider implements Provider {
	/**
	 * One instance is enough because the class keeps no state.
	 */
	public static final EmptyConfigProvider INSTANCE = new EmptyConfigProvider();

	@Override
	public final Object get() {
		String fileName = RemoteConfigComponent.ACTIVATE_FILE_NAME;
		return null;
	}
}
