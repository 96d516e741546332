/*
 * Wraps a list reader as an ObjectReader whose read forwards the ResponseReader to the itemMapper
 * found through listReader.this$0 and returns its mapped object.
 */
package jp.co.weltalin.gyao.android.network.aggregator;

import com.apollographql.apollo.api.internal.ResponseReader;

public class SuggestTitleReader implements ResponseReader.ObjectReader {

    public final SuggestTitlesQuery$SuggestTitle$Mapper$ListReader listReader;

    public SuggestTitleReader(SuggestTitlesQuery$SuggestTitle$Mapper$ListReader listReader) {
        this.listReader = listReader;
    }

    @Override
    public Object read(ResponseReader reader) {
        return this.listReader.this$0.itemMapper.map(reader);
    }
}
