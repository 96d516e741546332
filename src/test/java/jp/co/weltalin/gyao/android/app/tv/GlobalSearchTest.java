/*
 * Covers both halves of TV global search. In the first test, the suggestion provider is registered
 * and queried through the content resolver for a keyword, and each row is flattened into a string
 * made of its extra data, title and duration. In the second, an ACTION_SEARCH intent carrying one
 * row's extra data is given to the searchable activity, which starts the TV main activity with
 * that id and finishes. The first test needs the content server and the INTERNET permission,
 * because the provider fetches its results over the network.
 */
package jp.co.weltalin.gyao.android.app.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import jp.co.weltalin.gyao.android.app.SearchSuggestionProvider;
import jp.co.weltalin.gyao.android.app.SearchableActivity_;
import jp.co.weltalin.gyao.android.app.TvMainActivity_;
import jp.co.weltalin.gyao.android.network.stub.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Android TV global search: the system asks the suggestion provider for a keyword, and each row
 * names a video that the catalogue holds; a picked row opens the TV shell on that video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class GlobalSearchTest {

    /**
     * This must be the authority the provider is registered under below, because it is also the
     * authority in the query URI.
     */
    private static final String AUTHORITY = "jp.co.weltalin.gyao.android.app";

    @Test
    public void suggestionsAreTheVideosOfTheMatchingPrograms() throws Exception {
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        Robolectric.setupContentProvider(SearchSuggestionProvider.class, AUTHORITY);

        Uri uri = Uri.parse("content://" + AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_QUERY + "/探偵");
        // The provider waits for its search like a binder thread; the answer arrives on the main thread.
        CompletableFuture<List<String>> rows = CompletableFuture.supplyAsync(() -> {
            List<String> ids = new ArrayList<>();
            // try-with-resources closes the cursor even if reading a column throws.
            try (Cursor cursor = app.getContentResolver().query(uri, null, " ?", new String[] {"探偵"}, null)) {
                while (cursor.moveToNext()) {
                    // Each row becomes one string of extra data, title and duration, such as the
                    // first expected entry: the episode id, the episode title and 1440000.
                    ids.add(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA))
                            + " " + cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1))
                            + " " + cursor.getLong(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_DURATION)));
                }
            }
            return ids;
        });
        // This loop has no cap: if the provider never answers, the test hangs here instead of
        // failing.
        while (!rows.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<String> expected = new ArrayList<>();
        expected.add("gy:anime-0001:anime-0001-01 第1話 消えた看板 1440000");
        expected.add("gy:anime-0001:anime-0001-02 第2話 雨の日の手紙 1440000");
        expected.add("gy:anime-0001:anime-0001-03 第3話 夜の時計台 1440000");
        // The comparison is list equality, so the rows must come back in episode order.
        assertEquals(expected, rows.get());
    }

    @Test
    public void aPickedSuggestionOpensTheTvShellOnItsVideo() {
        // EXTRA_DATA_KEY carries the picked row's intent extra data, which is the video id the
        // provider returned in the first test.
        Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.EXTRA_DATA_KEY, "gy:anime-0001:anime-0001-01");
        // Only create() is called, because the activity forwards the intent and finishes while it
        // is being created.
        SearchableActivity_ activity = Robolectric.buildActivity(SearchableActivity_.class, search).create().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TvMainActivity_.class.getName(), started.getComponent().getClassName());
        assertEquals("gy:anime-0001:anime-0001-01", started.getStringExtra(TvMainActivity_.GLOBAL_SEARCHED_VIDEO_EXTRA));
        assertTrue(activity.isFinishing());
    }
}
