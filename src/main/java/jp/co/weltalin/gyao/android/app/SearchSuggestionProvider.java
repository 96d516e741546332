/*
 * Answers search-suggestion queries with a blocking video search and returns the results as a
 * MatrixCursor in the suggestion column layout. query checks the URI, takes the first selection
 * argument as the search text and passes it to searchVideos. searchVideos starts one fetch on a
 * ListDataSource, polls its fetching flag for up to 3 seconds, then turns each Video into a row
 * with toRow. onCreate has to run first because it sets damClient, which every search reads.
 */
package jp.co.weltalin.gyao.android.app;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import java.sql.Time;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.foundation.MapUtil;
import jp.co.weltalin.gyao.foundation.ObservableProperty;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.network.DamClient_;
import jp.co.weltalin.gyao.foundation.network.ListDataSource;
import jp.co.weltalin.gyao.foundation.value.Image;
import jp.co.weltalin.gyao.foundation.value.Video;

import rx.functions.Func1;

import unnamed.SearchVideoFunc;

public class SearchSuggestionProvider extends ContentProvider {

    public static final String WORDS_MIME_TYPE = "vnd.android.cursor.dir/jp.co.weltalin.gyao.android.app";

    private static final String logTag = SearchSuggestionProvider.class.getName();

    // UriMatcher stuff
    private static final UriMatcher uriMatcher = buildUriMatcher();

    /**
     * toRow fills its arrays in exactly this order, 14 entries, so a column added, removed or
     * moved here must change at the same index there.
     */
    private static final String[] cursorColumns = new String[] {
            BaseColumns._ID,
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_TEXT_2,
            SearchManager.SUGGEST_COLUMN_ICON_1,
            SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE,

            SearchManager.SUGGEST_COLUMN_CONTENT_TYPE,

            SearchManager.SUGGEST_COLUMN_IS_LIVE,
            SearchManager.SUGGEST_COLUMN_AUDIO_CHANNEL_CONFIG,

            SearchManager.SUGGEST_COLUMN_PURCHASE_PRICE,
            SearchManager.SUGGEST_COLUMN_RENTAL_PRICE,
            SearchManager.SUGGEST_COLUMN_RATING_STYLE,
            SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR,
            SearchManager.SUGGEST_COLUMN_DURATION,
            SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA,
    };

    // UriMatcher code for search suggestion queries
    private static final int SEARCH = 2;

    DamClient damClient;
    @Override
    public boolean onCreate() {
        Log.v(logTag, "onCreate:");
        damClient = DamClient_.getInstance_(getContext());
        return false;
    }

    /**
     * Builds up a UriMatcher for search suggestion queries.
     */
    private static UriMatcher buildUriMatcher() {
        // Any URI not added below gives NO_MATCH, which query and getType turn into
        // IllegalArgumentException through their default branches.
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // to get definitions...
        Log.d(logTag, "suggest_uri_path_query: "+SearchManager.SUGGEST_URI_PATH_QUERY);

        // Both the bare suggestion path and that path with one more segment map to SEARCH. The
        // extra segment is never read, because query takes the text from selectionArgs.
        matcher.addURI("jp.co.weltalin.gyao.android.app", SearchManager.SUGGEST_URI_PATH_QUERY,SEARCH);
        matcher.addURI("jp.co.weltalin.gyao.android.app",SearchManager.SUGGEST_URI_PATH_QUERY + "/*",SEARCH);
        return matcher;
    }

    /**
     * Handles the search suggestion queries from the Search Manager.
     * The selectionArgs argument must carry the search query as the first element.
     * All other arguments are ignored.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // Use the UriMatcher to see what kind of query we have
        Log.v(logTag, "query");
        switch (uriMatcher.match(uri)) {
            case SEARCH:
                // Only a null array is rejected here; an empty array passes and then fails with
                // ArrayIndexOutOfBoundsException at selectionArgs[0].
                if (selectionArgs == null) {
                    throw new IllegalArgumentException(
                            "selectionArgs must be provided for the Uri: " + uri);
                }
                Log.d(logTag, "search suggest: " + selectionArgs[0]
                        + " URI: "+uri+
                        " args:"+selectionArgs.length);

                return searchVideos(selectionArgs[0]);
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
    }

    private Cursor searchVideos(String query)  {
        Func1 func = SearchVideoFunc.create(damClient);

        // toRow reads id, title, duration and the image list; serviceId is not read in this file.
        Map params = MapUtil.create(new String[]{"query", query, "fields","id,title,duration,images,serviceId"});

        ObservableProperty<ListDataSource> p
                = new ObservableProperty<>(null);
        p.set(new ListDataSource(func
                        , damClient.buildSearchVideoListPath(params)
        ));

        p.get().fetchNextList();

        // wait at most 3 seconds for the fetch to finish
        long timeout = 3000L;
        // Polls in 100 ms steps and stops as soon as the fetching flag reads false, or after 30
        // waits when timeout reaches 0. Whatever getItemList holds at that moment becomes the
        // cursor, so a fetch still running after 3 seconds is not waited for.
        while((Boolean) p.get().getFetching().get() && timeout > 0) {
            waitMillis(100L);
            timeout -= 100L;
        }
        List<Video> videoList = p.get().getItemList();

        MatrixCursor cursor = new MatrixCursor(cursorColumns);

        // One row per video in list order; an empty list gives a cursor with the columns and no
        // rows.
        for (Video video : videoList) {
            cursor.addRow(toRow(video));
        }

        return cursor;
    }

    /**
     * synchronized is needed because Object.wait throws IllegalMonitorStateException unless the
     * caller holds this object's monitor. An interrupt ends the wait early and is only printed,
     * yet searchVideos still counts the full 100 ms.
     */
    private synchronized void waitMillis(long millis) {
        try {
            this.wait(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Values must follow cursorColumns order. The card image is the last entry of the image list,
     * or null when the list is empty. The duration must be in "hh:mm:ss" form, or Time.valueOf throws.
     * Subtracting the value for "00:00:00" cancels the time-zone offset and leaves milliseconds,
     * so "00:01:30" gives 90000.
     */
    private Object[] toRow(Video video) {
        // Matched index by index to cursorColumns: the video id is both _ID and the intent extra
        // data, the raw duration string is the second text line, and content type, live flag,
        // audio config, prices, rating style and year are the same fixed values for every row.
        return new Object[] {
                video.getId(),
                video.getTitle(),
                video.getDuration(),
                R.mipmap.ic_launcher,
                video.getImageList().isEmpty() ? null
                        : ((Image)video.getImageList().get(video.getImageList().size() - 1)).getUrl(),
                "video/mp4",

                false,
                "2.0",

                "Free",
                "Free",
                0,
                "",
                Time.valueOf(video.getDuration()).getTime()
                        - Time.valueOf("00:00:00").getTime(),
                video.getId(),
        };
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case SEARCH:
                return SearchManager.SUGGEST_MIME_TYPE;
            case 0:
                return WORDS_MIME_TYPE;
            case 3:
                return "vnd.android.cursor.item/vnd.android.search.suggest";
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    /**
     * Writes are ignored: insert returns null, and update and delete report zero affected rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(
            Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
