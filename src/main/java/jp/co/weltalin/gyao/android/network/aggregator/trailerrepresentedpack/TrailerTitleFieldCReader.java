/*
 * Adapts the FieldCReader of TrailerPackRepresentedAllQuery's Title mapper to Apollo's
 * ObjectReader, parsing a nested object with the outer mapper's fieldCMapper.
 */
package jp.co.weltalin.gyao.android.network.aggregator.trailerrepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class TrailerTitleFieldCReader implements ResponseReader.ObjectReader {

    public final TrailerPackRepresentedAllQuery.Title.Mapper.FieldCReader mapper;

    public TrailerTitleFieldCReader(TrailerPackRepresentedAllQuery.Title.Mapper.FieldCReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // Uses fieldCMapper and returns the result as a plain Object.
        return this.mapper.outer.fieldCMapper.map(reader);
    }
}
