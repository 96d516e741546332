/*
 * Bridges the list reader to ResponseReader.ObjectReader. Each read call maps one object with
 * this$0.imageVariationLayoutMapper and returns whatever that mapper yields.
 */
package jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class AllQuerySinglePackRepresentedImageVariationLayoutReader implements ResponseReader.ObjectReader {
    public final SinglePackRepresentedAllQuery$SinglePackRepresented$Mapper$ImageVariationLayoutListReader mapper;

    public AllQuerySinglePackRepresentedImageVariationLayoutReader(
            SinglePackRepresentedAllQuery$SinglePackRepresented$Mapper$ImageVariationLayoutListReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // The mapper field is only dereferenced here, so a null mapper fails on the first read.
        return mapper.this$0.imageVariationLayoutMapper.map(reader);
    }
}
