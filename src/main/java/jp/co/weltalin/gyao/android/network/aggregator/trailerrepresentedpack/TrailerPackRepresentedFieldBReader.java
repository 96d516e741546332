/*
 * Adapts the FieldBReader of TrailerPackRepresentedAllQuery's TrailerPackRepresented mapper to
 * Apollo's ObjectReader, parsing a nested object with the outer mapper's fieldBMapper.
 */
package jp.co.weltalin.gyao.android.network.aggregator.trailerrepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class TrailerPackRepresentedFieldBReader implements ResponseReader.ObjectReader {

    public final TrailerPackRepresentedAllQuery.TrailerPackRepresented.Mapper.FieldBReader mapper;

    public TrailerPackRepresentedFieldBReader(TrailerPackRepresentedAllQuery.TrailerPackRepresented.Mapper.FieldBReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // Uses fieldBMapper, not fieldMapper, and returns the result as a plain Object.
        return this.mapper.outer.fieldBMapper.map(reader);
    }
}
