/*
 * Exposes this$0.easyViewingMapper, reached via the stored list reader, as an ObjectReader that
 * maps one object per read call.
 */
package jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class QuerySinglePackRepresentedEasyViewingReader implements ResponseReader.ObjectReader {
    public final SinglePackRepresentedQuery$SinglePackRepresented$Mapper$EasyViewingListReader mapper;

    public QuerySinglePackRepresentedEasyViewingReader(
            SinglePackRepresentedQuery$SinglePackRepresented$Mapper$EasyViewingListReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // Returns Object, so callers cast to the type the mapper produces.
        return mapper.this$0.easyViewingMapper.map(reader);
    }
}
