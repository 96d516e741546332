/*
 * Adapts the list reader to ResponseReader.ObjectReader, so each read call maps one object through
 * this$0.singlePackMapper.
 */
package jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class QueryAlternativeRepresentedPackReader implements ResponseReader.ObjectReader {
    public final SinglePackRepresentedQuery$AlternativeRepresentedPack$Mapper$SinglePackListReader mapper;

    public QueryAlternativeRepresentedPackReader(SinglePackRepresentedQuery$AlternativeRepresentedPack$Mapper$SinglePackListReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // The mapper field is dereferenced only here, so a null mapper fails on the first read.
        return mapper.this$0.singlePackMapper.map(reader);
    }
}
