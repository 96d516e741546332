/*
 * Lets a ResponseReader read one object per call through the integerListMapper found via the
 * stored list reader's this$0 field.
 */
package jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class QuerySinglePackRepresentedIntegerListReader implements ResponseReader.ObjectReader {
    public final SinglePackRepresentedQuery$SinglePackRepresented$Mapper$IntegerListListReader mapper;

    public QuerySinglePackRepresentedIntegerListReader(
            SinglePackRepresentedQuery$SinglePackRepresented$Mapper$IntegerListListReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // Returns the mapped object untyped, because ObjectReader is used without a type argument.
        return mapper.this$0.integerListMapper.map(reader);
    }
}
