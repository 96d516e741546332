/*
 * Each read call maps one object from the supplied reader with the singlePackMapper reached
 * through the list reader's this$0 field.
 */
package jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class QueryNextPlaybackSinglePackReader implements ResponseReader.ObjectReader {
    public final SinglePackRepresentedQuery$NextPlaybackSinglePackRepresented$Mapper$SinglePackListReader mapper;

    public QueryNextPlaybackSinglePackReader(SinglePackRepresentedQuery$NextPlaybackSinglePackRepresented$Mapper$SinglePackListReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // Returns the mapped object untyped, since the interface is used raw.
        return mapper.this$0.singlePackMapper.map(reader);
    }
}
