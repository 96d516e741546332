/*
 * Deprecated, lazily created singleton whose only operation reads the stored access token after
 * running a DataManager migration.
 */
package jp.co.weltalin.yconnect;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.weltalin.yconnect.data.DataManager;

/**
 * AppLoginExplicit のSingletonクラス
 */
@Deprecated
public class AppLoginExplicit {

    private static AppLoginExplicit instance = null;

    private AppLoginExplicit(){
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized AppLoginExplicit getInstance() {
        if (instance == null){
            instance = new AppLoginExplicit();
        }
        return instance;
    }

    //
    // データ管理
    //

    /**
     * アクセストークンを取得する
     *
     * @param context アプリケーションのコンテキスト
     * @return アクセストークン
     * @deprecated use on {@link YJLoginManager#loadAccessToken(Context)}
     */
    @Nullable
    @Deprecated
    public String getAccessToken(@NonNull final Context context){
        // The migration runs on every call and always before the token is loaded, not after.
        DataManager.getInstance().migrate(context);
        return YJLoginManager.getInstance().loadAccessToken(context);
    }
}
