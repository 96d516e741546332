/*
 * Returns the fixed string paired with AreaType.AVAILABLE on every call. This lets supplied data
 * go through the same parser as network data without any request.
 */
package jp.co.weltalin.android.forceupdate.infra;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import jp.co.weltalin.android.yrequiredcondition.areachecker.AreaType;

/**
 * 渡された文字列データを返すだけのデータソース。
 */
public class StringDataSource implements DataSource<Pair<String, AreaType>> {
    public final String data;
    public StringDataSource(@NonNull String data) {
        this.data = data;
    }

    @Override
    public @NonNull
    Pair<String, AreaType> get() {
        return Pair.create(data, AreaType.AVAILABLE);
    }
}
