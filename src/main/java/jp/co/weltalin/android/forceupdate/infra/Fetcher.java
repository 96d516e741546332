/*
 * Pairs a data source with a parser, so one call fetches raw data and converts it. Each stage is
 * logged through the logger from LoggerProvider. Every Exception from either stage reaches the
 * caller as a ForceUpdateException.
 */
package jp.co.weltalin.android.forceupdate.infra;

import androidx.annotation.NonNull;

import jp.co.weltalin.android.forceupdate.exception.ForceUpdateException;
import jp.co.weltalin.android.forceupdate.logger.Logger;
import jp.co.weltalin.android.forceupdate.logger.LoggerProvider;

/**
 * 一つのデータSourceと、それに対応するParserとをひもづける。
 */
public class Fetcher<S, R> {
    public final DataSource<S> dataSource;
    public final Parser<S, R> parser;

    public Fetcher(@NonNull DataSource<S> dataSource, @NonNull Parser<S, R> parser) {
        this.dataSource = dataSource;
        this.parser = parser;
    }

    public @NonNull R fetchResource() throws ForceUpdateException {
        final Logger logger = LoggerProvider.provide();

        try {
            S data = dataSource.get();
            logger.d("データの取得に成功:" + data.toString());
            R ret = parser.parse(data);
            logger.d("オブジェクトへの変換に成功:" +  ret.toString());
            return ret;
        } catch (Exception e) {
            // A ForceUpdateException passes through unchanged and keeps its specific kind. Any
            // other Exception, such as a NullPointerException from logging a null value, is
            // wrapped with unknown(e).
            if (e instanceof ForceUpdateException) {
                throw e;
            }
            throw ForceUpdateException.unknown(e);
        }
    }
}
