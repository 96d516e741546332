/*
 * Adapts the FieldDReader of TrailerPackRepresentedQuery's TrailerPackRepresented mapper to
 * Apollo's ObjectReader, parsing a nested object with the outer mapper's fieldDMapper.
 */
package jp.co.weltalin.gyao.android.network.aggregator.trailerrepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class TrailerQueryPackRepresentedFieldDReader implements ResponseReader.ObjectReader {

    public final TrailerPackRepresentedQuery.TrailerPackRepresented.Mapper.FieldDReader mapper;

    public TrailerQueryPackRepresentedFieldDReader(TrailerPackRepresentedQuery.TrailerPackRepresented.Mapper.FieldDReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // Uses fieldDMapper, not fieldMapper, and returns the result as a plain Object.
        return this.mapper.outer.fieldDMapper.map(reader);
    }
}
