/*
 * Adapts the TrailerPacksRepresented FieldReader of TrailerPackRepresentedAllQuery to Apollo's
 * ObjectReader, so each nested response object goes to the outer mapper's fieldMapper.
 */
package jp.co.weltalin.gyao.android.network.aggregator.trailerrepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class TrailerPacksRepresentedReader implements ResponseReader.ObjectReader {

    public final TrailerPackRepresentedAllQuery.TrailerPacksRepresented.Mapper.FieldReader mapper;

    public TrailerPacksRepresentedReader(TrailerPackRepresentedAllQuery.TrailerPacksRepresented.Mapper.FieldReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // The reader is passed through unchanged, and the result is returned untyped.
        return this.mapper.outer.fieldMapper.map(reader);
    }
}
