/*
 * Adapts the list reader so that each ObjectReader.read call maps one object through
 * this$0.nicoPlayerMapper, the mapper reached via the stored list reader.
 */
package jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class AllQuerySinglePackRepresentedNicoPlayerReader implements ResponseReader.ObjectReader {
    public final SinglePackRepresentedAllQuery$SinglePackRepresented$Mapper$NicoPlayerListReader mapper;

    public AllQuerySinglePackRepresentedNicoPlayerReader(
            SinglePackRepresentedAllQuery$SinglePackRepresented$Mapper$NicoPlayerListReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // Returns Object, so callers cast to the mapped type.
        return mapper.this$0.nicoPlayerMapper.map(reader);
    }
}
