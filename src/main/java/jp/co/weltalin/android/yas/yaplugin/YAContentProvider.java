/*
 * Hooks the analytics library into app startup through a content provider, which the platform
 * attaches before the Application's onCreate runs. attachInfo registers the activity lifecycle
 * tracker on the Application, and onCreate stamps the launch start time. The data methods are
 * stubs, so the provider serves no content.
 */
package jp.co.weltalin.android.yas.yaplugin;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import unnamed.AppLaunchTracker;

public class YAContentProvider extends ContentProvider {
	@Override
	public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
		// The query, insert, update, delete and type methods return 0 or null; the provider exists
		// only for its startup hooks.
		return 0;
	}

	@Override
	public String getType(@NonNull Uri uri) {
		return null;
	}

	@Override
	public Uri insert(@NonNull Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		// Called from super.attachInfo, so the start time is recorded after the lifecycle
		// callbacks are registered.
		AppLaunchTracker.startTime = System.currentTimeMillis();
		return false;
	}

	@Override
	public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public void attachInfo(Context context, ProviderInfo info) {
		try {

			if (AppLaunchTracker.tracker == null) {
				AppLaunchTracker.tracker = new ActivityLifecycleTracker();
			}

			if (AppLaunchTracker.tracker != null) {
				// The cast assumes the attached context is the Application; if it fails, the catch
				// below swallows it and no tracker is registered.
				Application app = (Application) context;
				if (AppLaunchTracker.tracker == null) {
					AppLaunchTracker.tracker = new ActivityLifecycleTracker();
				}

				app.registerActivityLifecycleCallbacks(AppLaunchTracker.tracker);
			}
		} catch (Throwable ignore) {
		}
		// Runs even when registration failed, because the framework needs the provider info
		// attached to create the provider.
		super.attachInfo(context, info);
	}
}
