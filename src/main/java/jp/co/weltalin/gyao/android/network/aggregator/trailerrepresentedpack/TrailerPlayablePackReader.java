/*
 * Adapts TrailerPackRepresentedAllQuery's PlayablePack FieldReader to Apollo's ObjectReader,
 * delegating nested parsing to the outer mapper's fieldMapper.
 */
package jp.co.weltalin.gyao.android.network.aggregator.trailerrepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class TrailerPlayablePackReader implements ResponseReader.ObjectReader {

    public final TrailerPackRepresentedAllQuery.PlayablePack.Mapper.FieldReader mapper;

    public TrailerPlayablePackReader(TrailerPackRepresentedAllQuery.PlayablePack.Mapper.FieldReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // The result is an untyped Object that callers cast.
        return this.mapper.outer.fieldMapper.map(reader);
    }
}
