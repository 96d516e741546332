/*
 * Lets a ResponseReader map one object per read call with this$0.singlePackMapper, reached through
 * the stored list reader.
 */
package jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class AllQueryTitleSinglePackReader implements ResponseReader.ObjectReader {
    public final SinglePackRepresentedAllQuery$Title$Mapper$SinglePackListReader mapper;

    public AllQueryTitleSinglePackReader(SinglePackRepresentedAllQuery$Title$Mapper$SinglePackListReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // Holds no state of its own; each call depends only on the given reader.
        return mapper.this$0.singlePackMapper.map(reader);
    }
}
