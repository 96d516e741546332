/*
 * Adapts a nested FieldReader from SinglePackRepresentedTitleRelatedPacksQuery's
 * SinglePacksRepresented mapper to Apollo's ObjectReader, so a nested response object is parsed by
 * the mapper reached through that reader's outer reference.
 */
package jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class SinglePackRepresentedTitleRelatedPacksReader implements ResponseReader.ObjectReader {

    public final SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented.Mapper.FieldReader mapper;

    public SinglePackRepresentedTitleRelatedPacksReader(SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented.Mapper.FieldReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // Returns what fieldMapper.map produces, typed only as Object, so callers must cast it.
        return this.mapper.outer.fieldMapper.map(reader);
    }
}
