/*
 * Collects analytics records on a background executor and delivers them as JSON batches over HTTP
 * or HTTPS to a configurable host. Each log call first removes caller keys starting with "cex_"
 * and formats a record. While an activity is started, the record waits in a database-backed
 * storage or an in-memory queue; otherwise it is sent at once. flushLogs sends storage rows, then
 * queued records, after pruning old rows. It is triggered by a self-reposting delayed task, by a
 * send counter, or by every log call when immediateFlush is false. Stored rows are marked in
 * flight before sending, then deleted or reset by HTTP status, and init must succeed first or log
 * and logNow drop records.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.room.RoomDatabase;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.yas.core.BufferDatabaseHolder;
import jp.co.weltalin.android.yas.core.BufferDatabaseInitializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its public fields are shared between the calling thread and tasks run on executor: storage,
 * queue, host, useHttps, context and foregroundState are read inside those tasks.
 */
public class YasCoreLogger implements AnalyticsCore {

    /**
     * 送信カウンタがこの値に達したらflushLogsを呼ぶ。
     */
    private static final int FLUSH_SENT_LIMIT = 50;

    /**
     * falseの場合はログ送信のたびにflushLogsを呼ぶ。
     */
    public boolean immediateFlush = true;

    /**
     * flushTaskを遅延起動するまでの時間（ミリ秒）。
     */
    private static final long FLUSH_DELAY = 5000;

    /**
     * アプリのコンテキスト。
     */
    public Context context = null;

    /**
     * HTTPSで送信する場合はtrue、HTTPで送信する場合はfalse。
     */
    public boolean useHttps = true;

    /**
     * ログ送信先のホスト名。
     */
    public String host = "beacon.example";

    /**
     * メインスレッド外で処理を行うハンドラ。
     */
    public ErrorStore executor = new ErrorStore();

    /**
     * flushTaskが実行待ちならtrue、遅延タスクが登録されていなければfalse。
     */
    public boolean flushScheduled = false;

    /**
     * 送信カウンタ。
     */
    public int sendCount = 0;

    /**
     * 初期化済みのときtrue。
     */
    @VisibleForTesting
    public boolean initialized = false;

    /**
     * ログストレージ
     */
    public LogStorage storage;

    /**
     * ログキュー
     */
    public LogQueue queue;

    /**
     * ログ送信用のHTTPクライアント。
     * 送信先URL、ヘッダ、送信データを渡して送信する。
     */
    public BeaconSender2 httpSender = new BeaconSender2();

    /**
     * アクティビティのライフサイクルを追跡してアプリのバックグラウンド検出を行うクラス。
     */
    public ForegroundActivityTracker foregroundState = new ForegroundActivityTracker();

