/*
 * Lets a ResponseReader read objects through the singlePackMapper reached via the list reader's
 * this$0 field. Each read call maps one object and returns it untyped.
 */
package jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class AllQueryNextPlaybackSinglePackReader implements ResponseReader.ObjectReader {
    public final SinglePackRepresentedAllQuery$NextPlaybackSinglePackRepresented$Mapper$SinglePackListReader mapper;

    public AllQueryNextPlaybackSinglePackReader(SinglePackRepresentedAllQuery$NextPlaybackSinglePackRepresented$Mapper$SinglePackListReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // The mapper is only dereferenced here, so a null mapper fails on the first read, not at
        // construction.
        return mapper.this$0.singlePackMapper.map(reader);
    }
}
