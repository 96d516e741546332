/*
 * Lazily created singleton whose test flag is always false.
 */
package jp.co.weltalin.yconnect;

import androidx.annotation.NonNull;

/**
 * テスト管理クラス
 */
public class TestManager {

    /**
     * Public and non-final, so other code can replace the instance that getInstance returns.
     */
    public static TestManager instance = null;

    @NonNull
    public static synchronized TestManager getInstance() {
        if (instance == null){
            instance = new TestManager();
        }
        return instance;
    }

    public boolean isTestFlag() {
        return false;
    }

}
