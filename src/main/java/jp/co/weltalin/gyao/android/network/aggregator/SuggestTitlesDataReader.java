/*
 * Acts as the per-element ObjectReader for a list: read delegates to listReader.this$0.itemMapper
 * and returns its result without change.
 */
package jp.co.weltalin.gyao.android.network.aggregator;

import com.apollographql.apollo.api.internal.ResponseReader;

public class SuggestTitlesDataReader implements ResponseReader.ObjectReader {

    public final SuggestTitlesQuery$Data$Mapper$ListReader listReader;

    public SuggestTitlesDataReader(SuggestTitlesQuery$Data$Mapper$ListReader listReader) {
        this.listReader = listReader;
    }

    @Override
    public Object read(ResponseReader reader) {
        return this.listReader.this$0.itemMapper.map(reader);
    }
}
