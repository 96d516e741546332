/*
 * Runs the app update check and delivers its result to the activity on screen. setup must come
 * first: it stores the Configuration, creates the UpdateChecker, installs the logger and, when
 * area checking is on, resolves the area settings. fetch posts a loading state, runs a
 * FetchUpdateTask on a new thread and posts success or failure into one shared LiveData. The
 * static lifecycle callbacks, registered by the Application overloads of fetch, make each created
 * FragmentActivity observe that LiveData and open the update dialog when data arrives. fetchSync
 * is the blocking alternative, and one lazily created instance is shared through getInstance.
 */
package jp.co.weltalin.android.forceupdate;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import jp.co.weltalin.android.forceupdate.exception.ForceUpdateException;
import jp.co.weltalin.android.forceupdate.logger.DummyLogger;
import jp.co.weltalin.android.forceupdate.logger.Logger;
import jp.co.weltalin.android.forceupdate.logger.LoggerProvider;
import jp.co.weltalin.android.forceupdate.view.ForceUpdateDialog;
import jp.co.weltalin.android.forceupdate.vo.Result;
import jp.co.weltalin.android.forceupdate.vo.UpdateInfo;
import jp.co.weltalin.android.yrequiredcondition.areachecker.AreaType;
import jp.co.weltalin.android.yrequiredcondition.areachecker.DefaultDialogPresenter;
import jp.co.weltalin.android.yrequiredcondition.config.AvailableAreaCheckConfiguration;

import lombok.SneakyThrows;

import org.jetbrains.annotations.NotNull;

import unnamed.Clock;
import unnamed.FetchUpdateTask;
import unnamed.UpdateChecker;

/**
 * 強制アップデートチェックのエントリポイントクラス
 * setupメソッドで初期化を行い、透過的にチェックを行います
 * <p>アップデートが必要な場合は互換性のない状況になった場合のエラー通知と
 * <p>利用可能エリアでない場合は必要ならダイアログを表示する
 */
public class ForceUpdate {

