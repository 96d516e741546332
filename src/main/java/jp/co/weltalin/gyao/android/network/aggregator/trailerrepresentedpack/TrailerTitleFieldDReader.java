/*
 * Adapts the FieldDReader of TrailerPackRepresentedAllQuery's Title mapper to Apollo's
 * ObjectReader, parsing a nested object with the outer mapper's fieldDMapper.
 */
package jp.co.weltalin.gyao.android.network.aggregator.trailerrepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class TrailerTitleFieldDReader implements ResponseReader.ObjectReader {

    public final TrailerPackRepresentedAllQuery.Title.Mapper.FieldDReader mapper;

    public TrailerTitleFieldDReader(TrailerPackRepresentedAllQuery.Title.Mapper.FieldDReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // Uses fieldDMapper and returns the result as a plain Object.
        return this.mapper.outer.fieldDMapper.map(reader);
    }
}
