/*
 * Shares a stored shared-ID value and its timestamp with other apps through a content URI, but
 * only with callers whose first signing certificate matches this app's. onCreate registers the
 * single path on the static UriMatcher under an authority built from this app's package name.
 * query checks the caller's signature first and throws SecurityException on a mismatch. It then
 * matches the URI and returns a one-row cursor for the known path, or an empty cursor with a
 * logged warning for any other URI. getType and all write operations throw
 * UnsupportedOperationException.
 */
package jp.co.weltalin.android.customlog;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;

import jp.co.weltalin.customlogpv.YJPvLibrary;

import unnamed.AnalyticsUtils;

/**
 * BCookie SPID の受信用 ContentProvider
 *
 * Provider の authorities はパッケージ名 + ".appsharedidprovider" に合わせる事。
 *
 * 同名シグネチャチェックを行っている。
 *
 */
@SuppressWarnings("unused")
public class CustomLogAppSharedIdProvider extends ContentProvider {
    // UriMatcher コード値：BCookie SPID の取得要求
    private static final int    URI_CODE_COOKIE_VALUE  = 0;

    // 返却カラム名
    public static final String  COLUMN_APP_SHARED_ID          = "app_shared_id";
    public static final String  COLUMN_TIMESTAMP  = "timestamp";

    // Uri マッチャー
    public static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    // Uri のパス文字列
    public static final String CONTENT_PATH   = "appsharedid";

    /*
     * (非 Javadoc)
     *
     * @see android.content.ContentProvider#onCreate()
     */
    @Override
    public boolean onCreate() {
        // The authority is derived at runtime, so the manifest authorities must equal the package
        // name plus ".appsharedidprovider". Otherwise every query hits NO_MATCH and gets an empty
        // cursor.
        uriMatcher.addURI(getContext().getPackageName() + ".appsharedidprovider",
                          CONTENT_PATH,
                          URI_CODE_COOKIE_VALUE);
        return false;
    }

    /**
     * BCookie SPID 取得用問合せ<br/>
     * Content URI は以下の通り。<br/>
     * <pre>
     * content://(パッケージ名).appsharedidprovider/appsharedid
     * </pre>
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The cursor is built before the checks, so both the matching and non-matching paths
        // return the same two columns. Without a match it has zero rows.
        final String[] columnNames = { COLUMN_APP_SHARED_ID, COLUMN_TIMESTAMP };
        MatrixCursor cursor = new MatrixCursor(columnNames);

        // 接続してきた他アプリのパッケージが自身と同じシグネチャーかを確認
        boolean isSameRecv = true;
        final PackageManager packageManager = getContext().getPackageManager();
        try {
            // From API 28, signers come from signingInfo via GET_SIGNING_CERTIFICATES. Older
            // levels use the signatures array. In both cases only the first signer of each package
            // is compared, by its char-string form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Any exception here, such as NameNotFoundException for an unknown calling
                // package, falls into the catch below and counts as a mismatch.
                PackageInfo sendPackageInfo = packageManager.getPackageInfo(getCallingPackage(), PackageManager.GET_SIGNING_CERTIFICATES);
                PackageInfo recvPackageInfo = packageManager.getPackageInfo(getContext().getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                if ( sendPackageInfo == null || recvPackageInfo == null ||
                        ( ! sendPackageInfo.signingInfo.getApkContentsSigners()[0].toCharsString().equals(
                                recvPackageInfo.signingInfo.getApkContentsSigners()[0].toCharsString()) ) ) {
                    isSameRecv = false;
                }
            }else {
                PackageInfo sendPackageInfo = packageManager.getPackageInfo(getCallingPackage(), PackageManager.GET_SIGNATURES);
                PackageInfo recvPackageInfo = packageManager.getPackageInfo(getContext().getPackageName(), PackageManager.GET_SIGNATURES);
                if ( sendPackageInfo == null || recvPackageInfo == null ||
                        ( ! sendPackageInfo.signatures[0].toCharsString().equals(
                                recvPackageInfo.signatures[0].toCharsString()) ) ) {
                    isSameRecv = false;
                }
            }
        } catch (Exception ex) {
            // 自身と同名シグネチャのパッケージではないとする
            isSameRecv = false;
        }

        // A mismatch is reported by throwing, not by an empty cursor, so a caller can tell a
        // rejected call apart from an unknown URI.
        if (!isSameRecv) {
            throw new SecurityException("Accessed another app with invalid signature.");
        } else {
            // Only code 0 is registered, so a URI resolves either to the shared-ID path or to
            // UriMatcher.NO_MATCH.
            int uriType = uriMatcher.match(uri);
            switch (uriType) {
                case URI_CODE_COOKIE_VALUE:
                    // The two values are read from the YJPvLibrary singleton's preferences, in the
                    // same order as columnNames.
                    cursor.addRow(new Object[]{ YJPvLibrary.getInstance().getSharedBCookieFromPreferences(getContext()),
                            YJPvLibrary.getInstance().getSharedBCookieTimestampFromPreferences(getContext()) });
                    break;
                case UriMatcher.NO_MATCH:
                    AnalyticsUtils.logWarning("Not found the URI that matches the definition.");
                    break;
                default:
                    AnalyticsUtils.logWarning("Invalid URI.");
            }
        }

        return cursor;
    }

    /*
     * (非 Javadoc)
     *
     * @see android.content.ContentProvider#getType(android.net.Uri)
     */
    @Override
    public String getType(Uri uri) {
        // Nothing but query is supported; the remaining ContentProvider operations all throw.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /*
     * (非 Javadoc)
     *
     * @see android.content.ContentProvider#insert(android.net.Uri,
     * android.content.ContentValues)
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /*
     * (非 Javadoc)
     *
     * @see android.content.ContentProvider#delete(android.net.Uri,
     * java.lang.String, java.lang.String[])
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /*
     * (非 Javadoc)
     *
     * @see android.content.ContentProvider#update(android.net.Uri,
     * android.content.ContentValues, java.lang.String, java.lang.String[])
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
