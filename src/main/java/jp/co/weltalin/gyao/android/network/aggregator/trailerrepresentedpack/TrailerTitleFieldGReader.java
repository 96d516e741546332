/*
 * Adapts the FieldGReader of TrailerPackRepresentedAllQuery's Title mapper to Apollo's
 * ObjectReader, parsing a nested object with the outer mapper's fieldGMapper.
 */
package jp.co.weltalin.gyao.android.network.aggregator.trailerrepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class TrailerTitleFieldGReader implements ResponseReader.ObjectReader {

    public final TrailerPackRepresentedAllQuery.Title.Mapper.FieldGReader mapper;

    public TrailerTitleFieldGReader(TrailerPackRepresentedAllQuery.Title.Mapper.FieldGReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // Uses fieldGMapper and returns the result as a plain Object.
        return this.mapper.outer.fieldGMapper.map(reader);
    }
}
