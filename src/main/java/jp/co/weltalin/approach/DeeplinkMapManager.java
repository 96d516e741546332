/*
 * Resolves a URL and action to a deep-link map entry, using per-host map lists cached in the
 * SQLite database and falling back to a network fetch for that host. Every piece of work is
 * submitted to the manager's single-thread executor, so lookups, cache refreshes, table resets and
 * write-backs run one at a time in submission order. A lookup reads the cache according to the
 * cache-control mode, fetches the host's maps when the cache gives no match, reports to the
 * listener, and then queues a task that writes the fetched list back to the cache.
 */
package jp.co.weltalin.approach;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.co.weltalin.approach.accessor.DeeplinkMapCacheDataAccessor;
import jp.co.weltalin.approach.data.DeeplinkMapData;
import jp.co.weltalin.approach.data.DeeplinkMapDataList;
import jp.co.weltalin.approach.database.ApproachDatabase;
import jp.co.weltalin.approach.database.DeeplinkMapCacheHelper;
import jp.co.weltalin.approach.request.HttpResponse;
import jp.co.weltalin.approach.util.DeeplinkMapMatchHelper;

import org.json.JSONException;

public class DeeplinkMapManager {

    /**
     * Receives the outcome of a getMatchDeepLinkMapData lookup.
     */
    public interface DeeplinkMatchListener {
        void onMatch(DeeplinkMapData mapData);
        void onNoMatch();
    }

    /**
     * Lazily created by getInstance and then reused for the life of the process.
     */
    public static DeeplinkMapManager instance;

    public ApproachDatabase database;
    public DeeplinkMapCacheDataAccessor cacheAccessor;
    public ExecutorService executor;

