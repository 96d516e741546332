/*
 * Adapts the SinglePacksRepresented1 FieldReader to Apollo's ObjectReader and hands each nested
 * response object to the fieldMapper of the reader's outer mapper.
 */
package jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class SinglePacksRepresented1Reader implements ResponseReader.ObjectReader {

    public final SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented1.Mapper.FieldReader mapper;

    public SinglePacksRepresented1Reader(SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented1.Mapper.FieldReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // The parsed object comes back untyped, so callers cast it.
        return this.mapper.outer.fieldMapper.map(reader);
    }
}
