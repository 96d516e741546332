/*
 * Stand-in for Google App Indexing's AppIndexApi (see AppIndex): keeps the app URIs whose view
 * has started and not yet ended.
 */
package com.google.android.gms.appindexing;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class AppIndexApi {

    private final Set<Uri> viewing = new LinkedHashSet<>();

    AppIndexApi() {
    }

    public synchronized void view(GoogleApiClient client, Activity activity, Uri appUri, String title,
            Uri webUrl, List<?> outLinks) {
        viewing.add(appUri);
    }

    public synchronized void viewEnd(GoogleApiClient client, Activity activity, Uri appUri) {
        viewing.remove(appUri);
    }

    public synchronized Set<Uri> viewing() {
        return new LinkedHashSet<>(viewing);
    }
}
