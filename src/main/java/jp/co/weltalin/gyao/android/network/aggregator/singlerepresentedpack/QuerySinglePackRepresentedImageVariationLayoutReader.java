/*
 * Bridges the list reader to ResponseReader.ObjectReader. Each read maps one object with
 * this$0.imageVariationLayoutMapper and returns that mapper's result.
 */
package jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class QuerySinglePackRepresentedImageVariationLayoutReader implements ResponseReader.ObjectReader {
    public final SinglePackRepresentedQuery$SinglePackRepresented$Mapper$ImageVariationLayoutListReader mapper;

    public QuerySinglePackRepresentedImageVariationLayoutReader(
            SinglePackRepresentedQuery$SinglePackRepresented$Mapper$ImageVariationLayoutListReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // The mapper is dereferenced only here, so a null mapper fails on the first read, not at
        // construction.
        return mapper.this$0.imageVariationLayoutMapper.map(reader);
    }
}
