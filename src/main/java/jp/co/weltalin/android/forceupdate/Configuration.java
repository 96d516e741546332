/*
 * Holds the settings for the update check: they are collected on the nested Builder and then
 * copied into final fields by the constructor that takes a Builder. A Builder starts either from a
 * URL, for which it builds a default Request, or from a ready Request, from which it reads the URL
 * back. Every other setting starts at a default that the chained setters overwrite. When the
 * Configuration is built, it creates its response checker from the builder's parser, or from a new
 * ResponseHeaderParser if none was set, together with the optional debugger.
 */
package jp.co.weltalin.android.forceupdate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.weltalin.android.forceupdate.infra.NetworkDataSource;
import jp.co.weltalin.android.forceupdate.logger.DummyLogger;
import jp.co.weltalin.android.forceupdate.logger.Logger;
import jp.co.weltalin.android.yrequiredcondition.areachecker.OkHttpResponseChecker;
import jp.co.weltalin.android.yrequiredcondition.config.AvailableAreaCheckConfiguration;
import jp.co.weltalin.android.yrequiredcondition.infra.AvailabilityDebugger;
import jp.co.weltalin.android.yrequiredcondition.infra.ResponseHeaderParser;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * アプリアップデートをチェックする設定パラメータ
 */
public class Configuration {

    /**
     * STRICT carries no behaviour in this class; ForceUpdate.isStrictMode compares the stored mode
     * against it, and the deprecated ForceUpdate.setup selects it when its strictMode flag is
     * true.
     */
    @SuppressWarnings("unused")
    public enum Mode {
        /**
         * 通常動作
         */
        NORMAL,

        STRICT
    }

    /**
     * ダイアログ表示や設定の受け取り元になるURL
     */
    @NonNull
    public final String url;

    /**
     * ログ出力クラス
     */
    @NonNull
    public final Logger logger;

    /**
     * リクエストを行うHTTPクライアント
     */
    @NonNull
    public final OkHttpClient okHttpClient;

    /**
     * HTTPリクエスト
     */
    @NonNull
    public final Request request;

    /**
     * 利用可能エリア外の判定を行うかどうかのフラグ
     */
    public final boolean checkAvailableArea;

    /**
     * OkHttp経由で利用可能エリア外の判定を行うクラス
     */
    @NonNull
    public final OkHttpResponseChecker areaChecker;

    /**
     * 利用不可能エリア判定ダイアログの設定クラス
     */
    @Nullable
    public final AvailableAreaCheckConfiguration areaCheckConfiguration;

    /**
     * モード設定
     * {@link Mode} 参照
     */
    @NonNull
    public final Mode mode;

    /**
     * Replaces a null logger with a DummyLogger before it reaches the Builder, so the resulting
     * logger field is not null; otherwise equivalent to new Builder(url).logger(logger).build().
     */
    @Deprecated
    @SuppressWarnings("unused")
    public Configuration(@NonNull String url, @Nullable Logger logger) {
        this(new Builder(url).logger(logger != null ? logger : new DummyLogger()));
    }

    /**
     * Copies the builder's current values, so reassigning a builder field after construction does
     * not change this Configuration, though the referenced objects themselves are shared.
     */
    public Configuration(@NonNull Builder builder) {
        this.url = builder.url;
        this.logger = builder.logger;
        this.request = builder.request;
        this.okHttpClient = builder.okHttpClient;
        this.checkAvailableArea = builder.checkAvailableArea;
        // areaChecker is never null: without a custom parser a fresh ResponseHeaderParser is used,
        // while the debugger is passed on as is, possibly null.
        this.areaChecker = builder.responseHeaderParser != null
                ? new OkHttpResponseChecker(builder.responseHeaderParser, builder.availabilityDebugger)
                : new OkHttpResponseChecker(new ResponseHeaderParser(), builder.availabilityDebugger);
        this.areaCheckConfiguration = builder.areaCheckConfiguration;
        this.mode = builder.mode;
    }

    @NonNull
    public Logger getLogger() {
        return logger;
    }

    @NonNull
    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    @NonNull
    public Request getRequest() {
        return request;
    }

    public boolean isCheckAvailableArea() {
        return checkAvailableArea;
    }

    @Nullable
    public AvailableAreaCheckConfiguration getAreaCheckConfiguration() {
        return areaCheckConfiguration;
    }

