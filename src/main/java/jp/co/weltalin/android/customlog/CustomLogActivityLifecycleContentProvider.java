/*
 * Records an app start time and starts activity lifecycle tracking before the Application or any
 * Activity runs its own onCreate, by relying on the platform creating content providers first.
 * attachInfo registers an ActivityLifecycleTracker on the Application and then hands off to the
 * superclass, which runs onCreate. onCreate stores the current time into StartupTimer only once
 * and only when timing is enabled. The provider serves no data.
 */
package jp.co.weltalin.android.customlog;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import unnamed.ActivityLifecycleTracker;
import unnamed.StartupTimer;

/**
 * Application 継承クラスや Activity 継承クラスの onCreate() より前に <br/>
 * Content Provider の {@link android.content.ContentProvider#onCreate onCreate()}
 * が呼び出される事を利用して、各クラスの onCreate() よりも前にライフサイクル計測を可能にする為のContent Provider。<br/>
 */
public class CustomLogActivityLifecycleContentProvider extends ContentProvider {

    /**
     * 計測が有効で、まだ記録されていない場合は起動時刻を記録する。
     * @return 常に false
     */
    @Override
    public boolean onCreate() {
        // Locking on StartupTimer.class makes the check and the write one step for any other code
        // that locks the same class.
        synchronized(StartupTimer.class) {
            // A startTime of 0 means "not yet recorded", so only the first call after enabling
            // writes it and later calls keep that value.
            if(true == StartupTimer.enabled && StartupTimer.startTime == 0) {
                StartupTimer.startTime = System.currentTimeMillis();
            }
        }
        return false;
    }

    /**
     * Application に Activity のライフサイクルコールバックを登録する。
     * 登録に失敗しても例外は外に出さない。
     * @param context
     * @param info
     */
    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        // The cast needs the context to be an Application. A ClassCastException, or any other
        // Throwable from registration, is swallowed so the provider still attaches.
        try {
            ((Application)context).registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        } catch (Throwable ignore) {
        }

        // The superclass attachInfo is what calls onCreate, so the tracker is registered before
        // the start time is recorded.
        super.attachInfo(context, info);
    }

    /**
     * query@dummy
     */
    @Override
    public Cursor query(final Uri pUri, final String[] pProjection, final String pSelection, final String[] pSelectionArgs, final String pSortOrder) {
        // Every data method is a no-op: queries and types give null, and delete and update report
        // 0 rows.
        return null;
    }

    /**
     * getType@dummy
     */
    @Override
    public String getType(final Uri pUri) {
        return null;
    }

    /**
     * insert@dummy
     */
    @Override
    public Uri insert(final Uri pUri, final ContentValues pValue) {
        return null;
    }

    /**
     * delete@dummy
     */
    @Override
    public int delete(final Uri pUri, final String pSelection, final String[] pSelectionArgs) {
        return 0;
    }

    /**
     * update@dummy
     */
    @Override
    public int update(final Uri pUri, final ContentValues pValue, final String pSelection, final String[] pSelectionArgs) {
        return 0;
    }
}