    /**
     * flushLogs()を定期的に呼び出すタスク。フォアグラウンド中は自身を再登録する。
     */
    public Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            try {
                // flushLogs only schedules work on executor, so the re-post decision below is made
                // right away and does not wait for the send to finish.
                flushLogs();

                String msg = "アプリがバックグラウンド状態なので、次のflushLogの登録を解除します。";
                // Re-posting only while an activity is started makes the timer stop on its own in
                // the background; a later startFlushTimer call restarts it because flushScheduled
                // is then false.
                if (foregroundState.isAnyActivityStarted()) {
                    /* flushLogs()を遅延起動するためにタスクを再登録する */
                    executor.postDelayed(flushTask, FLUSH_DELAY);
                    msg = "アプリがフォアグラウンド状態なので、次のflushLogを登録します。";
                } else {
                    /* バックグラウンド状態なら登録を解除する */
                    flushScheduled = false;
                }
                KirbyLogger.info(msg);
            } catch (Throwable t) {
                // Clearing the flag on any failure lets a later startFlushTimer call post the task
                // again instead of treating it as still pending.
                flushScheduled = false;
            }
        }
    };

    @Override
    public void init(Context context) {
        // Calls after a successful init return here, so lifecycle callbacks are not registered a
        // second time.
        if (initialized) return;

        /* コンテキスト必須、nullならエラーとして抜ける */
        if (context == null) {
            KirbyLogger.error("アプリのコンテキストがnullです。内部実装の初期化に失敗したため、ログが送信されません。");
            initialized = false;
            return;
        }

        /* コンテキストを記憶する */
        if (this.context == null) {
            // A context stored earlier is kept; the passed context is still the one handed to the
            // error reporter below.
            this.context = context;
        }

        /* ログストレージを作る */
        if (storage == null) {
            // The field is assigned before the database opens so that on failure it can be reset
            // to null below, leaving log to use only the queue or direct sending.
            LogStorage newStorage = storage = new LogStorage();
            boolean opened;
            try {
                // Any throwable while building the buffer database initializer counts as failure.
                newStorage.bufferDatabase = new BufferDatabaseInitializer(this.context);
                opened = true;
            } catch (Throwable t) {
                t.printStackTrace();
                opened = false;
            }
            if (!opened) {
                /* 開いたデータベースを閉じてバッファリングを無効にする */
                try {
                    // Closing and nulling the shared holder under its class lock means every later
                    // dao lookup in this class sees null and skips database work.
                    synchronized (BufferDatabaseHolder.class) {
                        RoomDatabase database = BufferDatabaseHolder.database;
                        if (database != null) {
                            database.close();
                            synchronized (BufferDatabaseHolder.class) {
                                BufferDatabaseHolder.database = null;
                                BufferDatabaseHolder.dao = null;
                            }
                        }
                    }
                } catch (Throwable t) {
                    KirbyLogger.error("バッファのクローズに失敗しました。");
                    KirbyLogger.logThrowable(t);
                }
                storage = null;
                KirbyLogger.error("ログバッファリング機能開始に失敗しました。ログは発生の都度送信されます。");
            }
        }

        /* ログキューを作る */
        if (queue == null) {
            // The queue exists after a successful init even when storage was opened, so log always
            // has the second fallback.
            queue = new LogQueue();
        }

        /* foreground検知を登録する。 */
        Application app = (Application) this.context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(foregroundState);

        /* エラーリポーターを初期化する。 */
        initializeErrorReporter(context);

        /* 初期化済みとする。 */
        initialized = true;
    }

    @Override
    public String getVersion() {
        return "1.8.1";
    }

    @Override
    public String getLoggerName() {
        return "YASCoreLogger-Android";
    }

    @Override
    public void setLogLevel(int level) {
        // Values outside 1 to 4 are ignored without a warning, so 0 or 5 leave the current level;
        // the class lock serializes this write with other code locking KirbyLogger.
        synchronized (KirbyLogger.class) {
            if (1 <= level && level <= 4) {
                KirbyLogger.logLevel = level;
            }
        }
    }

    @Override
    public void setImmediateFlush(boolean immediate) {
        this.immediateFlush = immediate;
    }

    @Override
    public void startFlushTimer() {
        // Posting only when nothing is pending stops several flushTask copies from stacking, since
        // each copy would re-post itself and multiply the flush rate.
        if (flushScheduled == false) {
            executor.postDelayed(flushTask, FLUSH_DELAY);
            flushScheduled = true;
        }
    }

    /**
     * 古いバッファを削除し、ストレージとキューにある送信待ちのログを別スレッドで送信します。<br>
     * 呼び出すと送信カウンタを0に戻します。
     */
    @Override
    public void flushLogs() {
        // The caller only schedules the prune and send; the send counter is reset below before
        // this task has run.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    /* 古いバッファを削除する。 */
                    LogStorage currentStorage = storage;
                    if (currentStorage != null) {
                        try {
                            // The limit is handed to deleteExpired, which decides which stored
                            // rows count as old.
                            long bufferLimit = 300;
                            // Every DAO access in this class locks BufferDatabaseHolder.class,
                            // matching the close-and-null in init, so the dao cannot be cleared
                            // during a call.
                            synchronized (BufferDatabaseHolder.class) {
                                LogEntryDao dao = BufferDatabaseHolder.dao;
                                if (dao != null && bufferLimit >= 0L) {
                                    dao.deleteExpired(bufferLimit);
                                }
                            }
                        } catch (Throwable t) {
                            KirbyLogger.error("バッファ削除に失敗しました。");
                            KirbyLogger.logThrowable(t);
                        }
                    }

                    /* バッファリングされていたログとキューのログを送信する。 */
                    flushStoredLogs(YasCoreLogger.this);
                } catch (Throwable t) {
                    KirbyLogger.error("予期せぬエラーでログの定期送信に失敗しました。");
                    KirbyLogger.logThrowable(t);
                }
            }
        });


        /* 送信カウンターを戻す */
        sendCount = 0;
    }

    /**
     * ストレージ、もしくはキューに入っている送信待ちのログを送信する。
     */
    public static void flushStoredLogs(YasCoreLogger logger) {
        /* ストレージに入っているログを送信 */
        LogStorage storage = logger.storage;
        // With buffering off, only the in-memory queue is sent.
        if (storage != null) {
            new ArrayList<>();
            List<LogEntry> entries;
            synchronized (BufferDatabaseHolder.class) {
                LogEntryDao dao = BufferDatabaseHolder.dao;
                if (dao != null) {
                    // Status 0 marks rows waiting to be sent; sendLogs writes 0 back when a send
                    // fails, so those rows are read again here on the next flush.
                    entries = dao.findByStatus(0);
                } else {
                    entries = null;
                }
            }

            /* 送信対象のログを送信中の状態にする */
            if (entries != null && entries.size() != 0) {
                ArrayList<Long> entryIds = new ArrayList<>();
                for (LogEntry entry : entries) {
                    entryIds.add(Long.valueOf(entry.id));
                }
                if (entryIds.size() > 0) {
                    synchronized (BufferDatabaseHolder.class) {
                        LogEntryDao dao = BufferDatabaseHolder.dao;
                        if (dao != null) {
                            // Marking rows as 1 before sending keeps a later read of status 0 from
                            // picking them up again while they are in flight.
                            dao.updateStatus(1, entryIds);
                        }
                    }
                }
            }

            if (entries != null && entries.size() != 0) {
                // Records are keyed by row id so LogFormatter can group them into batches that
                // each carry the ids needed to delete or reset exactly those rows.
                HashMap<Long, String> logMap = new HashMap<>();
                for (LogEntry entry : entries) {
                    logMap.put(entry.id, entry.log);
                }
                List<LogFlushTask> flushList = LogFormatter.createFlushTasks(logMap);
                if (flushList != null) {
                    for (LogFlushTask flushTask : flushList) {
                        // Each batch is posted synchronously on this thread, one request per
                        // batch.
                        logger.sendLogs(flushTask.logList, flushTask.entryIdList);
                    }
                }
            }
        }

        /* キューに入っているログを送信する。 */
        LogQueue queue = logger.queue;
        boolean empty;
        synchronized (queue) {
            empty = queue.entries.isEmpty();
        }
        if (!empty) {
            LogQueue currentQueue = logger.queue;
            ArrayList<LogEntry> queuedEntries;
            // Polls exactly the size seen under the lock, so the drain is atomic with respect to
            // other code synchronizing on the queue; records added afterwards wait for the next
            // flush.
            synchronized (currentQueue) {
                queuedEntries = new ArrayList<>();
                int size = currentQueue.entries.size();
                for (int i = 0; i < size; i++) {
                    queuedEntries.add((LogEntry) currentQueue.entries.poll());
                }
            }
            if (queuedEntries.size() != 0) {
                HashMap<Long, String> logMap = new HashMap<>();
                for (LogEntry entry : queuedEntries) {
                    logMap.put(entry.id, entry.log);
                }
                List<LogFlushTask> queueList = LogFormatter.createFlushTasks(logMap);
                if (queueList != null) {
                    for (LogFlushTask queueTask : queueList) {
                        // Null ids tell sendLogs that these records have no database rows to
                        // delete or reset after the request.
                        logger.sendLogs(queueTask.logList, null);
                    }
                }
            }
        }
    }

    /**
     * ログの送信先URLを返す。
     *
     * @param endPoint エンドポイントドメイン（APIの前の部分）。
     * @param useHttps HTTPSならtrue、HTTPならfalse。
     * @return ログの送信先URL。
     */
    private String getEndpoint(String endPoint, boolean useHttps) {
        StringBuilder sb = new StringBuilder();

        if (useHttps) {
            sb.append("https");
        } else {
            sb.append("http");
        }
        sb.append("://");

        return ReportUtils.appendBoth(sb, endPoint, "/api/v1/stream/");
    }

    /**
     * Builds the URL, headers and a JSON body with the records under "r" and optional batch values
     * under "bp", posts synchronously, then settles stored rows by status code.
     */
    public final void sendLogs(List<String> srcLogList, @Nullable List<Long> entryIdList) {
        List<String> logList = srcLogList;

        /* 送信先URLとヘッダを作る */
        String url = getEndpoint(host, useHttps);
        // Headers are rebuilt on every send, so a change to useHttps affects whether the next
        // request carries an Authorization header.
        HashMap<String, String> header = buildHeader(context);

        /* バッチパラメータを作る */
        HashMap<String, Object> batchParam = null;
        if (context != null) {
            batchParam = new HashMap<>();
            String adId = null;
            boolean limitAdTracking = false;
            // On the main thread the advertising ID lookup is skipped, so the batch lacks cex_adid
            // and cex_ioadid but still carries cex_cst.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                /* 広告IDはメインスレッドからは取得できない。 */
                KirbyLogger.warn("広告IDの取得に失敗しました。広告ID取得メソッドはメインスレッドからは呼べません。");
            } else {
                AdvertisingIdClient.Info adInfo = null;
                String adIdError = "広告IDの取得に失敗しました。バージョンが古い可能性があります。";
                Throwable adIdThrowable = null;
                try {
                    // A blocking lookup; each caught exception type selects its own warning text,
                    // and any failure leaves adInfo null.
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                } catch (IOException e) {
                    adIdThrowable = e;
                } catch (GooglePlayServicesNotAvailableException e) {
                    adIdThrowable = e;
                    adIdError = "広告IDの取得に失敗しました。必要なライブラリが存在しない可能性があります。";
                } catch (Throwable t) {
                    adIdThrowable = t;
                    adIdError = "広告IDの取得に失敗しました。不明なエラーです。";
                }
                if (adIdThrowable != null) {
                    KirbyLogger.warn(adIdError);
                    KirbyLogger.logThrowable(adIdThrowable);
                    adInfo = null;
                }
                if (adInfo != null) {
                    adId = adInfo.getId();
                    limitAdTracking = adInfo.isLimitAdTrackingEnabled();
                }
            }
            // Both advertising keys are added together and only when a non-empty ID was read.
            if (!TextUtils.isEmpty(adId)) {
                batchParam.put("cex_adid", adId);
                batchParam.put("cex_ioadid", limitAdTracking);
            }
            /* 現在時刻（client send time） */
            batchParam.put("cex_cst", System.currentTimeMillis());
        }

        /* 送信用JSON文字列を生成する。 */
        String jsonString = null;
        if (logList != null && logList.size() != 0) {
            try {
                JSONObject payload = new JSONObject();
                JSONArray records = new JSONArray();
                for (String log : logList) {
                    // Each record string must parse as a JSON object; one bad record drops the
                    // whole batch.
                    records.put(new JSONObject(log));
                }
                payload.put("r", records);
                if (batchParam != null && batchParam.size() > 0) {
                    // With a null context, batchParam stays null and "bp" is left out of the body.
                    payload.put("bp", new JSONObject(batchParam));
                }
                jsonString = payload.toString();
            } catch (JSONException e) {
                KirbyLogger.error("送信クエリ生成に失敗しました。情報がJSONフォーマットではありません。このデータは送信されません。");
                KirbyLogger.logThrowable(e);
                ErrorReporter reporter = ErrorReporter.getInstance();
                // The JSON failure is also handed to the error reporter, posted with zero delay on
                // the reporter's own executor.
                reporter.executor.postDelayed(new ErrorReportTask(reporter, "JSON変換エラー",
                        "送信クエリ生成に失敗しました。情報がJSONフォーマットではありません。このデータは送信されません",
                        e), 0L);
                jsonString = null;
            }
        }
        // Covers both an empty or null logList and a JSON failure above; nothing is posted in
        // either case.
        if (TextUtils.isEmpty(jsonString)) {
            KirbyLogger.error("送信データ生成に失敗しました。ログは送信されません。");
            return;
        }

        /* ログ送信 */
        int resultStatusCode = httpSender.postData(url, header, jsonString);

        /* バッファリングされているログを削除 */
        if (entryIdList != null && storage != null) {
            // 2xx means accepted and 4xx means the server rejected the data, so neither is
            // retried; for example, 404 deletes the rows while 503 resets them for the next flush.
            if ((200 <= resultStatusCode && resultStatusCode <= 299)
                    || (400 <= resultStatusCode && resultStatusCode <= 499)) {
                /* HTTP 2xx or 4xxの場合はバッファを削除 */
                try {
                    synchronized (BufferDatabaseHolder.class) {
                        LogEntryDao dao = BufferDatabaseHolder.dao;
                        if (dao != null) {
                            dao.delete(entryIdList);
                        }
                    }
                } catch (Throwable t) {
                    KirbyLogger.error("バッファからログの削除に失敗しました。");
                    KirbyLogger.logThrowable(t);
                }
            } else {
                /* その他の場合、バッファ内のログのロールバック処理を行う */
                try {
                    synchronized (BufferDatabaseHolder.class) {
                        LogEntryDao dao = BufferDatabaseHolder.dao;
                        if (dao != null) {
                            // Resetting to status 0 makes flushStoredLogs read these rows again on
                            // its next run.
                            dao.updateStatus(0, entryIdList);
                        }
                    }
                } catch (Throwable t) {
                    KirbyLogger.error("ロールバック処理に失敗しました。ログを数件ロストした可能性があります。");
                    KirbyLogger.logThrowable(t);
                }
            }
        }
    }

    private HashMap<String, String> buildHeader(Context context) {
        HashMap<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json; charset=utf-8");

        /* User-Agent ヘッダを設定する。未取得ならWebSettingsから取得してキャッシュする。 */
        String ua;
        // The user agent is cached in SessionInfo under its class lock, so WebSettings is queried
        // only until a non-empty value has been stored.
        synchronized (SessionInfo.class) {
            if (TextUtils.isEmpty(SessionInfo.userAgent)) {
                if (context != null) {
                    try {
                        // Only attempted while no user agent is cached and a context exists; a
                        // failure leaves defaultUserAgent as it was.
                        SessionInfo.defaultUserAgent = WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable t) {
                        KirbyLogger.warn("WebSettingsからのUserAgent取得に失敗しました。代わりに空文字が送信されます。");
                        KirbyLogger.logThrowable(t);
                    }
                }
                if (!TextUtils.isEmpty(SessionInfo.defaultUserAgent)) {
                    SessionInfo.userAgent = SessionInfo.defaultUserAgent;
                }
                if (TextUtils.isEmpty(SessionInfo.userAgent)) {
                    KirbyLogger.warn("UserAgentの取得に失敗しました。ログは送信しますが、一部の情報が取得できません。");
                }
            }
            ua = SessionInfo.userAgent;
        }
        // The header is set even when no user agent was found, in which case the value may be null
        // or empty.
        header.put("User-Agent", ua);

        /* アプリ固有のヘッダを設定する。コンテキストが nullの場合は行わない */
        if (context != null) {
            HashMap<String, String> appHeaderParam = new HashMap<>();
            // Read from shared preferences opened with mode 0, defaulting to an empty string that
            // the filter below drops.
            String equipmentId = context.getSharedPreferences("YJADSDK", 0).getString("APPBCOOKIE", "");
            if (!TextUtils.isEmpty(equipmentId)) {
                appHeaderParam.put("x-z-equipmentid", equipmentId);
            }

            /* ACookieヘッダを追加する。ライブラリがない場合は追加しない。 */
            String acookieValue;
            try {
                // Reflection lets this code run when the optional class is absent, which surfaces
                // as ClassNotFoundException; getValue is invoked with a null receiver, so it must
                // be static.
                Class<?> acookieLibrary = Class.forName("jp.co.weltalin.android.ads.acookie.YJACookieLibrary");
                acookieValue = (String) acookieLibrary.getMethod("getValue").invoke(null);
                if (acookieValue == null || acookieValue.isEmpty()) {
                    acookieValue = null;
                }
            } catch (ClassNotFoundException e) {
                KirbyLogger.info("YJACookieLibraryクラスが見つかりません。ACookieは取得されません。");
                acookieValue = null;
            } catch (Throwable t) {
                KirbyLogger.info("ACookie取得時に予期せぬエラーが発生しましたため、ACookieは取得されません。");
                KirbyLogger.logThrowable(t);
                acookieValue = null;
            }
            if (acookieValue != null) {
                appHeaderParam.put("x-z-yahooj-a-cookie", acookieValue);
            }

            /* キーと値が空でないものだけをヘッダに設定する。 */
            for (Map.Entry<String, String> p : appHeaderParam.entrySet()) {
                String key = p.getKey();
                String value = p.getValue();
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                    continue;
                }

                header.put(key, value);
            }

            /* HTTPSの場合のみ認証ヘッダを追加する */
            if ((TextUtils.isEmpty(SessionInfo.getApaId(context)) == false) && (useHttps)) {
                StringBuilder sb = new StringBuilder("Bearer ");
                sb.append(SessionInfo.getApaId(context));
                header.put("Authorization", sb.toString());
            }
        }

        return header;
    }

    /**
     * ログを送信する。
     *
     * @param table ログの種別
     * @param event イベントの種別
     * @param ycl ログの付加データ
     * @param data 文字列化されたログデータ（key-value形式のJSON文字列）。
     *             "cex_"で始まるキーが含まれていた場合は事前に削除して送信される。
     */
    @Override
    public void log(final String table, final String event, final String ycl, final String data) {
        if (!initialized) {
            KirbyLogger.error("内部実装の初期化が完了していないため、ログが送信されません。");
            return;
        }
        // The time is taken on the caller thread so the record keeps the moment of the call even
        // when the executor runs the task later.
        final long time = System.currentTimeMillis();
        // Counted before formatting, so a record that later fails to format still counts toward
        // the flush limit.
        sendCount++;

        /* メインスレッドを塞がないように別スレッドで処理する */
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // For null or invalid JSON, removeCexKeys returns the input unchanged and the
                    // formatter receives it as is.
                    String safeData = YasCoreLogger.removeCexKeys(YasCoreLogger.this, data);
                    String log = LogFormatter.format(table, event, ycl, safeData, null, time);
                    // A null from the formatter drops the record without a log message.
                    if (log == null) {
                        return;
                    }

                    // Next, in the foreground the record goes to storage, or to queue when storage
                    // is null; with no started activity it is sent alone at once, so background
                    // records skip batching.
                    ArrayList<String> logList = new ArrayList<>();
                    logList.add(log);

                    /* ログをストレージ -> キュー -> サーバーの優先順で処理する。 */
                    if (storage != null && foregroundState.isAnyActivityStarted()) {
                        /* ストレージに保存する。 */
                        storage.enqueue(logList);
                    } else if (queue != null && foregroundState.isAnyActivityStarted()) {
                        /* キューに保存する。 */
                        queue.enqueue(logList);
                    } else {
                        /* すぐに送信する。 */
                        sendLogs(logList, null);
                    }
                } catch (Throwable t) {
                    KirbyLogger.error("予期せぬエラーでログ送信に失敗しました。");
                    KirbyLogger.logThrowable(t);
                }
            }
        });

        /* immediateFlushがfalseの場合は毎回フラッシュを行う。 */
        if (!immediateFlush) {
            // Because flushLogs zeroes sendCount synchronously, the limit check below does not
            // flush a second time for the same call.
            flushLogs();
        }

        /* ログを一定数送信したらフラッシュを行う。 */
        if (sendCount >= FLUSH_SENT_LIMIT) {
            // For example, with immediateFlush true, call 50 brings sendCount to 50, flushes, and
            // resets it to 0.
            flushLogs();
        }
    }

    /**
     * key-value形式のJSON文字列から"cex_"で始まるキーを削除する。<br>
     * "cex_"で始まるキーはバッチ情報に使用されるため、dataパラメータ内では利用できない。<br>
     *
     * @param logger 呼び出し元のロガー。
     * @param json 入力となるJSON文字列。
     * @return "cex_"で始まるキーを削除したJSON文字列。入力文字列が"cex_"で始まるキーを持たない場合は入力文字列をそのまま戻す。
     *            また入力文字列がJSON文字列として正しくない場合もそのまま戻す。
     */
    public static String removeCexKeys(YasCoreLogger logger, String json) {
        String removedJson;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Keys are gathered first and removed after the loop, so the object is not changed
            // while its key iterator runs.
            ArrayList<String> removeKeys = new ArrayList<>();
            for (Iterator<String> iterator = jsonObject.keys(); iterator.hasNext();) {
                String key = iterator.next();
                // The prefix test is case-sensitive, so a key such as "CEX_x" is kept.
                if (key.startsWith("cex_")) {
                    removeKeys.add(key);
                }
            }

            /* ユーザーがcex_で始まるキーを使用していた場合は警告を出す。 */
            if (removeKeys.size() > 0 ) {
                KirbyLogger.warn("dataパラメーターにcex_で始まるキーを使用することはできません。");
            }

            for(String removeKey : removeKeys) {
                jsonObject.remove(removeKey);
            }
            // The object is serialized again even when no key was removed.
            removedJson = jsonObject.toString();
        } catch (JSONException | NullPointerException e) {
            /* 入力がnullまたはJSONとして不正な場合はそのまま返す */
            removedJson = json;
        }

        return removedJson;
    }

    /**
     * バッファリングせずにログを送信する。送信処理は別スレッドで行う。
     */
    @Override
    public void logNow(final String table, final String event, final String ycl, final String data) {
        // Unlike log, it leaves sendCount alone and never uses storage or queue, so each record
        // goes out in its own request.
        if (!initialized) {
            KirbyLogger.error("内部実装の初期化が完了していないため、ログが送信されません。");
            return;
        }
        // Captured before the task is queued, as in log.
        final long time = System.currentTimeMillis();

        /* メインスレッドを塞がないように別スレッドで処理する */
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String safeData = YasCoreLogger.removeCexKeys(YasCoreLogger.this, data);
                    /* フォーマット済みログを作成 */
                    String log = LogFormatter.format(table, event, ycl, safeData, null, time);
                    if (log == null) {
                        return;
                    }
                    ArrayList<String> logList = new ArrayList<>();
                    logList.add(log);

                    /* データ送信 */
                    sendLogs(logList, null);
                } catch (Throwable t) {
                    KirbyLogger.error("予期せぬエラーでログ送信に失敗しました。");
                    KirbyLogger.logThrowable(t);
                }
            }
        });
    }

    /**
     * ログ送信先のホスト名を設定する。httpsの値は変更しない。
     * @param host 送信先ホスト名。
     */
    @Deprecated
    @Override
    public void setHost(String host) {
        // A null or empty host only warns; the previous host and scheme stay in effect.
        if (TextUtils.isEmpty(host)) {
            KirbyLogger.warn("セットされた送信先ビーコンサーバの値が正しくありません。想定とは異なるサーバに送信される可能性があります。");
            return;
        }

        this.host = host;
    }

    /**
     * ログ送信先のホスト名と通信方式を設定する。
     * @param host 送信先ホスト名。
     * @param isHttps httpsならtrue。
     */
    @Override
    public void setHostAndScheme(String host, boolean isHttps) {
        // On an empty host neither value changes, including the scheme.
        if (TextUtils.isEmpty(host)) {
            KirbyLogger.warn("セットされた送信先ビーコンサーバの値が正しくありません。想定とは異なるサーバに送信される可能性があります。");
            return;
        }

        this.host = host;
        this.useHttps = isHttps;
    }

    @Deprecated
    @Override
    public void setUseHttps(boolean useHttps) {
        // Also decides whether buildHeader adds the Authorization header on later sends.
        this.useHttps = useHttps;
    }

    /**
     * ログ送信時に使うアクセストークンを設定します。空の場合は警告を出して設定しません。
     *
     * @param accessToken アクセストークン。
     */
    @Override
    public void setAccessToken(String accessToken) {
        // A null or empty token only warns, and any token already in SessionInfo is kept.
        if (TextUtils.isEmpty(accessToken)) {
            KirbyLogger.warn("AccessTokenが正しくありません、ログが送れない可能性があります。");
            return;
        }

        if (TextUtils.isEmpty(accessToken) == false) {
            SessionInfo.accessToken = accessToken;
        }
    }

    /**
     * アクセストークンを削除する。
     */
    @Override
    public void clearAccessToken() {
        // Within this class, this is the only way to unset the token, since setAccessToken refuses
        // empty values.
        SessionInfo.accessToken = null;
    }

    private void initializeErrorReporter(Context context) {
        /* エラーリポーターにアプリ情報を設定する。 */
        ErrorReporter reporter = ErrorReporter.getInstance();
        // Takes values from the context passed to init, not from this.context.
        reporter.packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        String versionName = null;
        try {
            // On NameNotFoundException the version name stays null and is stored as null.
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            /* バージョン名はnullのままとする */
        }
        reporter.versionName = versionName;
        // A smallest width of 600 dp or more counts as tablet; for example, 600 gives "tablet" and
        // 599 gives "mobile".
        reporter.deviceType = context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "tablet" : "mobile";
    }
}