    /**
     * url and request are fixed by the constructor; every other field is public and mutable, with
     * defaults of a DummyLogger, the client built by NetworkDataSource, area checking on and
     * NORMAL mode, while the three nullable settings start as null.
     */
    public static class Builder {
        @NonNull
        public final String url;
        @NonNull
        public final Request request;
        @NonNull
        public Logger logger = new DummyLogger();
        /**
         * The default client is built whenever a Builder is constructed, even if okHttpClient()
         * replaces it later.
         */
        @NonNull
        public OkHttpClient okHttpClient = NetworkDataSource.buildDefaultClient();
        public boolean checkAvailableArea = true;
        @Nullable
        public ResponseHeaderParser responseHeaderParser;
        @Nullable
        public AvailabilityDebugger availabilityDebugger;
        /**
         * Left null, ForceUpdate.setup builds a default AvailableAreaCheckConfiguration from its
         * Context when area checking is on.
         */
        @Nullable
        public AvailableAreaCheckConfiguration areaCheckConfiguration;
        @NonNull
        public Mode mode = Mode.NORMAL;

        /**
         * The Request comes from NetworkDataSource, so any headers or options must be set by
         * passing a ready Request to the other constructor instead.
         */
        public Builder(@NonNull String url) {
            this.url = url;
            this.request = NetworkDataSource.buildDefaultRequest(url);
        }

        /**
         * The URL string is recovered from the Request's HttpUrl through java.net.URL, so url and
         * request always point to the same address.
         */
        public Builder(@NonNull Request request) {
            this.request = request;
            this.url = request.url().url().toString();
        }

        /**
         * The parameter is not checked here; ForceUpdate.setup falls back to a DummyLogger if a
         * null logger ends up in the Configuration.
         */
        public Builder logger(@NonNull Logger logger) {
            this.logger = logger;
            return this;
        }

        /**
         * リクエストに利用するOkHttpClientを設定します
         */
        @SuppressWarnings("unused")
        public Builder okHttpClient(@NonNull OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        /**
         * 利用可能エリアチェックを行うかどうかを設定します
         *
         * @param checkAvailableArea 有効にするならtrue
         */
        public Builder checkAvailableArea(boolean checkAvailableArea) {
            this.checkAvailableArea = checkAvailableArea;
            return this;
        }

        /**
         * Responseのヘッダーからエリア判定の結果を受け取るクラスを指定します
         * 特定のエリアからしかホスティング設定ファイルにアクセスが出来ない場合は
         * {@link ResponseHeaderParser} を継承し実装を行いセットしてください。
         *
         * @param responseHeaderParser 特定エリアのレスポンスヘッダーから結果が取得できるクラス
         */
        @SuppressWarnings("unused")
        public Builder responseHeaderParser(@NonNull ResponseHeaderParser responseHeaderParser) {
            this.responseHeaderParser = responseHeaderParser;
            return this;
        }

        /**
         * デバッグ時に返却結果などをログ出力したい場合は
         * {@link AvailabilityDebugger} 実装したクラスをセットしてください
         *
         * @param availabilityDebugger デバッグ実装クラス
         */
        @SuppressWarnings("unused")
        public Builder availabilityDebugger(@NonNull AvailabilityDebugger availabilityDebugger) {
            this.availabilityDebugger = availabilityDebugger;
            return this;
        }

        /**
         * 利用可能エリア判定ダイアログの設定クラス
         *
         * <p>{@code checkAvailableArea(true)} が設定された場合に機能します。
         * <p>指定されなかった場合はデフォルトの実装が利用されます。
         *
         * @param areaCheckConfiguration 利用可能エリア判定設定
         */
        @SuppressWarnings("unused")
        public Builder areaCheckConfiguration(@NonNull AvailableAreaCheckConfiguration areaCheckConfiguration) {
            this.areaCheckConfiguration = areaCheckConfiguration;
            return this;
        }

        /**
         * 動作モードの指定
         * {@link Mode}を参照
         */
        @SuppressWarnings("unused")
        public Builder mode(@NonNull Mode mode) {
            this.mode = mode;
            return this;
        }

        /**
         * Each call creates a separate Configuration with its own OkHttpResponseChecker, so one
         * Builder can produce several instances.
         */
        public Configuration build() {
            return new Configuration(this);
        }
    }
}
