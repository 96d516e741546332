/*
 * Adapts the FieldFReader of TrailerPackRepresentedAllQuery's Title mapper to Apollo's
 * ObjectReader, parsing a nested object with the outer mapper's fieldFMapper.
 */
package jp.co.weltalin.gyao.android.network.aggregator.trailerrepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class TrailerTitleFieldFReader implements ResponseReader.ObjectReader {

    public final TrailerPackRepresentedAllQuery.Title.Mapper.FieldFReader mapper;

    public TrailerTitleFieldFReader(TrailerPackRepresentedAllQuery.Title.Mapper.FieldFReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // Uses fieldFMapper and returns the result as a plain Object.
        return this.mapper.outer.fieldFMapper.map(reader);
    }
}