    /**
     * A single static instance registered on the Application by the fetch overloads that take one;
     * onActivityCreated is the only callback that does any work.
     */
    @NonNull
    public final static Application.ActivityLifecycleCallbacks lifecycleCallbacks
            = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NotNull Activity activity, Bundle savedInstanceState) {
            // Other activities are skipped because observing needs a lifecycle owner and the
            // dialog needs the support FragmentManager.
            if (activity instanceof FragmentActivity) {
                // 取得した最新のアップデート情報があればダイアログを表示する
                getInstance().getUpdateInfo().observe((FragmentActivity) activity, result -> {
                    // Only a result with data opens the dialog; failures are left to other
                    // observers of getUpdateInfo.
                    if (result.hasError()) {
                        // エラー時は何もしない
                    } else if (result.hasData()) {
                        // openDialog first dismisses any showing dialog under the same tag, so
                        // repeated deliveries replace the dialog instead of stacking new ones.
                        getInstance().openDialog(((FragmentActivity) activity).getSupportFragmentManager(), result.data);
                    }
                });
            }
        }

        @Override
        public void onActivityStarted(@NotNull Activity activity) {
            // no-op
        }

        @Override
        public void onActivityResumed(@NotNull Activity activity) {
            // no-op
        }

        @Override
        public void onActivityPaused(@NotNull Activity activity) {
            // no-op
        }

        @Override
        public void onActivityStopped(@NotNull Activity activity) {
            // no-op
        }

        @Override
        public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
            // no-op
        }

        @Override
        public void onActivityDestroyed(@NotNull Activity activity) {
            // no-op
        }
    };

    /**
     * 利用可能エリア判定の設定が格納されている
     */
    public AvailableAreaCheckConfiguration areaCheckConfiguration;

    /**
     * The one result stream, written by fetch and postDummyUpdate and exposed read-only through
     * getUpdateInfo.
     */
    @NonNull
    public final MutableLiveData<Result<UpdateInfo>> updateInfoLiveData = new MutableLiveData<>();

    /**
     * Null until setup runs; isStrictMode and openRestrictedAreaDialog dereference it, so both
     * require setup first.
     */
    @VisibleForTesting
    public Configuration configuration;

    /**
     * バージョンチェッカー
     */
    public UpdateChecker checker;

    /**
     * Production code reaches the shared instance through getInstance; separate instances are for
     * tests.
     */
    @VisibleForTesting
    public ForceUpdate() {
        // no-op
    }

    /**
     * 互換性チェックのための初期化処理です
     *
     * @param configuration アップデート設定の詳細はConfigurationを参照してください
     *                      動作モードの指定や通信処理に利用するOkHttpClientなど様々な設定をすることが出来ます
     */
    public void setup(@NonNull Context context, @NonNull Configuration configuration) {
        // With area checking off, areaCheckConfiguration is not assigned, and
        // openRestrictedAreaDialog then shows nothing because it checks the flag as well.
        if (!configuration.isCheckAvailableArea()) {
            LoggerProvider.provide().d("Area checking is disabled.");
        } else {
            this.areaCheckConfiguration = configuration.getAreaCheckConfiguration() != null
                    ? configuration.getAreaCheckConfiguration()
                    : new AvailableAreaCheckConfiguration(context);
        }

        // The checker receives the whole Configuration, so a later setup call replaces it along
        // with the stored configuration.
        this.checker = new UpdateChecker(context, configuration);

        Logger logger = configuration.getLogger();
        // LoggerProvider receives a DummyLogger instead of null if the Configuration holds no
        // logger.
        if (logger == null) {
            LoggerProvider.setLogger(new DummyLogger());
        } else {
            LoggerProvider.setLogger(logger);
        }

        // The configuration is stored last, after the checker and logger are in place.
        this.configuration = configuration;
    }

    @Deprecated
    public void setup(@NonNull Context context, @NonNull String url, @Nullable Logger logger) {
        // Passes FALSE, which maps to NORMAL mode.
        setup(context, url, logger, Boolean.FALSE);
    }

    @Deprecated
    public void setup(@NonNull Context context, @NonNull String url, @Nullable Logger logger, Boolean strictMode) {
        // strictMode is unboxed by the conditional, so it must not be null.
        setup(context, new Configuration.Builder(url)
                .logger(logger == null ? new DummyLogger() : logger)
                .mode(strictMode ? Configuration.Mode.STRICT : Configuration.Mode.NORMAL)
                .build());
    }

    /**
     * アップデート判定に利用するClockを設定します
     */
    public void setClock(@NonNull Clock clock) {
        // Requires setup first, since checker is created there; the swap is done under
        // UpdateChecker.LOCK, so it waits for any other holder of that lock.
        UpdateChecker checker = this.checker;
        synchronized (UpdateChecker.LOCK) {
            checker.clock = clock;
        }
    }

    /**
     * 遅延初期化のインスタンス
     */
    public static class InstanceHolder {
        /**
         * シングルトンパターン
         * インスタンスは遅延初期化される
         */
        public static final ForceUpdate INSTANCE = new ForceUpdate();
    }

    /**
     * シングルトンパターンで実装クラスのインスタンスを取得する
     *
     * @return ForceUpdate
     */
    @NonNull
    public static ForceUpdate getInstance() {
        // The holder class is initialised on first access, so the instance is created once,
        // lazily, under the JVM's class-initialisation guarantee.
        return InstanceHolder.INSTANCE;
    }

    /**
     * アプリバージョンのチェックを行いアップデート情報を取得します
     * <p>any HTTP request error or failed parsing update URL will throw exception</p>
     * <p>利用不可能なエリアの場合もエラーになります</p>
     * <p>該当するアップデートがない場合はnullを返します</p>
     */
    @Nullable
    @SneakyThrows
    public UpdateInfo fetchSync(@Nullable UpdateInfo.CustomChecker customChecker) {
        // Runs the check on the calling thread and needs setup first; @SneakyThrows lets a checked
        // ForceUpdateException escape without a throws clause.
        try {
            return checker.check(customChecker);
        } catch (Exception e) {
            ForceUpdateException fue;
            // A NO_MATCH whose area is AVAILABLE or UNKNOWN is swallowed and yields null; any
            // other code, or NO_MATCH with another area, is rethrown, e.g. NETWORK with AVAILABLE
            // is thrown, NO_MATCH with UNKNOWN returns null.
            if (e instanceof ForceUpdateException) {
                fue = (ForceUpdateException) e;
                if (fue.getCode() != ForceUpdateException.Code.NO_MATCH
                        || (fue.getAreaType() != AreaType.AVAILABLE
                        && fue.getAreaType() != AreaType.UNKNOWN)) {
                    throw fue;
                }
            } else {
                // エリア判定がエラーになっている可能性を考慮してタイプを設定
                ForceUpdateException fe = ForceUpdateException.unknown(e);
                // The result keeps the UNKNOWN code and fixed message, gets area UNKNOWN, and
                // holds the wrapped exception as its cause, which in turn holds the original one.
                fue = ForceUpdateException.areaType(AreaType.UNKNOWN, fe);
                throw fue;
            }
        }
        // Reached only through a swallowed NO_MATCH.
        return null;
    }

    /**
     * アプリバージョンのチェックを行い、ダイアログ表示するためのLiveDataを返します
     */
    @NonNull
    public LiveData<Result<UpdateInfo>> getUpdateInfo() {
        return updateInfoLiveData;
    }

    /**
     * {@link #setup(Context, Configuration)}メソッドに渡される
     * {@link Configuration#mode}が{@link Configuration.Mode#STRICT}
     * になっているかを返します
     *
     * @return {@link Configuration.Mode#STRICT}ならtrue
     */
    public boolean isStrictMode() {
        // Throws if setup has not run, since configuration is still null.
        return configuration.mode == Configuration.Mode.STRICT;
    }

    /**
     * テスト用にアップデート情報を通知します
     */
    @VisibleForTesting
    public void postDummyUpdate(@NonNull UpdateInfo updateInfo) {
        // postValue allows calling from any thread; the value reaches observers later on the main
        // thread.
        updateInfoLiveData.postValue(Result.success(updateInfo));
    }

    /**
     * アプリバージョンのチェックを行いアップデート情報を取得します
     *
     * @param application の生存期間中に少なくても一度は呼び出してください
     * @see ForceUpdate#fetch(UpdateInfo.CustomChecker) for detail
     */
    public void fetch(@NonNull Application application) {
        // Unregistering first keeps repeated fetch calls from registering the same callbacks
        // twice.
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);

        // The cast selects the CustomChecker overload, since a bare null would match both
        // single-argument fetch methods.
        fetch((UpdateInfo.CustomChecker) null);
    }

    /**
     * アプリバージョンのチェックを行いアップデート情報を取得します
     *
     * @param application               の生存期間中に少なくても一度は呼び出してください
     * @param customUpdateInfoXmlParser {@link UpdateInfo.CustomChecker} を参照してください
     * @see ForceUpdate#fetch(UpdateInfo.CustomChecker) for detail
     */
    @SuppressWarnings("unused")
    public void fetch(@NonNull Application application,
                      @Nullable UpdateInfo.CustomChecker customUpdateInfoXmlParser) {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);

        fetch(customUpdateInfoXmlParser);
    }

    /**
     * アプリバージョンのチェックを行いアップデート情報を取得します
     *
     * <p>下記の処理を行います。</p>
     * <p>1.ホスティング設定ファイルからの強制アップデート対象のバージョン設定の取得</p>
     * <p>2.現在のアプリ・OSバージョンと比較して強制アップデートが必要かどうかの判定</p>
     * <p>3.非同期に実行され何らかの例外処理が発生する可能性を考慮しUI提供前に実行してください</p>
     */
    public void fetch(@Nullable UpdateInfo.CustomChecker customUpdateInfoXmlParser) {
        // setValue must run on the main thread, so this overload must be called there; observers
        // see loading before the background result.
        updateInfoLiveData.setValue(Result.loading());

        // Both callbacks use postValue, which accepts calls from any thread.
        ForceUpdateListener listener = new ForceUpdateListener() {

            @Override
            public void onSuccess(@NonNull UpdateInfo updateInfo) {
                updateInfoLiveData.postValue(Result.success(updateInfo));
            }

            @Override
            public void onFailure(@NonNull ForceUpdateException e) {
                updateInfoLiveData.postValue(Result.failed(e));
            }
        };
        // Each call starts a new thread with no cancellation; if fetches overlap, the LiveData
        // keeps whichever result was posted last.
        new Thread(new FetchUpdateTask(checker, listener, customUpdateInfoXmlParser)).start();
    }

    /**
     * 互換性のないバージョンが検知された場合に警告ダイアログを開きます
     *
     * @param fm          FragmentManager
     * @param updateInfo モデルクラス
     */
    public void openDialog(@NonNull FragmentManager fm, @NonNull UpdateInfo updateInfo) {
        // The same tag is used for show below, so only a dialog opened by this method is looked
        // up.
        Fragment fragment = fm.findFragmentByTag("jp.co.weltalin.android.forceupdate.ForceUpdate.dialog");
        if (fragment instanceof DialogFragment) {
            Dialog dialog = ((DialogFragment) fragment).getDialog();
            // A found fragment is dismissed only while its dialog is showing.
            if (dialog != null && dialog.isShowing()) {
                ((DialogFragment) fragment).dismiss();
            }
        }

        // A new dialog is created on every call, carrying the given update info.
        ForceUpdateDialog dialog = ForceUpdateDialog.newInstance(updateInfo);
        dialog.show(fm, "jp.co.weltalin.android.forceupdate.ForceUpdate.dialog");
    }

    /**
     * 利用可能エリア外の場合に警告ダイアログを開きます
     *
     * @param fm FragmentManager
     */
    public void openRestrictedAreaDialog(@NonNull FragmentManager fm) {
        // Shows nothing unless area checking is on and setup resolved the area settings; throws
        // before setup, since configuration is still null.
        if (configuration.isCheckAvailableArea() && areaCheckConfiguration != null) {
            new DefaultDialogPresenter().openDialog(fm, areaCheckConfiguration.getAlertConfig());
        }
    }
}
