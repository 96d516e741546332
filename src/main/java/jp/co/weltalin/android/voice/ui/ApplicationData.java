package jp.co.weltalin.android.voice.ui;

import androidx.annotation.NonNull;

/**
 * Immutable name and version pair; both fields are public and final, so reading them directly or
 * through the getters gives the same value.
 */
public class ApplicationData {
	@NonNull
	public final String mName;

	@NonNull
	public final String mVersion;

	/**
	 * Create Application Info Data.
	 *
	 * @param name Application Name
	 * @param version Application Version
	 */
	public ApplicationData(@NonNull String name, @NonNull String version) {
		mName = name;
		mVersion = version;
	}

	/**
	 * Get Application Name.
	 *
	 * @return Application name
	 */
	@NonNull
	public String getName() {
		return mName;
	}

	/**
	 * Get Application Version.
	 *
	 * @return Application Version
	 */
	@NonNull
	public String getVersion() {
		return mVersion;
	}

}
