/*
 * Adapts the list reader to ResponseReader.ObjectReader, mapping one object per read call with
 * this$0.singlePackMapper.
 */
package jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class AllQuerySinglePacksRepresented1Reader implements ResponseReader.ObjectReader {
    public final SinglePackRepresentedAllQuery$SinglePacksRepresented1$Mapper$SinglePackListReader mapper;

    public AllQuerySinglePacksRepresented1Reader(SinglePackRepresentedAllQuery$SinglePacksRepresented1$Mapper$SinglePackListReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // Returns the mapped object untyped, because the interface is used raw.
        return mapper.this$0.singlePackMapper.map(reader);
    }
}
