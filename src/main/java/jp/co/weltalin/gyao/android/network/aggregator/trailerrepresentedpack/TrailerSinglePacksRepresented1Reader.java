/*
 * Adapts TrailerPackRepresentedAllQuery's SinglePacksRepresented1 FieldReader to Apollo's
 * ObjectReader, handing each nested response object to the outer mapper's fieldMapper.
 */
package jp.co.weltalin.gyao.android.network.aggregator.trailerrepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class TrailerSinglePacksRepresented1Reader
        implements ResponseReader.ObjectReader {

    public final TrailerPackRepresentedAllQuery.SinglePacksRepresented1.Mapper.FieldReader mapper;

    public TrailerSinglePacksRepresented1Reader(TrailerPackRepresentedAllQuery.SinglePacksRepresented1.Mapper.FieldReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // The reader is passed straight through, and the result is an untyped Object for the
        // caller to cast.
        return this.mapper.outer.fieldMapper.map(reader);
    }
}