    /**
     * Each manager owns its own single-thread executor, which is what serializes all the tasks
     * this class submits.
     */
    public DeeplinkMapManager(@NonNull ApproachDatabase database,
                              @NonNull DeeplinkMapCacheDataAccessor cacheAccessor) {
        this.database = database;
        this.cacheAccessor = cacheAccessor;
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Builds the manager on the first call only; the database and accessor passed on later calls
     * are ignored once an instance exists.
     */
    public static DeeplinkMapManager getInstance(
            @NonNull ApproachDatabase database,
            @NonNull DeeplinkMapCacheDataAccessor cacheAccessor) {

        if (instance == null) {
            instance = new DeeplinkMapManager(database, cacheAccessor);
        }
        return instance;
    }

    /**
     * Returns at once and delivers the result through the listener later. maxStale becomes the
     * task's maxAge, the age limit used when reading cached maps.
     */
    public void getMatchDeepLinkMapData(@NonNull String url, @NonNull String action,
                                        ApproachParam.CacheControl cacheControl,
                                        int maxStale,
                                        @NonNull DeeplinkMatchListener matchRequestListener) {
        executor.submit(new MatchDeeplinkTask(this, url, cacheControl, maxStale,
                matchRequestListener, action));
    }

    /**
     * Queues a task that checks every host's cache age against maxAge and fetches fresh maps for
     * only the expired hosts in one request. For example, with hosts [a, b] where only b has
     * expired, getMap is called with [b]. Network errors are dropped without any retry.
     */
    public void refleshCacheIfNeeded(@NonNull final List<String> hosts, final int maxAge) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Check if host need to be reflesh
                List<String> hostNeedReflesh = new ArrayList<>();
                for (final String host : hosts) {
                    // Reads run synchronously inside the executor task, so every host is checked
                    // before any fetch starts.
                    boolean isExpired = (Boolean) database.read(new ApproachDatabase.DBProcess() {
                        @Override
                        public Object process(SQLiteDatabase sqLiteDatabase) {
                            return DeeplinkMapCacheHelper.isExpired(sqLiteDatabase, host, maxAge);
                        }
                    });
                    if (isExpired) {
                        hostNeedReflesh.add(host);
                    }
                }

                // Reflesh if needed
                if (hostNeedReflesh.size() == 0) {
                    return;
                }
                cacheAccessor.getMap(hostNeedReflesh, new DeeplinkMapCacheDataAccessor.MapCacheDataAccessorListener() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        String bodyString = response.getBodyString();
                        DeeplinkMapDataList mapDatas = null;
                        try {
                            // A parse failure is swallowed here rather than reported.
                            mapDatas = new DeeplinkMapDataList(bodyString);
                        } catch (JSONException e) {
                            // Do nothing
                        }
                        final DeeplinkMapDataList finalMapDatas = mapDatas;
                        // The write is queued back onto the manager's executor instead of running
                        // in the network callback, so it stays ordered with the other database
                        // work submitted here.
                        executor.submit(new Runnable() {
                            @Override
                            public void run() {
                                database.write(new ApproachDatabase.DBProcess() {
                                    @Override
                                    public Object process(SQLiteDatabase sqLiteDatabase) {

                                        DeeplinkMapCacheHelper.insertOrReplace(
                                                sqLiteDatabase, finalMapDatas);
                                        return null;
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                        // Do nothing
                    }
                });
            }
        });
    }

    /**
     * Runs on the same executor, so the table is cleared after any lookups or refreshes already
     * queued and before any queued later.
     */
    public void resetMapCache() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                database.write(new ApproachDatabase.DBProcess() {
                    @Override
                    public Object process(@NonNull SQLiteDatabase sqLiteDatabase) {
                        DeeplinkMapCacheHelper.resetTable(sqLiteDatabase);
                        return null;
                    }
                });
            }
        });
    }

    /**
     * One lookup. FORCE_CACHE and USE_CACHE read the cache first, while any other control goes
     * straight to the network. FORCE_CACHE returns no-match only when the read yields nothing; a
     * cached list without a match still falls through to the network fetch.
     */
    private class MatchDeeplinkTask implements Runnable {

        private final DeeplinkMapManager manager;
        private final String url;
        private final ApproachParam.CacheControl control;
        private final int maxAge;
        private final DeeplinkMatchListener listener;
        private final String action;

        MatchDeeplinkTask(DeeplinkMapManager manager,
                          String url,
                          ApproachParam.CacheControl control,
                          int maxAge,
                          DeeplinkMatchListener listener,
                          String action) {
            this.manager = manager;
            this.url = url;
            this.control = control;
            this.maxAge = maxAge;
            this.listener = listener;
            this.action = action;
        }

        @Override
        public void run() {
            // The host is the key both for cached rows and for the network fetch.
            String host = Uri.parse(url).getHost();
            if (control == ApproachParam.CacheControl.FORCE_CACHE
                    || control == ApproachParam.CacheControl.USE_CACHE) {

                DeeplinkMapDataList mapDatas =
                        (DeeplinkMapDataList) manager.database.read(new SelectMapsProcess(this, host));
                // A null read under USE_CACHE falls past this block to the network fetch.
                if (mapDatas == null) {
                    // No cached map data.
                    // If control is force-cache, return the match request
                    if (control == ApproachParam.CacheControl.FORCE_CACHE) {
                        listener.onNoMatch();
                        return;
                    }
                } else {
                    // When the cached list has no matching entry, control continues to the network
                    // fetch for both cache modes.
                    DeeplinkMapData deeplinkMapData = DeeplinkMapMatchHelper.getMatchDeeplink(url, action, mapDatas);
                    if (deeplinkMapData != null) {
                        listener.onMatch(deeplinkMapData);
                        return;
                    }
                }
            }

            // Network path; the outcome is handled by MapFetchListener.
            manager.cacheAccessor.getMap(host, new MapFetchListener(this));
        }

        /**
         * Task to select map data(s).
         */
        private class SelectMapsProcess implements ApproachDatabase.DBProcess {

            private final MatchDeeplinkTask task;
            private final String host;

            SelectMapsProcess(MatchDeeplinkTask task, String host) {
                this.task = task;
                this.host = host;
            }

            @Override
            public Object process(SQLiteDatabase sqLiteDatabase) {
                // FORCE_CACHE reads with an age limit of 0, and every other mode uses the caller's
                // maxStale.
                int maxAge = task.control == ApproachParam.CacheControl.FORCE_CACHE
                        ? 0 : task.maxAge;
                return DeeplinkMapCacheHelper.selectMaps(
                        sqLiteDatabase,
                        host,
                        maxAge);
            }
        }

        /**
         * Listener of map fetch result.
         */
        private class MapFetchListener implements DeeplinkMapCacheDataAccessor.MapCacheDataAccessorListener {

            private final MatchDeeplinkTask task;

            MapFetchListener(MatchDeeplinkTask task) {
                this.task = task;
            }

            /**
             * Parses the body, reports the match or no-match, and only on a match queues the list
             * for storage, so a fetch that matches nothing is not cached. Any exception thrown
             * while parsing or matching is reported as no match.
             */
            @Override
            public void onSuccess(HttpResponse response) {
                String bodyString = response.getBodyString();
                try {
                    DeeplinkMapDataList mapDatas = new DeeplinkMapDataList(bodyString);
                    DeeplinkMapData deeplinkMapData =
                            DeeplinkMapMatchHelper.getMatchDeeplink(task.url, task.action, mapDatas);
                    if (deeplinkMapData == null) {
                        task.listener.onNoMatch();
                        return;
                    }
                    task.listener.onMatch(deeplinkMapData);

                    // this.manager.executor is a single-thread executor.
                    task.manager.executor.submit(new StoreMapsTask(this, mapDatas));
                } catch (Exception e) {
                    // unable to read map data...assume no match
                    task.listener.onNoMatch();
                }
            }

            /**
             * The error itself is not passed to the listener; the lookup just reports no match.
             */
            @Override
            public void onError(Exception e) {
                // unable to complete map...assume no match
                task.listener.onNoMatch();
            }

            /**
             * Task to insert map datas.
             */
            class StoreMapsTask implements Runnable {

                private final MapFetchListener fetchListener;
                private final DeeplinkMapDataList list;

                /**
                 * Holds the parsed list so it can be written after the listener has already been
                 * answered.
                 */
                StoreMapsTask(MapFetchListener fetchListener, DeeplinkMapDataList list) {
                    this.fetchListener = fetchListener;
                    this.list = list;
                }

                @Override
                public void run() {
                    // Runs on the manager's executor, so the insert is ordered after the lookup
                    // that triggered it.
                    this.fetchListener.task.manager.database.write(new InsertMapsProcess(this));
                }

                class InsertMapsProcess implements ApproachDatabase.DBProcess {

                    private final StoreMapsTask storeTask;

                    InsertMapsProcess(StoreMapsTask storeTask) {
                        this.storeTask = storeTask;
                    }

                    @Override
                    public Object process(SQLiteDatabase sqLiteDatabase) {
                        // Stores the whole fetched list, not just the matched entry, so later
                        // lookups for other URLs on the same host can be answered from the cache.
                        DeeplinkMapCacheHelper.insertOrReplace(sqLiteDatabase, this.storeTask.list);
                        return null;
                    }
                }
            }
        }
    }
}
